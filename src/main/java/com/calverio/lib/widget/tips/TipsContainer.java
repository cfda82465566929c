/*
 * Marks the FrameLayout that wraps a target view while tips are shown; TipsHolder and TipsUtils
 * test for this class to tell whether a wrapper is already in place, so it needs no behaviour of
 * its own.
 */
package com.calverio.lib.widget.tips;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TipsContainer extends FrameLayout {

    public TipsContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TipsContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TipsContainer(@NonNull Context context) {
        super(context);
    }
}
