/*
 * Spaces RecyclerView items with gaps of dividerSize pixels and paints those gaps in one color,
 * for grid and linear layouts. getItemOffsets reserves each gap on the left or top side of an item
 * and tags the child view with its adapter position. onDraw then reads those tags and draws
 * rectangles into the same gaps. The tags and lastGroupIndex are written during offset
 * calculation, so drawing relies on getItemOffsets having run for each visible child. Other layout
 * managers get neither gaps nor drawing.
 */
package com.calverio.lib.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewDivider extends RecyclerView.ItemDecoration {
    private int dividerSize;
    private Paint dividerPaint;
    /**
     * Span group (row) index of the last adapter item; it is set on each getItemOffsets call and
     * read by drawGrid to skip the bottom bar on the final row.
     */
    private int lastGroupIndex;
    private int spanCount;

    public RecyclerViewDivider(int dividerSize, int dividerColor) {
        this.dividerSize = dividerSize;
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(dividerColor);
        dividerPaint.setStyle(Paint.Style.FILL); // 実線
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // Stores the adapter position so the draw methods can classify each child; they cast this
        // tag back to int.
        view.setTag(position);
        RecyclerView.LayoutManager mgr = parent.getLayoutManager();
        if (mgr instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) mgr;
            GridLayoutManager.SpanSizeLookup lookup = manager.getSpanSizeLookup();
            spanCount = manager.getSpanCount();
            // With spanCount 3 and seven single-span items, the last item sits in group 2, so
            // lastGroupIndex is 2.
            lastGroupIndex = lookup.getSpanGroupIndex(parent.getAdapter().getItemCount() - 1, spanCount);
            int spanSize = lookup.getSpanSize(position);
            int spanIndex = lookup.getSpanIndex(position, spanCount);
            int groupIndex = lookup.getSpanGroupIndex(position, spanCount);

            Log.d("RecyclerViewDivider", "getItemOffsets: spanIndex:" + spanIndex);
            // A cell outside the first column gets a left gap; in that grid, item 4 has spanIndex
            // 1. Items spanning the full width never get one.
            if (spanSize < spanCount && spanIndex != 0) {
                outRect.left = dividerSize;
            }
            // Every row after the first gets a top gap, so gaps lie only between rows.
            if (groupIndex != 0) {
                outRect.top = dividerSize;
            }
        } else if (mgr instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) mgr;
            // The first item gets no gap; each later one reserves it on the leading side of the
            // scroll axis.
            if (position != 0) {
                if (manager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                    outRect.left = dividerSize;
                } else {
                    outRect.top = dividerSize;
                }
            }
        }

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        RecyclerView.LayoutManager mgr = parent.getLayoutManager();
        // GridLayoutManager is tested first because it is a subclass of LinearLayoutManager.
        if (mgr instanceof GridLayoutManager) {
            drawGrid(c, parent);
        } else if (mgr instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) mgr;
            // A horizontal list needs vertical bars between columns and a vertical list needs
            // horizontal bars between rows, hence the crossed method names.
            if (manager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                drawVertical(c, parent);
            } else {
                drawHorizontal(c, parent);
            }
        }
    }


    /**
     * Draws grid dividers: below every row except the last one,
     * and to the left of every cell that is not in the first column.
     */
    private void drawGrid(Canvas c, RecyclerView parent) {
        GridLayoutManager mgr = (GridLayoutManager) parent.getLayoutManager();
        int spanCount = mgr.getSpanCount();
        GridLayoutManager.SpanSizeLookup lookup = mgr.getSpanSizeLookup();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = (int) child.getTag();
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int groupIndex = lookup.getSpanGroupIndex(position, spanCount);
            int spanSize = lookup.getSpanSize(position);
            int spanIndex = lookup.getSpanIndex(position, spanCount);

            // Horizontal divider below every row above the last one.
            if (groupIndex < lastGroupIndex) {
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + dividerSize;
                int left = child.getLeft() - params.leftMargin;
                // Extending the bar by dividerSize to the right also fills the corner where it
                // meets the next column's left gap.
                int right = child.getRight() + params.rightMargin + dividerSize;
                c.drawRect(left, top, right, bottom, dividerPaint);
            }

            // Vertical bar in the left gap reserved by getItemOffsets, spanning the child's height
            // plus margins.
            if (spanSize != spanCount && spanIndex != 0) {
                int top = child.getTop() - params.topMargin;
                int bottom = child.getBottom() + params.bottomMargin;

                int right = child.getLeft() - params.leftMargin;
                int left = right - dividerSize;
                c.drawRect(left, top, left + dividerSize, bottom, dividerPaint);
            }
        }

    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        LinearLayoutManager mgr = (LinearLayoutManager) parent.getLayoutManager();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = (int) child.getTag();
            // Position 0 has no left gap to fill.
            if (position == 0) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            int right = child.getLeft() - params.leftMargin;
            int left = right - dividerSize;
            canvas.drawRect(left, top, left + dividerSize, bottom, dividerPaint);
        }
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        LinearLayoutManager mgr = (LinearLayoutManager) parent.getLayoutManager();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = (int) child.getTag();
            // Each bar is drawn under its item and fills the next item's top gap, so the last item
            // is skipped. With dividerSize 2, a child bottom of 100 and no margin, the bar covers
            // 100 to 102.
            if (position == mgr.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            int right = child.getRight() + params.rightMargin;
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + dividerSize;
            canvas.drawRect(left, top, right, bottom, dividerPaint);
        }
    }
}
