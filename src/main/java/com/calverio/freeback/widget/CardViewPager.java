/*
 * A ViewPager whose height comes from the screen's shorter side and whose swiping can be switched
 * off. setSource resizes it, replaces its adapter with a CardViewPagerAdapter over the given list,
 * returns to the first page and sets an 8 dp gap between pages.
 */
package com.calverio.freeback.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.calverio.lib.common.DeviceUtils;

import java.util.ArrayList;

public class CardViewPager extends ViewPager {

    /**
     * When false, both touch handlers return false, so the pager neither intercepts nor consumes
     * swipes.
     */
    private boolean pagingEnabled = true;

    private int pagerHeight;

    public CardViewPager(Context context) {
        super(context);
    }

    public CardViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateHeight() {
        int screenWidth = DeviceUtils.getScreenWidth(getContext());
        int screenHeight = DeviceUtils.getScreenHeight(getContext());
        int minSide = Math.min(screenWidth, screenHeight);
        // Example: a shorter side of 1080 px with 8 dp = 24 px gives 1080 * 0.35 - 24 = 354, which
        // becomes a height of (int) (354 * 1.0714…) = 379 px.
        double baseHeight = minSide * 0.35 - DeviceUtils.dpToPx(getContext(), 8.0F);
        int ph = (int) (baseHeight * 1.0714285714285714);
        this.pagerHeight = ph;
        // Writes into the existing layout params, so these must already exist, from a parent or
        // set explicitly, or this throws.
        getLayoutParams().height = ph;
    }

    public int getPagerHeight() {
        return pagerHeight;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return this.pagingEnabled && super.onInterceptTouchEvent(event);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return this.pagingEnabled && super.onTouchEvent(event);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    /**
     * A null or empty list returns early and keeps the current adapter and height.
     */
    public void setSource(ArrayList list) {
        if (list == null || list.size() == 0) {
            return;
        }
        updateHeight();
        removeAllViews();
        CardViewPagerAdapter adapter = new CardViewPagerAdapter(list);
        setAdapter(adapter);
        setCurrentItem(0);
        setPageMargin(DeviceUtils.dpToPx(getContext(), 8.0F));
    }
}
