/*
 * Adds and removes tip views around a target: showTip builds a holder from a TipsConfig and
 * attaches it, while hideTips removes tips by id and, once the last tip is gone, puts the target
 * back where its wrapper was.
 */
package com.calverio.lib.widget.tips;

import android.view.View;
import android.view.ViewGroup;

public class TipsUtils {

    static View findChildById(ViewGroup parent, int id) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            if (child.getId() == id) {
                return child;
            }
        }
        return null;
    }

    private static void removeTipById(View target, int id) {
        ViewGroup oldParent = (ViewGroup) target.getParent();
        // Without a wrapper no tip was attached, so there is nothing to remove.
        if (!(oldParent instanceof TipsContainer)) return;
        View view = findChildById(oldParent, id);
        removeTipView(target, view);
    }


    public static void hideTips(View target, TipsConfig... configs) {
        if (target == null) return;
        if (configs == null) return;
        if (configs.length == 0) return;
        for (TipsConfig config : configs) {
            removeTipById(target, config.getLayoutId());
        }
    }

    private static void removeTipView(View content, View view) {
        ViewGroup oldParent = (ViewGroup) content.getParent();
        if (!(oldParent instanceof TipsContainer)) return;
        oldParent.removeView(view);

        boolean hideContent = false;
        int remain = oldParent.getChildCount();
        // The target stays hidden if any remaining tip asks to hide it; the loop stops at the
        // first that does, and children without a TipsHolder tag, such as the target itself, are
        // skipped.
        for (int i = 0; i < remain; i++) {
            Object tag = oldParent.getChildAt(i).getTag();
            if (tag instanceof TipsHolder) {
                TipsHolder holder = (TipsHolder) tag;
                hideContent = holder.hideUnderlying;
                if (hideContent) {
                    break;
                }
            }
        }
        content.setVisibility(hideContent ? View.INVISIBLE : View.VISIBLE);

        // Only the target is left, so the wrapper is taken out.
        if (oldParent.getChildCount() == 1) {
            restoreContainer(oldParent, content);
        }
    }

    private static void restoreContainer(ViewGroup contentParent, View content) {
        ViewGroup originParent = (ViewGroup) contentParent.getParent();
        ViewGroup.LayoutParams lp = contentParent.getLayoutParams();
        final int index = originParent.indexOfChild(contentParent);
        // The wrapper's index and params were taken from the target when it was wrapped, so the
        // target returns to its original slot.
        originParent.removeViewAt(index);
        if (content.getParent() != null) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        originParent.addView(content, index, lp);
    }

    public static View showTip(View target, TipsConfig config) {
        // The layout id becomes the tip view's id, which is what removeTipById searches for later.
        return config.createHolder(target.getContext()).attachTo(target, config.getLayoutId());
    }
}
