/*
 * Static helpers for screen size, dp and sp to pixel conversion, device model and OS version, and
 * checking whether another package is installed.
 */
package com.calverio.lib.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 设备工具类
 */
public class DeviceUtils {

    public static int dpToPx(Context context, float dp) {
        Resources r = context.getResources();
        DisplayMetrics metrics = r.getDisplayMetrics();
        // Multiplies by the display density and rounds to the nearest pixel: 16dp at density 2.75
        // gives 44.0, returned as 44.
        float pixelValue = dp * metrics.density;
        return Math.round(pixelValue);
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // Fills dm from the window manager's default display. The reported size may leave out
        // system decoration areas, so it can be smaller than the physical panel.
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Check if the specified package is installed.
     *
     * @param context     From where the package manager is got.
     * @param packageName Package name of the app.
     * @return Return true if the app is installed, false otherwise.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {

        if (packageName == null || packageName.isEmpty()) {
            return false;
        }

        PackageInfo packageInfo = null;
        try {
            // Flag 0 asks for no extra package details. A missing package throws
            // NameNotFoundException, which is printed and leaves packageInfo null, so the method
            // returns false.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    public static float spToPx(Context context, float sp) {
        Resources r = context.getResources();
        DisplayMetrics metrics = r.getDisplayMetrics();
        // Not rounded, and scaledDensity includes the user's font size setting: 14sp at
        // scaledDensity 3.0 gives 42.0f.
        return sp * metrics.scaledDensity;
    }
}
