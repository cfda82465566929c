package com.calverio.freeback.wallet;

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
import com.calverio.freeback.ui.account.AccountFragment;
import com.calverio.freeback.ui.login.LoginActivity;
import com.calverio.freeback.ui.unlogin.UnLoginActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the wallet tests share: a new user's first run up to the signed-in account tab, then the wallet. */
final class Wallets {
    static final String EMAIL = "ann@example.com";
    static final String PASSWORD = "abc12345";

    private Wallets() {
    }

    /** First run (guide, Malaysia), account tab -> UnLoginActivity -> email login; the MainActivity it opens. */
    static MainActivity signIn() {
        AppDriver.launch().findViewById(R.id.enterButton).performClick();
        Activity main = AppDriver.next();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppDriver.click(dialog, main.getString(com.calverio.lib.R.string.country_malaysia));
        main.findViewById(R.id.navigation_account).performClick();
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

    /** The account tab's balance opens the wallet. */
    static Activity openWallet(MainActivity main) {
        main.findViewById(R.id.navigation_account).performClick();
        AccountFragment tab = (AccountFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(AccountFragment.class::isInstance).findFirst().orElseThrow();
        AppDriver.waitUntil(() -> text(tab.getView(), R.id.mUserNameTv).equals("Ann"));
        tab.getView().findViewById(R.id.ibWallet).performClick();
        return AppDriver.next();
    }

    /** The clickable view under root that shows the text. */
    static View button(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && view.isClickable() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = button(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
