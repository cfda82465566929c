/*
 * Lists GoodDetail items in a RecyclerView through the base adapter. It builds an OnTrialHolder
 * for each row and hands it the adapter, the click listener from the constructor and the optional
 * ItemEventListener for trial and detail requests.
 */
package com.calverio.freeback.ui.home.adapter;

import android.view.View;

import com.calverio.freeback.model.data.GoodDetail;
import com.calverio.freeback.ui.home.holder.OnTrialHolder;
import com.calverio.lib.base.BaseAdapterRV;
import com.calverio.lib.base.BaseFragment;
import com.calverio.lib.base.BaseHolderRV;
import com.calverio.lib.listener.ItemClickListener;

public class OnTrialAdapter extends BaseAdapterRV<GoodDetail> {

    private ItemEventListener itemEventListener;
    private ItemClickListener itemClickListener;

    public OnTrialAdapter(BaseFragment fragment, ItemClickListener listener){
        super(fragment);
        this.itemClickListener = listener;
    }

    @Override
    protected int getLayoutId(int viewType) {
        // Returns the same layout for every view type, and createHolder also ignores the type.
        return 2131492978;
    }

    @Override
    protected BaseHolderRV createHolder(View view, int viewType) {
        // Each new holder receives the event listener held at that moment, so holders created
        // before setItemEventListener is called get the earlier value, which may be null.
        return new OnTrialHolder(view, this, this.itemClickListener, this.itemEventListener);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getItemType();
    }

    public void setItemEventListener(ItemEventListener itemEventListener) {
        this.itemEventListener = itemEventListener;
    }

    /**
     * Callbacks that carry an item id, one for a trial request and one for opening the item's
     * detail.
     */
    public interface ItemEventListener {
        void onTrialRequested(String id);
        void onDetailRequested(String id);
    }
}
