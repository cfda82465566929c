/*
 * Generic RecyclerView adapter that keeps a list of items and leaves layout and holder creation to
 * subclasses. onCreateViewHolder inflates the layout for the view type, builds the holder, gives
 * it the fragment if one was supplied, and calls initHolder. onBindViewHolder passes the item,
 * position and view type to the holder's bind. Holders report taps back through notifyItemClick
 * and notifyItemLongClick, which forward them to the listeners set here.
 */
package com.calverio.lib.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapterRV<T> extends RecyclerView.Adapter {

    /**
     * Changed only through addAll, clear and setDatas; each of them calls notifyDataSetChanged, so
     * the whole list is rebound.
     */
    protected List<T> items = new ArrayList<>();
    protected Fragment fragment;

    protected abstract BaseHolderRV createHolder(View itemView, int viewType);

    protected abstract int getLayoutId(int viewType);

    public BaseAdapterRV() {
    }

    public BaseAdapterRV(Activity activity) {
    }

    public BaseAdapterRV(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Default single view type 0; overriding it selects both the layout and the holder per
     * position.
     */
    protected int getViewType(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T item, int position);
    }

    public interface OnItemLongClickListener<T> {
        void onItemLongClick(T item, int position);
    }

    public void addAll(List<T> items) {
        // Appends to existing items. Unlike setDatas, a null list is not accepted:
        // ArrayList.addAll throws NullPointerException.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    protected Object getItem(int position) {
        // Positions outside 0..size−1 throw IndexOutOfBoundsException.
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The view type is passed to bind(). RecyclerView gets it from getItemViewType, which
        // returns getViewType unless a subclass overrides it.
        int viewType = getViewType(position);
        ((BaseHolderRV) holder).bind(getItem(position), position, viewType);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the item view itself; parent is passed
        // only so its layout params apply.
        View view = inflater.inflate(getLayoutId(viewType), parent, false);
        BaseHolderRV holderRV = createHolder(view, viewType);
        if (fragment != null) {
            holderRV.setFragment(fragment);
        }
        holderRV.initHolder();
        return holderRV;
    }

    //region 设置数据，每次都清空原有数据
    public void setDatas(List<T> list) {
        // Always replaces the contents; a null or empty list leaves the adapter empty.
        items.clear();
        if (list != null && !list.isEmpty()) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }
    //endregion


    private OnItemClickListener<T> itemClickListener;
    private OnItemLongClickListener<T> itemLongClickListener;

    /**
     * Called by holders' click listeners; with no listener set, the tap is ignored.
     */
    void notifyItemClick(T item, int position) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(item, position);
        }
    }

    void notifyItemLongClick(T item, int position) {
        if (itemLongClickListener != null) {
            itemLongClickListener.onItemLongClick(item, position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> listener) {
        this.itemLongClickListener = listener;
    }
}
