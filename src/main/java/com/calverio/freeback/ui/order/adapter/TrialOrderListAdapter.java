/*
 * Lists OrderDetail items through the base RecyclerView adapter. It uses one row layout for every
 * view type and builds TrialOrderListHolder rows that get this adapter plus both listeners.
 */
package com.calverio.freeback.ui.order.adapter;

import android.view.View;

import com.calverio.freeback.R;
import com.calverio.freeback.model.data.OrderDetail;
import com.calverio.freeback.ui.order.holder.TrialOrderListHolder;
import com.calverio.lib.base.BaseAdapterRV;
import com.calverio.lib.base.BaseFragment;
import com.calverio.lib.base.BaseHolderRV;
import com.calverio.lib.listener.ItemClickListener;

public class TrialOrderListAdapter extends BaseAdapterRV<OrderDetail> {

    private ItemClickListener itemClickListener;
    private OnOrderDetailListener listener;

    public TrialOrderListAdapter(BaseFragment fragment, ItemClickListener itemClickListener) {
        super(fragment);
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected BaseHolderRV createHolder(View view, int viewType) {
        // The order listener is read when each holder is created. Holders built before
        // setOnOrderDetailListener is called keep the earlier value, which may be null.
        return new TrialOrderListHolder(view, this, itemClickListener, listener);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_trial_order;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from each item, but getLayoutId ignores it, so all types inflate the
        // same layout.
        return items.get(position).getItemType();
    }

    public interface OnOrderDetailListener {
        void onOrderDetailAction(OrderDetail data);

        void onOrderDetailClick(OrderDetail data);
    }

    public void setOnOrderDetailListener(OnOrderDetailListener listener) {
        this.listener = listener;
    }
}
