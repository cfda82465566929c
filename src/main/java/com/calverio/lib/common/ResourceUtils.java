/*
 * Resource lookups through BaseApplication's application context, so callers need no Context of
 * their own. The string helpers return "" instead of throwing when the id is not found.
 */
package com.calverio.lib.common;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.calverio.lib.base.BaseApplication;

/**
 * 资源工具类
 */
public class ResourceUtils {

    public static int getColor(@ColorRes int resId) {
        return ContextCompat.getColor(BaseApplication.getAppContext(), resId);
    }

    public static Drawable getDrawable(@DrawableRes int resId) {
        return ContextCompat.getDrawable(BaseApplication.getAppContext(), resId);
    }

    /**
     * Resources.NotFoundException is caught, so a missing string shows as empty text for callers
     * such as ErrorMessages instead of crashing.
     */
    public static String getString2(@StringRes int resId) {
        String result = "";
        try {
            result = BaseApplication.getAppContext().getResources().getString(resId);
        } catch (Resources.NotFoundException e) {
        }
        return result;
    }

    public static String getString(@StringRes int resId) {
        return getString2(resId);
    }

    public static String getFormattedString(@StringRes int resId, Object... formatArgs) {
        String result = "";
        try {
            // formatArgs fill the string's format specifiers; for example, "%1$d items" with 3
            // gives "3 items".
            result = BaseApplication.getAppContext().getString(resId, formatArgs);
        } catch (Resources.NotFoundException e) {
        }
        return result;
    }

}
