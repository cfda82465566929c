/*
 * Recycler adapter for BindCard rows. Every row inflates one layout and gets a
 * SelectPaymentChannelHolder that forwards taps to the listener given here.
 */
package com.calverio.freeback.ui.dialog.adapter;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.calverio.freeback.R;
import com.calverio.freeback.model.data.BindCard;
import com.calverio.freeback.ui.dialog.holder.SelectPaymentChannelHolder;
import com.calverio.lib.base.BaseAdapterRV;
import com.calverio.lib.base.BaseHolderRV;
import com.calverio.lib.listener.ItemClickListener;

/**
 * 选择充值通道适配器
 */
public class SelectPaymentChannelAdapter extends BaseAdapterRV<BindCard> {

    private ItemClickListener listener;

    public SelectPaymentChannelAdapter(Fragment fragment, ItemClickListener listener) {
        super(fragment);
        this.listener = listener;
    }

    @Override
    protected BaseHolderRV createHolder(View itemView, int viewType) {
        return new SelectPaymentChannelHolder(itemView, this, listener);
    }

    @Override
    protected int getLayoutId(int viewType) {
        // Returned for every viewType, and createHolder also ignores viewType, so all rows share
        // one layout and one holder class.
        return R.layout.item_movie_detail;
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates to the BindCard's own item type. items is the list inherited from the base
        // adapter.
        return items.get(position).getItemType();
    }
}
