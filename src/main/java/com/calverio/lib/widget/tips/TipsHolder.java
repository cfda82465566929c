/*
 * Inflates one tip layout and stacks it over a target view inside a TipsContainer, creating that
 * wrapper in the target's old slot when needed. The holder tags its view with itself so TipsUtils
 * can later read hideUnderlying from the tips that remain.
 */
package com.calverio.lib.widget.tips;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TipsHolder {
    public final boolean hideUnderlying;
    public final View view;
    public final FrameLayout.LayoutParams layoutParams;

    public TipsHolder(Context context, int layoutId, boolean hideUnderlying) {
        // Inflating against a throwaway FrameLayout without attaching lets the root's XML layout
        // params come back as FrameLayout.LayoutParams.
        this(LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false), hideUnderlying);
    }

    public TipsHolder(View view, boolean hideUnderlying) {
        this.hideUnderlying = hideUnderlying;
        this.view = view;
        view.setTag(this);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof FrameLayout.LayoutParams) {
            layoutParams = (FrameLayout.LayoutParams) lp;
        } else {
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }
    }

    private View addTipView(View content, ViewGroup contentParent, int id) {
        View existingTip = TipsUtils.findChildById(contentParent, id);
        // A tip with this id is reused and raised; this holder's own view is dropped and its
        // hideUnderlying is not applied.
        if (existingTip != null) {
            existingTip.bringToFront();
            return existingTip;//already exist
        }
        view.setId(id);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        if (hideUnderlying) {
            // INVISIBLE keeps the target's space, so the wrapper still measures to its size.
            content.setVisibility(View.INVISIBLE);
        }

        if (contentParent.indexOfChild(content) == -1) {
            contentParent.addView(content, lp);
        } else {
            content.setLayoutParams(lp);
        }
        contentParent.addView(view, layoutParams);
        return view;
    }

    public View attachTo(View content, int id) {
        ViewGroup oldParent = (ViewGroup) content.getParent();
        // A detached view has no slot to wrap, so nothing is shown and null is returned.
        if (oldParent == null) {
            return null;
        }
        View result;
        if (oldParent instanceof TipsContainer) {
            result = addTipView(content, oldParent, id);
        } else {
            FrameLayout contentParent = new TipsContainer(content.getContext());
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            // The wrapper takes the target's index and layout params so the surrounding layout is
            // unchanged, and the same background drawable is set on it so it shows while the
            // target is invisible.
            final int index = oldParent.indexOfChild(content);
            oldParent.removeViewAt(index);
            oldParent.addView(contentParent, index, lp);
            Drawable background = content.getBackground();
            if (background != null) {
                contentParent.setBackgroundDrawable(background);
            }
            result = addTipView(content, contentParent, id);
        }
        return result;
    }
}
