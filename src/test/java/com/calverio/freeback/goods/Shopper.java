/*
 * Shared steps for the goods tests. They cover the first run to the home lists, email login from
 * UnLoginActivity, and creating accounts and orders straight through the stub server's HTTP API.
 * Reading helpers find a home tab's RecyclerView among the home fragment's children, scroll a row
 * into view, and flatten the visible texts under a view into one line each. The tests compare
 * those strings exactly, so the order and visibility rules in collect decide what every expected
 * text must look like. Every account the tests create uses PASSWORD, which login types in.
 */
package com.calverio.freeback.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calverio.freeback.AppDriver;
import com.calverio.freeback.R;
import com.calverio.freeback.ui.MainActivity;
import com.calverio.freeback.ui.home.ontrial.OnTrialFragment;
import com.calverio.freeback.ui.login.LoginActivity;
import com.calverio.freeback.ui.unlogin.UnLoginActivity;

import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** What the goods tests share: the first run to the home lists, the email login, and reading rows. */
final class Shopper {
    /**
     * The password of every account the tests create; login always types this one.
     */
    static final String PASSWORD = "abc12345";

    private Shopper() {
    }

    /** First run as a new user: the guide, then Malaysia; returns once the current list shows. */
    static MainActivity startMain() {
        return startMain("Malaysia");
    }

    /** First run as a new user: the guide, then the country; returns once the current list shows. */
    static MainActivity startMain(String country) {
        // Taps the guide's enter button, then picks the country by its text in the dialog
        // MainActivity opens.
        AppDriver.launch().findViewById(R.id.enterButton).performClick();
        MainActivity main = (MainActivity) AppDriver.next();
        AppDriver.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), country);
        // Returns only once the current tab has rows, so callers can read the list at once.
        AppDriver.waitUntil(() -> list(main, 0).getAdapter().getItemCount() > 0);
        return main;
    }

    /** On UnLoginActivity: email login with the account's password; returns what the app opens next. */
    static Activity login(Activity unLogin, String email) {
        assertEquals(UnLoginActivity.class, unLogin.getClass());
        AppDriver.click(unLogin.getWindow().getDecorView(), unLogin.getString(R.string.lt_login_with_email));
        Activity login = AppDriver.next();
        assertEquals(LoginActivity.class, login.getClass());
        ((EditText) login.findViewById(R.id.et_name)).setText(email);
        ((EditText) login.findViewById(R.id.et_password)).setText(PASSWORD);
        AppDriver.button(login.getWindow().getDecorView(), login.getString(R.string.lt_login)).performClick();
        // Returns whatever activity the login starts, with no wait for it to load; callers cast
        // and wait as they need.
        return AppDriver.started();
    }

    /** A new user signed in from the account tab; returns the MainActivity the login opens. */
    static MainActivity signIn(String email) {
        MainActivity main = startMain();
        main.findViewById(R.id.navigation_account).performClick();
        AppDriver.pass(10);
        MainActivity signed = (MainActivity) login(AppDriver.next(), email);
        AppDriver.waitUntil(() -> list(signed, 0).getAdapter().getItemCount() > 0);
        return signed;
    }

    /** Another user (a new account) takes the goods through the server's own API. */
    static void taken(StubServer server, String goodsId) {
        String email = "other" + goodsId + "@example.com";
        server.createAccount(email, PASSWORD, "Other", null);
        apply(server, email, goodsId);
    }

    /** The user applies for the goods elsewhere (the server's own API); returns the order's id. */
    static String apply(StubServer server, String email, String goodsId) {
        try {
            // POSTs with an empty body to the order-creation path, authenticated by the token the
            // server gives for that email.
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/v1/order/" + goodsId + "/createOrder").openConnection();
            c.setRequestMethod("POST");
            c.setRequestProperty("Access-Token", server.tokenFor(email));
            c.setDoOutput(true);
            // Opening and closing the output stream sends the empty body before the answer is
            // read.
            c.getOutputStream().close();
            String answer = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            // Success means the JSON answer contains a code of "200"; anything else fails with the
            // answer as the message.
            assertTrue(answer, answer.contains("\"code\":\"200\""));
            // The lazy match with (?s) takes the first "id" value even across newlines. For
            // example, {"code":"200","data":{"id":"7"}} yields 7. If no id is present, the whole
            // answer is returned unchanged.
            return answer.replaceAll("(?s).*?\"id\":\"([^\"]+)\".*", "$1");
        } catch (IOException e) {
            // Network errors become test failures rather than checked exceptions.
            throw new AssertionError(e);
        }
    }

    /** The goods list of a home tab: 0 current, 1 advance (pages of the home fragment). */
    static RecyclerView list(FragmentActivity main, int tab) {
        // Collects the OnTrialFragment children of every top-level fragment in manager order, so
        // index 0 is the current tab and 1 the advance tab. A tab not yet created throws on get.
        List<OnTrialFragment> tabs = new ArrayList<>();
        for (Fragment home : main.getSupportFragmentManager().getFragments()) {
            for (Fragment f : home.getChildFragmentManager().getFragments()) {
                if (f instanceof OnTrialFragment) {
                    tabs.add((OnTrialFragment) f);
                }
            }
        }
        return tabs.get(tab).getView().findViewById(R.id.rv_ontrial);
    }

    /** The row at that position, scrolled into view once the list laid it out. */
    static View row(RecyclerView list, int position) {
        // Scrolls again on every try, because the holder only exists after a layout pass, which
        // pass(10) lets run.
        AppDriver.waitUntil(() -> {
            list.scrollToPosition(position);
            AppDriver.pass(10);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }


    /** The texts of the visible views under the view, one a line. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is GONE or INVISIBLE hides its whole subtree from the text.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews add no line. Buttons are TextViews too, so their labels are included,
        // such as Try it for RM0.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
