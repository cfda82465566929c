/*
 * Forwards a click to the wrapped listener only when at least intervalMillis (1000 ms) has passed
 * since the last forwarded click. Clicks that are dropped do not restart the wait.
 */
package com.calverio.freeback.widget;

import android.view.View;

public class DebouncedClickListener implements View.OnClickListener {
    private View.OnClickListener delegate;
    private long lastClickTime = 0;
    private long intervalMillis = 1000;
    public DebouncedClickListener(View.OnClickListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastClickTime >= intervalMillis) {
            this.delegate.onClick(v);
            lastClickTime = System.currentTimeMillis();
        }
    }
}
