// Stand-in for com.githang:status-bar-compat (not served here): only setStatusBarColor(Activity, int),
// which BaseActivity calls.
package com.githang.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public final class StatusBarCompat {

    private StatusBarCompat() {
    }

    /** Paints the window's status bar in the colour (API 21 and up; older systems have no bar colour). */
    public static void setStatusBarColor(Activity activity, int color) {
        // Nothing happens below API 21; the library also tints the bar on API 19.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
