package com.calverio.freeback.orders;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calverio.freeback.AppDriver;
import com.calverio.freeback.R;
import com.calverio.freeback.ui.MainActivity;
import com.calverio.freeback.ui.login.LoginActivity;
import com.calverio.freeback.ui.unlogin.UnLoginActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the order tests share: a new user's first run up to a signed-in main screen. */
final class Orders {
    static final String EMAIL = "olive@example.com";
    static final String PASSWORD = "abc12345";

    private Orders() {
    }

    /** First run (guide, Malaysia), account tab -> UnLoginActivity -> email login; the MainActivity the login opens. */
    static MainActivity signIn() {
        AppDriver.launch().findViewById(R.id.enterButton).performClick();
        Activity main = AppDriver.next();
        AppDriver.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Malaysia");
        main.findViewById(R.id.navigation_account).performClick();
        AppDriver.pass(10);
        Activity unLogin = AppDriver.next();
        assertEquals(UnLoginActivity.class, unLogin.getClass());
        AppDriver.click(unLogin.getWindow().getDecorView(), unLogin.getString(R.string.lt_login_with_email));
        Activity login = AppDriver.next();
        assertEquals(LoginActivity.class, login.getClass());
        ((EditText) login.findViewById(R.id.et_name)).setText(EMAIL);
        ((EditText) login.findViewById(R.id.et_password)).setText(PASSWORD);
        button(login.getWindow().getDecorView(), login.getString(R.string.lt_login)).performClick();
        AppDriver.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return (MainActivity) AppDriver.next();
    }

    /** The clickable view under root that shows the text. */
    static View button(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && view.isClickable() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
