/*
 * Holds the settings for one tip overlay, its layout resource and whether the covered view is
 * hidden, and builds a TipsHolder from them; setters return this so calls chain.
 */
package com.calverio.lib.widget.tips;

import android.content.Context;

public class TipsConfig {
    protected int layoutId;
    private boolean hideUnderlying;

    protected TipsHolder createHolder(Context context) {
        return new TipsHolder(context, layoutId, hideUnderlying);
    }

    public int getLayoutId() {
        return layoutId;
    }

    public TipsConfig setHideUnderlying(boolean hideUnderlying) {
        this.hideUnderlying = hideUnderlying;
        return this;
    }

    public TipsConfig setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }
}
