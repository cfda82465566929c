/*
 * RecyclerView that shows a separate empty view in place of itself when its adapter has no items,
 * and that decides on each touch whether an enclosing scrolling parent may take the gesture. Every
 * dispatched event first refreshes the first and last visible adapter positions from the layout
 * manager. A down records the start point and blocks the parent. Each move then lets the parent
 * intercept mostly horizontal drags and vertical drags that pull past the top or bottom of the
 * list. An observer registered in setAdapter toggles the empty view on changes, inserts and
 * removals.
 */
package com.calverio.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class EmptyRecyclerView extends RecyclerView {
    private View emptyView;
    private float downX;
    private float downY;
    /**
     * Refreshed on every dispatchTouchEvent; for staggered grids they hold the smallest first and
     * the largest last position across all spans.
     */
    private int firstVisiblePosition;
    private int lastVisiblePosition;
    /**
     * Per-span buffers for StaggeredGridLayoutManager, reused across touches so no array is
     * allocated on each event.
     */
    private int[] firstVisiblePositions;
    private int[] lastVisiblePositions;
    // 是否在底部
    private boolean atBottom;

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Largest value in a non-empty array, since index 0 is read first; for example spans reporting
     * 7, 9 and 8 give 9.
     */
    private int findMax(int[] lastVisiblePositions) {
        int max = lastVisiblePositions[0];
        for (int value : lastVisiblePositions) {
            if (value >= max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * Smallest value in a non-empty array; for example 4, 2 and 3 give 2.
     */
    private int findMin(int[] firstVisiblePositions) {
        int min = firstVisiblePositions[0];
        for (int value : firstVisiblePositions) {
            if (value < min) {
                min = value;
            }
        }
        return min;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        LayoutManager layoutManager = getLayoutManager();
        // A missing layout manager throws on every touch; any manager other than the three below
        // leaves the positions from the previous event untouched.
        if (layoutManager == null) {
            throw new RuntimeException("Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
        }

        // GridLayoutManager extends LinearLayoutManager, so it would also match the next branch;
        // both read the positions the same way.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager manager = ((GridLayoutManager) layoutManager);
            lastVisiblePosition = manager.findLastVisibleItemPosition();
            firstVisiblePosition = manager.findFirstVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            lastVisiblePosition = manager.findLastVisibleItemPosition();
            firstVisiblePosition = manager.findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
            // Sized from the span count on first use and again whenever the span count changes.
            if (lastVisiblePositions == null || lastVisiblePositions.length != manager.getSpanCount()) {
                // 初始化
                lastVisiblePositions = new int[manager.getSpanCount()];
                firstVisiblePositions = new int[manager.getSpanCount()];
            }
            manager.findLastVisibleItemPositions(lastVisiblePositions);
            manager.findFirstVisibleItemPositions(firstVisiblePositions);
            lastVisiblePosition = findMax(lastVisiblePositions);
            firstVisiblePosition = findMin(firstVisiblePositions);
        }

        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 将按下时的坐标存储
                downX = ev.getX();
                downY = ev.getY();
                // 这里要告诉父控件不要拦截此事件
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // 获取当前移动的坐标
                float moveX = ev.getX();
                float moveY = ev.getY();
                // 获得X轴上的移动距离
                float distanceX = moveX - downX;
                // 获得Y轴上的移动距离
                float distanceY = moveY - downY;
                // 是否交给父控件拦截
                boolean parentIntercept;
                // Mostly horizontal movement goes to the parent, and a tie counts as vertical; for
                // example dx 30 and dy 10 lets the parent intercept.
                if (Math.abs(distanceY) < Math.abs(distanceX)) {
                    // X>Y
                    parentIntercept = true;
                } else {
                    parentIntercept = false;
                    if (distanceY > 0) {
                        // 向下滑动
                        if (firstVisiblePosition == 0) {
                            // 如果布局出现问题，就会出现间隙, 所以要判断排版
                            if (getChildAt(0).getTop() >= 0) {
                                parentIntercept = true;
                            }
                        }
                    } else {
                        // 向上滑动
                        int childCount = layoutManager.getChildCount();
                        int itemCount = layoutManager.getItemCount();
                        // The bottom counts as reached when the last adapter item is visible and
                        // the last child's bottom fits within the view's height; for example 20
                        // items, last visible 19, child bottom 800 in an 800 px view gives
                        // atBottom true.
                        if (childCount > 0 && lastVisiblePosition >= itemCount - 1) {
                            if (getChildAt(getChildCount() - 1).getBottom() <= getHeight()) {
                                atBottom = true;
                            } else {
                                atBottom = false;
                            }
                        } else {
                            atBottom = false;
                        }
                        // This branch also covers a zero vertical move, which keeps the parent
                        // from intercepting.
                        if (atBottom && distanceY < 0) {
                            parentIntercept = true;
                        }
                    }
                }
                // Re-evaluated on every move, so the parent can gain or lose permission partway
                // through a gesture.
                getParent().requestDisallowInterceptTouchEvent(!parentIntercept);
                break;
        }
        // The event is always forwarded; this method only steers the parent and never consumes
        // anything itself.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Only these three callbacks recheck emptiness; item-range changes and moves leave visibility
     * as it is.
     */
    private AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            Adapter<?> adapter = getAdapter();
            if (adapter != null && emptyView != null) {
                // With no items the list hides itself and the empty view takes its place,
                // otherwise the reverse; nothing happens while no empty view has been set.
                if (adapter.getItemCount() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    EmptyRecyclerView.this.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    EmptyRecyclerView.this.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }
    };

    @Override
    public void setAdapter(Adapter adapter) {
        // Unregisters from the old adapter so its later changes no longer toggle this list's
        // visibility.
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(dataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        // Runs the check at once so visibility matches the new adapter; a null adapter leaves
        // visibility unchanged.
        dataObserver.onChanged();
    }

    /**
     * Does not refresh visibility itself; calling it before setAdapter lets that call apply the
     * state, otherwise the next adapter change does.
     */
    public void setEmptyView(View view) {
        this.emptyView = view;
    }
}
