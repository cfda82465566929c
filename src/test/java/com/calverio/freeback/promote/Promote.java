/*
 * Helpers the promote tests share, used to drive the app through Robolectric and to prepare data
 * on the stub server. startMain and signIn walk the first run from the guide to a main screen,
 * while tab and text read the UI. order and expireAppLogin change server state through raw HTTP
 * calls made with a user's token. pageThrough ties these together: it needs a list fragment
 * already on screen and a callback that adds exactly ten more rows on the server, and it checks
 * both the rows shown and the page numbers the app requested.
 */
package com.calverio.freeback.promote;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calverio.freeback.AppDriver;
import com.calverio.freeback.R;
import com.calverio.freeback.ui.MainActivity;
import com.calverio.freeback.ui.login.LoginActivity;
import com.calverio.freeback.ui.unlogin.UnLoginActivity;
import com.calverio.freeback.util.UserSession;
import com.calverio.lib.widget.HeaderRecyclerAdapter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** What the promote tests share: the first run up to a signed-in main screen, orders moved on through the server, list paging. */
final class Promote {
    /**
     * Every test account is created with this password, and signIn types it into the login form.
     */
    static final String PASSWORD = "abc12345";

    private Promote() {
    }

    /** First run as a new user: the guide, then Malaysia in the country dialog. */
    static MainActivity startMain() {
        // The guide's enter button starts MainActivity, which shows the country dialog. Malaysia
        // is picked by its string resource, so the label matches the active language.
        AppDriver.launch().findViewById(R.id.enterButton).performClick();
        MainActivity main = (MainActivity) AppDriver.next();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppDriver.click(dialog, dialog.getContext().getString(com.calverio.lib.R.string.country_malaysia));
        return main;
    }

    /** First run, then the account tab -> UnLoginActivity -> email login; returns the MainActivity the login opens. */
    static MainActivity signIn(String email) {
        Activity main = startMain();
        tab(main, R.id.navigation_account);
        Activity unLogin = AppDriver.next();
        // The class checks catch a first run that took a different route than account tab, then
        // landing, then email login.
        assertEquals(UnLoginActivity.class, unLogin.getClass());
        AppDriver.click(unLogin.getWindow().getDecorView(), unLogin.getString(R.string.lt_login_with_email));
        Activity login = AppDriver.next();
        assertEquals(LoginActivity.class, login.getClass());
        ((EditText) login.findViewById(R.id.et_name)).setText(email);
        ((EditText) login.findViewById(R.id.et_password)).setText(PASSWORD);
        AppDriver.button(login.getWindow().getDecorView(), login.getString(R.string.lt_login)).performClick();
        // Login opens a new MainActivity rather than returning to the first one, so the started
        // activity is returned and the caller drives that instance.
        return (MainActivity) AppDriver.started();
    }

    /** A tap on a bottom tab of the main screen. */
    static void tab(Activity main, int item) {
        main.findViewById(item).performClick();
        // Gives the tab switch time to settle before the caller searches its views.
        AppDriver.pass(10);
    }


    /** The text of the latest toast, a plain one or one with the app's own toast view. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // A toast with a custom view has no plain text in the shadow, so the text is read from the
        // view's toastTv. A plain toast has no view at all.
        return toast.getView() == null ? ShadowToast.getTextOfLatestToast() : text(toast.getView(), com.calverio.lib.R.id.toastTv);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type, int index) {
        // Returns the index-th fragment of the given type in the fragment manager's order, so
        // index 0 and 1 pick the first and second page of a two-tab screen. Fewer matches throws
        // NoSuchElementException.
        return (T) activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).skip(index).findFirst().orElseThrow();
    }

    /**
     * The user applies for the goods through the server's API and the order is moved on: steps 1 the shop's
     * order number entered, 2 the report uploaded, 3 the review passed, 4 paid; -3 the review failed.
     */
    static void order(StubServer server, String email, String goodsId, int steps) {
        // Requests use the user's token taken straight from the server, so the order is placed as
        // that user without driving any screen.
        String token = server.tokenFor(email);
        // The regex keeps only the first id value in the createOrder answer and drops the rest of
        // the JSON.
        String id = call(server, token, "POST", "/v1/order/" + goodsId + "/createOrder", "{}").replaceAll("(?s).*?\"id\":\"([^\"]+)\".*", "$1");
        // Any nonzero step enters a shop order number, here SHOP followed by the order id. Steps 0
        // leaves the order just created.
        if (steps != 0) {
            call(server, token, "POST", "/v1/order/" + id + "/SHOP" + id + "/enterOutOrderNo", "{}");
        }
        // Math.abs lets a negative step follow the same path as its positive value up to the
        // review. For example, -3 enters the number, confirms receipt, uploads a report and then
        // fails the review. Steps 3 does the same but passes the review, and stops before payment.
        if (Math.abs(steps) >= 2) {
            call(server, token, "GET", "/v1/order/" + id + "/confirmReceipt", null);
            call(server, token, "POST", "/v1/order/uploadTryReport", "{\"orderId\":\"" + id + "\",\"tryReportUrlList\":[\"r.png\"]}");
        }
        if (Math.abs(steps) >= 3) {
            // The sign of steps decides the review result, so only a negative value leads to a
            // failed review.
            server.auditOrder(id, steps > 0, null);
        }
        // Payment happens only for exactly 4. -4 would fail the review and stop there.
        if (steps == 4) {
            server.payOrder(id);
        }
    }

