package com.calverio.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class MNestedScrollView extends NestedScrollView {

    public MNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public MNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // 累计滚动距离与可滚动高度之比
    public double getScrollProgress() {
        // Uses the summed distance, not the offset, so after scrolling back and forth the ratio
        // can exceed 1. A first child is required; a child no taller than this view is shown
        // whole, which counts as 1.
        View child = getChildAt(0); // Get the first child view
        int scrollableHeight = child.getHeight() - getHeight();
        if (scrollableHeight <= 0) {
            return 1.0;
        }
        return totalScrollDistance * 1.0 / scrollableHeight;
    }
    private int totalScrollDistance = 0;
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Adds the absolute step, so scrolling up also increases the total. It is never reset.
        int scrollDifference = Math.abs(oldt - t);
        totalScrollDistance = totalScrollDistance + scrollDifference;
    }
}
