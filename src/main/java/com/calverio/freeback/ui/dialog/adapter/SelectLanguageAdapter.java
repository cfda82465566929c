/*
 * Recycler adapter for LanguageBean rows. Every row inflates one layout and gets a
 * SelectLanguageHolder wired to the click listener passed in, and each row's view type is read
 * from the item itself.
 */
package com.calverio.freeback.ui.dialog.adapter;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.calverio.freeback.R;
import com.calverio.freeback.model.data.LanguageBean;
import com.calverio.freeback.ui.dialog.holder.SelectLanguageHolder;
import com.calverio.lib.base.BaseAdapterRV;
import com.calverio.lib.base.BaseHolderRV;
import com.calverio.lib.listener.ItemClickListener;

public class SelectLanguageAdapter extends BaseAdapterRV<LanguageBean> {

    /**
     * Handed to every holder this adapter creates, and row taps are reported through it.
     */
    private ItemClickListener listener;

    public SelectLanguageAdapter(Fragment fragment, ItemClickListener listener) {
        super(fragment);
        this.listener = listener;
    }

    @Override
    protected BaseHolderRV createHolder(View itemView, int viewType) {
        return new SelectLanguageHolder(itemView, this, listener);
    }

    @Override
    protected int getLayoutId(int viewType) {
        // The same layout is returned for every viewType, and createHolder ignores viewType too,
        // so every row looks and behaves alike.
        return R.layout.item_movie_detail;
    }

    @Override
    public int getItemViewType(int position) {
        //是否多种不同item的时候需要取出来用,否则不需要重写此方法
        return items.get(position).getItemType();
    }


}