    /** The user logs out elsewhere: the token the app holds stops working. */
    static void expireAppLogin(StubServer server) {
        // Ends on the server the token the app currently holds. The next app request then gets an
        // expired-login answer while the app still believes it is signed in.
        call(server, UserSession.getInstance(RuntimeEnvironment.getApplication()).getToken(), "POST", "/v1/user/logout", "{}");
    }

    /**
     * Sends one request and returns the raw body, with Access-country fixed to my on every call. A
     * null body means no output and no content type, which is how the GET is made. Any answer
     * without code 200 in its envelope, and any IOException, becomes an AssertionError carrying
     * the path, so a broken setup step fails the test at that step.
     */
    private static String call(StubServer server, String token, String method, String path, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("Access-Token", token);
            c.setRequestProperty("Access-country", "my");
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                in.transferTo(bytes);
            }
            String answer = bytes.toString(StandardCharsets.UTF_8);
            if (!answer.contains("\"code\":\"200\"")) {
                throw new AssertionError(path + " -> " + answer);
            }
            return answer;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    static int rows(RecyclerView list) {
        // Counts the adapter's inner items, not the full getItemCount that scrollToEnd uses to
        // reach the last position.
        return ((HeaderRecyclerAdapter) list.getAdapter()).getInnerItemCount();
    }

    /** The user scrolls the list from the top to its end. */
    static void scrollToEnd(RecyclerView list) {
        // Scrolling to the top first makes the later jump to the last position a real scroll,
        // which is what makes the list load its next page.
        list.scrollToPosition(0);
        AppDriver.pass(100);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppDriver.pass(100);
    }

    /**
     * Pages of 10 (11 rows): the first page, scrolling to the end brings the last row and "no more". Then the
     * server gets 10 rows more (grow) and a pull restarts at page 1: scrolling asks for pages 2 and 3 in turn,
     * no page skipped, and ends with all 21 rows. query: what the list's requests carry.
     */
    static void pageThrough(StubServer server, Fragment tab, Runnable grow, String query) {
        View root = tab.getView();
        // Team pages use the recycler_view id and revenue detail pages use recycler, so either is
        // accepted.
        RecyclerView list = root.findViewById(R.id.recycler_view) != null ? root.findViewById(R.id.recycler_view) : root.findViewById(R.id.recycler);
        String noMore = root.getContext().getString(com.calverio.lib.R.string.no_more);
        // With 11 rows on the server, the first page holds 10. Reaching its end fetches the 11th,
        // and a second scroll to the end shows the no-more footer.
        AppDriver.waitUntil(() -> rows(list) == 10);
        scrollToEnd(list);
        AppDriver.waitUntil(() -> rows(list) == 11);
        scrollToEnd(list);
        assertEquals(noMore, text(root, com.calverio.lib.R.id.load_more_text));

        grow.run();
        // The request count before the pull marks where this refresh's requests begin in the
        // server's log.
        int asked = server.requests().size();
        SwipeRefreshLayout swipe = root.findViewById(R.id.swipe);
        AppDriver.pullToRefresh(swipe);
        AppDriver.waitUntil(() -> !swipe.isRefreshing());
        // Each scroll waits for the row count to rise before the next one, so no page is asked for
        // twice or skipped while a load is still running. With 21 rows this loops twice.
        while (rows(list) < 21) {
            int before = rows(list);
            scrollToEnd(list);
            AppDriver.waitUntil(() -> rows(list) > before);
        }
        scrollToEnd(list);
        assertEquals(noMore, text(root, com.calverio.lib.R.id.load_more_text));
        StringBuilder pages = new StringBuilder();
        // Only requests carrying this list's query are kept, so requests from the other tab on the
        // same screen do not count. Each kept request contributes its pageNum digits: pages 1, 2
        // and 3 in order give 123, while a repeated or skipped page gives a different string.
        for (String request : server.requests().subList(asked, server.requests().size())) {
            if (request.contains(query)) {
                pages.append(request.replaceAll(".*pageNum=(\\d+).*", "$1"));
            }
        }
        assertEquals("123", pages.toString());
    }
}
