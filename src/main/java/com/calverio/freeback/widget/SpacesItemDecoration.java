/*
 * Adds bottom spacing between list items. The first item gets none, middle items get spacing, and
 * the last item gets three times spacing. dpToPx rounds to the nearest pixel with the system
 * density, so 8 dp at density 2 gives 16.
 */
package com.calverio.freeback.widget;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private LinearLayoutManager layoutManager;

    public SpacesItemDecoration(int space , LinearLayoutManager layoutManager) {
        this.spacing=space;
        this.layoutManager = layoutManager;
    }
    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
    @Override
    public void getItemOffsets(Rect outRect,  View view,  RecyclerView parent,  RecyclerView.State state) {

            // The first item is checked by layout position and the last by adapter position,
            // compared against the layout manager's item count.
            if(parent.getChildLayoutPosition(view) != 0){
                if(parent.getChildAdapterPosition(view) == layoutManager.getItemCount()-1){
                    outRect.bottom = spacing * 3;
                } else {
                    outRect.bottom = spacing ;
                }
            }
    }
}
