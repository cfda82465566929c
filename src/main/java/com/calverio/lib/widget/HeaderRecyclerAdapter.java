/*
 * Adapter that wraps another adapter and places header views before its items and footer views
 * after them. Positions, item ids and view types are mapped into three bands: headers take the
 * first positions, inner items follow shifted by the header count, and footers come last. An
 * observer forwards the inner adapter's change events with that shift applied, while adding or
 * removing a header or footer refreshes the whole list. Header and footer views are wrapped in a
 * FrameLayout inside a plain holder and are never bound.
 */
package com.calverio.lib.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 实现RecyclerView的头部显示
 */
public class HeaderRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<View> headers = new ArrayList<>();
    private List<View> footers = new ArrayList<>();
    private RecyclerView.Adapter innerAdapter;
    /**
     * Maps each inner adapter class to the offset added to its view types; the offset grows by 100
     * for each class already registered, so the first class gets Integer.MIN_VALUE + 20 and a
     * second would get Integer.MIN_VALUE + 120.
     */
    private Map<Class, Integer> typeOffsets = new HashMap<>();
    private RecyclerView.AdapterDataObserver innerObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            // Inner positions are shifted by the header count so the RecyclerView sees rows at
            // their outer positions; for example, with 2 headers a change at inner 0 is reported
            // at outer 2.
            notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            int headerCount = getHeaderCount();
            // Moves are reported one item at a time, each with the same header shift.
            for (int i = 0; i < itemCount; i++) {
                notifyItemMoved(fromPosition + headerCount + i, toPosition + headerCount + i);
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
        }
    };

    public HeaderRecyclerAdapter(RecyclerView.Adapter innerAdapter) {
        setInnerAdapter(innerAdapter);
        // setHasStableIds throws once this adapter has observers, so it is called here, before the
        // wrapper can be attached to a RecyclerView.
        setHasStableIds(innerAdapter.hasStableIds());
    }

    private int getInnerViewTypeOffset() {
        // setInnerAdapter stores an offset for the current inner class before this can be reached,
        // so the unboxing has a value.
        return typeOffsets.get(innerAdapter.getClass());
    }

    private void putTypeOffset(Class clazz) {
        typeOffsets.put(clazz, typeOffsets.size() * 100 + Integer.MIN_VALUE + 20);
    }

    private void setInnerAdapter(RecyclerView.Adapter adapter) {
        // Detaches from a previous inner adapter so its events no longer reach this wrapper.
        if (this.innerAdapter != null) {
            this.innerAdapter.unregisterAdapterDataObserver(this.innerObserver);
        }

        this.innerAdapter = adapter;
        Class clazz = adapter.getClass();
        if (!this.typeOffsets.containsKey(clazz)) {
            this.putTypeOffset(clazz);
        }

        this.innerAdapter.registerAdapterDataObserver(this.innerObserver);
    }

    private static View wrapInLayout(View view) {
        // A view can have only one parent, so it is removed from any current one before being
        // placed in the frame.
        if (view.getParent() != null) {
            ViewGroup vg = (ViewGroup) view.getParent();
            vg.removeView(view);
        }

        FrameLayout frameLayout = new FrameLayout(view.getContext());
        //子 View 带有 RecyclerView.LayoutParams 时沿用其外边距
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The frame is always full width with wrapped height; layout params of any other kind stay
        // on the view itself inside the frame.
        if (view.getLayoutParams() != null) {
            ViewGroup.LayoutParams vlp = view.getLayoutParams();
            if (vlp instanceof RecyclerView.LayoutParams) {
                RecyclerView.LayoutParams rvlp = (RecyclerView.LayoutParams) view.getLayoutParams();
                flp.setMargins(rvlp.leftMargin, rvlp.topMargin, rvlp.rightMargin, rvlp.bottomMargin);
            }

        }
        frameLayout.setLayoutParams(flp);
        frameLayout.addView(view);
        return frameLayout;
    }

    public void addHeaderView(View view) {
        // Headers keep insertion order, and the header at index i gets view type Integer.MIN_VALUE
        // + i.
        this.headers.add(view);
        this.notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        this.footers.add(view);
        this.notifyDataSetChanged();
    }

    public int getFooterCount() {
        return this.footers.size();
    }

    public int getHeaderCount() {
        return this.headers.size();
    }

    public int getInnerItemCount() {
        return this.innerAdapter.getItemCount();
    }

    public int getItemCount() {
        return this.getHeaderCount() + this.getFooterCount() + this.getInnerItemCount();
    }


    public long getItemId(int position) {
        int headerCount = this.getHeaderCount();
        if (position < headerCount) {
            // Header ids count up from Long.MIN_VALUE and footer ids count down from
            // Long.MAX_VALUE, with the inner adapter's own ids in between; for example, with 2
            // headers and 5 items, position 8 is footer 1 with id Long.MAX_VALUE - 1.
            return position + Long.MIN_VALUE;
        } else {
            int innerItemCount = this.innerAdapter.getItemCount();
            return position < headerCount + innerItemCount ? this.innerAdapter.getItemId(position - headerCount) : Long.MAX_VALUE - (position - headerCount - innerItemCount);
        }
    }

    public int getItemViewType(int position) {
        int headerCount = this.getHeaderCount();
        if (position < headerCount) {
            return position + Integer.MIN_VALUE;
        } else {
            int innerItemCount = this.innerAdapter.getItemCount();
            // Example with 2 headers and 5 inner items: position 1 gets Integer.MIN_VALUE + 1,
            // position 3 gets item 1's own type plus the class offset, and position 7, footer 0,
            // gets Integer.MIN_VALUE + 10.
            return position < headerCount + innerItemCount ? this.getInnerViewTypeOffset() + this.innerAdapter.getItemViewType(position - headerCount) : position + Integer.MIN_VALUE + 10 - headerCount - innerItemCount;
        }
    }
    public void removeFooterView(View view) {
        this.footers.remove(view);
        this.notifyDataSetChanged();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int headerCount = this.getHeaderCount();
        // Only inner rows are bound, with the header shift removed; header and footer holders keep
        // their views as given.
        if (position >= headerCount && position < headerCount + this.innerAdapter.getItemCount()) {
            this.innerAdapter.onBindViewHolder(holder, position - headerCount);
        }

    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Decodes the bands from getItemViewType: below Integer.MIN_VALUE plus the header count is
        // a header index, below Integer.MIN_VALUE + 10 plus the footer count a footer index, and
        // anything else an inner type with the class offset removed; for example type
        // Integer.MIN_VALUE + 11 with two footers and few headers creates footer 1.
        if (viewType < this.getHeaderCount() + Integer.MIN_VALUE) {
            return new HeaderRecyclerAdapter.WrappedViewHolder(this.headers.get(viewType - Integer.MIN_VALUE));
        } else {
            return viewType < this.getFooterCount() + Integer.MIN_VALUE + 10 ? new HeaderRecyclerAdapter.WrappedViewHolder(this.footers.get(viewType - (Integer.MIN_VALUE + 10))) : this.innerAdapter.onCreateViewHolder(parent, viewType - this.getInnerViewTypeOffset());
        }
    }

    private static class WrappedViewHolder extends RecyclerView.ViewHolder {
        WrappedViewHolder(View view) {
            // The holder's itemView is the wrapping FrameLayout, not the view passed in.
            super(wrapInLayout(view));
        }
    }

}
