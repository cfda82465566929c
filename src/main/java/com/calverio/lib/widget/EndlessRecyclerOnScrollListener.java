/*
 * Scroll listener that asks for the next page when a linear list is scrolled within one screen of
 * its end. A loading flag stays set from one request until the adapter's item count changes, which
 * is taken as the page having arrived, and only then can another onLoadMore fire.
 */
package com.calverio.lib.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 实现RecyclerView的上拉加载更多
 */

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    // 声明一个LinearLayoutManager
    private LinearLayoutManager layoutManager;

    // 当前页
    private int currentPage = 1;
    // 已经加载出来的Item的数量
    private int totalItemCount;

    // 主要用来存储上一个totalItemCount
    private int previousTotal = 0;
    // 在屏幕上可见的item数量
    private int visibleItemCount;
    // 在屏幕可见的Item中的第一个
    private int firstVisibleItem;
    // 是否正在上拉数据
    private boolean loading = true;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = layoutManager.getItemCount();
        firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        //如果正在加载数据并且加载完毕 主要判断这次的totalItemCount是否不同于上次的totalItemCount,如果不同
        // 改变标志，并且记录当前的totalItemCount
        if (loading) {
            // 如果totalItemCount发生变化
            if (totalItemCount != previousTotal) {
                // 加载完毕
                loading = false;
                previousTotal = totalItemCount;
            }
        }
        // 滑动到最后一屏时加载更多
        if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem)) {
            // 请求数据
            currentPage++;
            // 加载更多
            onLoadMore(currentPage);
            // 改变当前状态
            loading = true;
        }
    }

    public abstract void onLoadMore(int currentPage);
}
