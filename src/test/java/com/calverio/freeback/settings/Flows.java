/*
 * User paths through the app that the settings and shell tests share, all built on AppDriver and
 * Robolectric shadows. home must run first, on a fresh launch, because it answers the country
 * dialog of the first run. landing, facebookLogin and settings then take the MainActivity that
 * home returns. toast and codeFor read results: the text the app showed last, and the envelope
 * code the server gives a token.
 */
package com.calverio.freeback.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.calverio.freeback.AppDriver;
import com.calverio.freeback.R;
import com.calverio.freeback.ui.MainActivity;
import com.calverio.freeback.ui.account.SettingActivity;
import com.calverio.freeback.ui.unlogin.UnLoginActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The user's ways through the app that the settings and shell tests share. */
public final class Flows {
    private Flows() {
    }

    /** First run: guide, then the country the user picks, then the home list of that country. */
    public static MainActivity home(String country, String currency) {
        AppDriver.launch().findViewById(R.id.enterButton).performClick();
        MainActivity main = (MainActivity) AppDriver.next();
        AppDriver.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), country);
        // The currency symbol appears only once the home list of the chosen country has loaded.
        AppDriver.waitUntil(() -> AppDriver.screen(main).contains(currency));
        return main;
    }

    /** The account tab of a logged-out user: the landing it opens. */
    public static UnLoginActivity landing(MainActivity main) {
        AppDriver.click(main.getWindow().getDecorView(), main.getString(R.string.nav_account));
        return (UnLoginActivity) AppDriver.next();
    }

    /** Facebook login from the landing; the main screen the app opens then. */
    public static MainActivity facebookLogin(UnLoginActivity landing) {
        landing.findViewById(R.id.iv_facebook).performClick();
        // Login opens a new MainActivity, which is found as the started activity rather than the
        // next one.
        return (MainActivity) AppDriver.started();
    }

    /** Account tab of a logged-in user, then its settings button. */
    public static SettingActivity settings(MainActivity main) {
        AppDriver.click(main.getWindow().getDecorView(), main.getString(R.string.nav_account));
        // Gives the account tab time to build before its settings button is searched.
        AppDriver.pass(100);
        main.findViewById(R.id.ibSetting).performClick();
        return (SettingActivity) AppDriver.next();
    }

    /** Text of the last toast, plain or the app's own view. */
    public static String toast() {
        // When no toast has been shown yet, the method returns null instead of failing.
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        TextView custom = ShadowToast.getLatestToast().getView() == null ? null
                : ShadowToast.getLatestToast().getView().findViewById(R.id.toastTv);
        // A custom view without toastTv falls back to the shadow's plain text.
        return custom != null ? custom.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The envelope code the server gives a call made with this token. */
    public static String codeFor(String baseUrl, String token) throws Exception {
        // Any endpoint that needs a token serves here, and only the code value of the answer's
        // envelope is returned. If the body has no code field, replaceAll matches nothing and the
        // whole body comes back.
        HttpURLConnection c = (HttpURLConnection) new URL(baseUrl + "/v1/order/countGroupByState").openConnection();
        c.setRequestProperty("Access-Token", token);
        try (InputStream in = c.getInputStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return body.replaceAll("(?s).*\"code\":\"([^\"]*)\".*", "$1");
        }
    }

    /** The activity the app started last must be of this type; it is not opened. */
    public static void started(Class<? extends Activity> type) {
        // Compares class names taken from the started intent; the activity itself is never
        // created.
        assertEquals(type.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
