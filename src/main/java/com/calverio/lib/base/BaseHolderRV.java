/*
 * Base RecyclerView holder whose taps report the currently bound item to its adapter. The
 * constructor binds views and installs one click and one long-click listener on the item view.
 * bind stores the item and position, copies them into both listeners and then calls bindViews. A
 * tap then reaches adapter.notifyItemClick or notifyItemLongClick with the last bound item and
 * position.
 */
package com.calverio.lib.base;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public abstract class BaseHolderRV<T> extends RecyclerView.ViewHolder {

    //region 属性
    protected BaseAdapterRV adapter;
    /**
     * Replaced on each bind, so it always reflects the item shown now.
     */
    protected T data;// 当前对应的item实体类
    protected int position;
    public ClickHolder clickListener;
    private LongClickHolder longClickListener;
    protected Context context;
    //endregion

    protected abstract void bindViews();

    public BaseHolderRV(View itemView, BaseAdapterRV adapter) {
        super(itemView);
        // Views are bound before the listeners and context are set, so subclass fields are ready
        // for bindViews.
        ButterKnife.bind(this, itemView);
        clickListener = new ClickHolder();
        itemView.setOnClickListener(clickListener);
        longClickListener = new LongClickHolder();
        itemView.setOnLongClickListener(longClickListener);
        this.adapter = adapter;
        bindContext(itemView);
    }

    /**
     * Init holder if need.
     */
    public void initHolder() {

    }

    public void setFragment(Fragment fragment) {
    }

    // region 内部设置类和方法
    private void bindContext(View itemView) {
        this.context = itemView.getContext();
    }

    /**
     * Both listeners get the same item and position, so click and long-click report the same item.
     */
    public void setTag(T item, int position) {
        if (clickListener != null) {
            clickListener.item = item;
            clickListener.position = position;
        }
        if (longClickListener != null) {
            longClickListener.item = item;
            longClickListener.position = position;
        }
    }

    public void bind(T item, int position, int viewType) {
        this.data = item;
        this.position = position;
        // Tags are updated before bindViews, so a tap during or after binding reports this item.
        setTag(item, position);
        bindViews();
    }

    private class ClickHolder implements View.OnClickListener {
        Object item;
        int position;

        @Override
        public void onClick(View v) {
            adapter.notifyItemClick(item, position);
        }
    }

    private class LongClickHolder implements View.OnLongClickListener {
        Object item;
        int position;

        @Override
        public boolean onLongClick(View v) {
            adapter.notifyItemLongClick(item, position);
            // Returning true consumes the long press, so the click listener does not also fire.
            return true;
        }
    }
    // endregion


}
