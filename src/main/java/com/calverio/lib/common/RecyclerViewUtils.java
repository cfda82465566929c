/*
 * Helpers that attach a layout manager, adapter or divider to a RecyclerView and return the
 * created manager for further tuning.
 */
package com.calverio.lib.common;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverio.lib.widget.RecyclerViewDivider;

/**
 * RecyclerView 帮助类
 */
public class RecyclerViewUtils {

    public static void addDivider(Context context, int dividerHeight, RecyclerView recyclerView, int orientation, int color) {
        // Adds a decoration, so calling this twice on the same list stacks two dividers.
        recyclerView.addItemDecoration(new RecyclerViewDivider(dividerHeight, color));
    }

    /**
     * 创建GridLayout 设置到RecyclerView上
     */
    public static GridLayoutManager setupGridLayout(RecyclerView recyclerView, RecyclerView.Adapter adapter, int spanCount) {
        // Uses the view's own context, so the caller needs no separate Context; spanCount is the
        // number of columns in the default vertical grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(recyclerView.getContext(), spanCount);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        return gridLayoutManager;
    }

    /**
     * 创建LinearLayout 设置到RecyclerView上
     */
    public static LinearLayoutManager setupLinearLayout(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        // Vertical and not reversed, so the first item sits at the top.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext(),
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(linearLayoutManager);
        return linearLayoutManager;
    }

}
