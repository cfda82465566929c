// Stand-in part (the Facebook login/share screens are not available here): hands the finished
// screen's result to its host's onActivityResult on the main thread, as a returning screen would.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Method;

public final class LocalActivityResult {

    private LocalActivityResult() {
    }

    /** host: the Activity or androidx Fragment that opened the screen. */
    @SuppressWarnings("deprecation")
    public static void deliver(final Object host, final int requestCode, final int resultCode, final Intent data) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (host instanceof Fragment) {
                ((Fragment) host).onActivityResult(requestCode, resultCode, data);
                return;
            }
            try {
                Method method = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                method.setAccessible(true);
                method.invoke(host, requestCode, resultCode, data);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
