/*
 * RecyclerView adapter for TransactionFlow items; each row is inflated from item_wallet_flow and
 * bound by a MyWalletListHolder that also gets this adapter.
 */
package com.calverio.freeback.ui.wallet.adapter;

import android.view.View;

import com.calverio.freeback.R;
import com.calverio.freeback.model.data.TransactionFlow;
import com.calverio.freeback.ui.wallet.holder.MyWalletListHolder;
import com.calverio.lib.base.BaseActivity;
import com.calverio.lib.base.BaseAdapterRV;
import com.calverio.lib.base.BaseHolderRV;

public class MyWalletListAdapter extends BaseAdapterRV<TransactionFlow> {

    public MyWalletListAdapter(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected BaseHolderRV createHolder(View view, int viewType) {
        return new MyWalletListHolder(view, this);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the item's getItemType, yet createHolder and getLayoutId ignore it, so
        // all types share one layout and holder.
        return items.get(position).getItemType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_wallet_flow;
    }
}
