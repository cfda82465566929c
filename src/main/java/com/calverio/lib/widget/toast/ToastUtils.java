/*
 * Shows short centered toasts built from a custom layout with a text line and an optional icon.
 * Both public methods route to showToast, which inflates a new view on each call and puts it on
 * one shared Toast.
 */
package com.calverio.lib.widget.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calverio.lib.R;

public class ToastUtils {
    /**
     * One Toast is reused across calls and gets a fresh view each time. It keeps the application
     * context, not the first caller's.
     */
    private static Toast toast;

    private static void showToast(Context context, int resId, CharSequence text) {
        // Null or empty text shows nothing and leaves the current toast untouched.
        if (text == null || text.length() <= 0)
            return;
        LayoutInflater inflater = LayoutInflater.from(context);
        View toastView = inflater.inflate(R.layout.view_toast_layout, null);

        TextView textView = toastView.findViewById(R.id.toastTv);
        ImageView imageView = toastView.findViewById(R.id.img);

        textView.setText(text);
        // Any positive resource id shows the icon; showText passes -1, so its icon is hidden.
        if (resId > 0) {
            imageView.setBackgroundResource(resId);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }

        // The instance is created once; later calls only reset its view, gravity and duration.
        if (toast == null)
            toast = new Toast(context.getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(toastView);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    private static void showWarningToast(Context context, CharSequence text) {
        showToast(context, R.drawable.ic_toast_operation_waring, text);
    }

    public static void showText(Context context, CharSequence text) {
        showToast(context, -1, text);
    }

    public static void showWarning(Context context, CharSequence text) {
        showWarningToast(context, text);
    }
}
