/*
 * Drives the app through Robolectric against a StubServer that each test starts and stops, walking
 * from the launcher to the email login form and then checking what the app stored as its session.
 * The static helpers navigate screens, find controls by their shown text, type into fields and
 * read the latest toast. The other account tests reuse these helpers, so the tap clock in lastTap
 * and lastTapId is shared across every test that runs in the same JVM. A second group of helpers
 * posts JSON straight to the server, which lets a test check the server's state without going
 * through the app. The tests cover a successful login, each refused field, and the return to the
 * goods screen that asked for the login.
 */
package com.calverio.freeback.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calverio.freeback.AppDriver;
import com.calverio.freeback.R;
import com.calverio.freeback.constant.AppKeys;
import com.calverio.freeback.model.data.LoginInfo;
import com.calverio.freeback.ui.MainActivity;
import com.calverio.freeback.ui.home.detail.GoodsDetailActivity;
import com.calverio.freeback.ui.login.LoginActivity;
import com.calverio.freeback.ui.unlogin.UnLoginActivity;
import com.calverio.freeback.util.UserSession;
import com.calverio.lib.common.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

/** Email login from the account tab, its field checks and its return to the screen it came from. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Package-visible so ResetPasswordTest works on the same account; the password is six
     * characters of letters and digits, so it passes every local check exercised below.
     */
    static final String EMAIL = "amy@example.com";
    static final String PASSWORD = "abc123";
    private StubServer server;

    /**
     * Every test gets its own server, and tearDown stops it, so each test creates the accounts it
     * needs.
     */
    @Before
    public void setUp() {
        server = AppDriver.serve();
    }

    @After
    public void tearDown() {
        AppDriver.stop(server);
    }

    /** Launcher -> guide -> home, Malaysia picked in the country dialog. */
    static Activity home() {
        // AppDriver.next returns the activity started after the enter button is clicked, and that
        // home screen is then shown with the country dialog open.
        AppDriver.launch().findViewById(R.id.enterButton).performClick();
        Activity main = AppDriver.next();
        // The country is picked by its shown text inside the latest dialog's view tree.
        AppDriver.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Malaysia");
        return main;
    }

    /** Home -> account tab (logged out) -> UnLoginActivity. */
    static Activity unLogin() {
        Activity main = home();
        // With no session, the Account tab opens UnLoginActivity; the assertion makes a wrong
        // screen fail here rather than later at a missing view.
        AppDriver.click(main.findViewById(R.id.navigation), "Account");
        Activity unLogin = AppDriver.next();
        assertEquals(UnLoginActivity.class, unLogin.getClass());
        return unLogin;
    }

    static LoginActivity login() {
        Activity unLogin = unLogin();
        // The button is found by its text, through tap, so its fast-click wait also applies.
        tap(unLogin, "Log in with email");
        return (LoginActivity) AppDriver.next();
    }

    /**
     * Time and view id of the previous tap; being static, they carry over between tests and
     * classes in the same JVM.
     */
    private static long lastTap;
    private static int lastTapId;

    /**
     * Taps the clickable view showing the text (a screen's title may show the same text). A second
     * tap on the same view waits out the app's fast-click guard, which reads the wall clock.
     */
    static void tap(Activity activity, String text) {
        View view = clickable(activity.getWindow().getDecorView(), text);
        assertNotNull("nothing clickable shows " + text, view);
        // Example: a tap that finished at 10000 ms, with a new tap on the same id at 10500 ms,
        // gives wait = 10000 + 1600 - 10500 = 1100 ms of sleep; a different view id, or a wait of
        // zero or less, never sleeps.
        long wait = lastTap + 1600 - System.currentTimeMillis();
        if (view.getId() == lastTapId && wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // lastTap is taken after performClick, so the 1600 ms window counts from the end of the
        // click; pass(100) then lets the work the click posted run.
        lastTapId = view.getId();
        view.performClick();
        lastTap = System.currentTimeMillis();
        AppDriver.pass(100);
    }

    /**
     * Depth-first, in child order; an invisible or gone view hides its whole subtree, so a
     * matching control inside a hidden container is never chosen. It returns null when nothing
     * matches.
     */
    private static View clickable(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares the CharSequence directly, and the isClickable test skips a title
        // that shows the same text.
        if (view instanceof TextView && view.isClickable() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The id must belong to an EditText, or the cast throws.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String toast() {
        // Returns null when no toast has been shown.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Posts a JSON body straight to the server and returns its answer (what the server holds). */
    static String post(StubServer server, String path, String json) {
        try {
            // A plain HttpURLConnection bypasses the app, so the answer reflects only what the
            // server holds; setDoOutput makes the request a POST.
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            // getInputStream throws IOException on an error status, and that becomes an
            // AssertionError that fails the test.
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the server lets this email and password log in. */
    static boolean serverAccepts(StubServer server, String email, String password) {
        // The JSON is built by concatenation, so the email and password must hold no quotes or
        // backslashes. The result is true only when the body has "code" set to the string "200";
        // (?s) lets the pattern cross newlines.
        return post(server, "/v1/user/login", "{\"email\":\"" + email + "\",\"password\":\"" + password
                + "\",\"loginType\":4}").matches("(?s).*\"code\"\\s*:\\s*\"200\".*");
    }

    static LoginInfo session() {
        // The tests treat null as no one logged in.
        return UserSession.getInstance(RuntimeEnvironment.getApplication()).getLoginInfo();
    }

    static void logIn(LoginActivity login, String email, String password) {
        type(login, R.id.et_name, email);
        type(login, R.id.et_password, password);
        // Both fields are filled before the tap, and each tap is followed by 100 ms of passed
        // time.
        tap(login, "Log in");
    }

    @Test
    public void registeredUserLogsInFromTheAccountTabAndGoesBackToMain() {
        // createAccount returns the server's user id, which the session must carry after login.
        String userId = server.createAccount(EMAIL, PASSWORD, "Amy", null);
        LoginActivity login = login();

        logIn(login, EMAIL, PASSWORD);
        // The login ends asynchronously after the server replies, so the test polls until the
        // screen is finishing.
        AppDriver.waitUntil(login::isFinishing);

        assertEquals(userId, session().getUserId());
        assertTrue(session().isLogin(login));
        // The token must match in both SessionManager and UserSession, and it must also appear in
        // the stored login JSON.
        String token = SessionManager.getInstance(login).getToken();
        assertEquals(session().getToken(), token);
        assertTrue(SessionManager.getInstance(login).getLoginInfoJson().contains(token));
        // The next started intent must be MainActivity once the login screen finishes.
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
    }

    @Test
    public void eachBadFieldShowsItsOwnMessageAndSendsNothing() {
        server.createAccount(EMAIL, PASSWORD, "Amy", null);
        LoginActivity login = login();
        View spinner = login.findViewById(R.id.loading_view);

        // Each row holds email, password and expected toast. "abc12" has five characters and fails
        // the length check, and "abcdef" has six letters but no digit.
        String[][] cases = {
                {"", PASSWORD, "Please enter your email"},
                {"amy@", PASSWORD, "Please enter a valid email"},
                {EMAIL, "", "Please enter your password"},
                {EMAIL, "abc12", "The password must be 6-16 letters and digits"},
                {EMAIL, "abcdef", "The password must contain both letters and digits"},
        };
        for (String[] c : cases) {
            logIn(login, c[0], c[1]);
            // The extra 100 ms lets any request start; a spinner still GONE and a null session
            // show that nothing was sent.
            AppDriver.pass(100);
            assertEquals(c[2], toast());
            assertEquals(View.GONE, spinner.getVisibility());
            assertNull(session());
        }

        // "abc999" passes every local check, so only the server can refuse it.
        logIn(login, EMAIL, "abc999");
        AppDriver.waitUntil(() -> "Incorrect email or password".equals(toast()));
        AppDriver.waitUntil(() -> spinner.getVisibility() == View.GONE);
        assertFalse(login.isFinishing());
        assertNull(session());
        // A refused login starts no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void loginAskedByAGoodsDetailReturnsToThatGoods() {
        server.createAccount(EMAIL, PASSWORD, "Amy", null);
        Activity main = home();
        // The goods screen is opened directly with id "101", and the test waits until the server's
        // goods title is drawn.
        GoodsDetailActivity.start(main, "101", false);
        Activity detail = AppDriver.next();
        AppDriver.waitUntil(() -> AppDriver.screen(detail).contains("Stainless Water Bottle"));
        // Submitting on the goods screen while logged out opens the logged-out screen.
        detail.findViewById(R.id.submit_tv).performClick();
        Activity unLogin = AppDriver.next();
        tap(unLogin, "Log in with email");
        LoginActivity login = (LoginActivity) AppDriver.next();

        logIn(login, EMAIL, PASSWORD);
        AppDriver.waitUntil(login::isFinishing);

        // Intents come out in start order: the goods screen with its id first, then MainActivity
        // beneath it.
        Intent top = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), top.getComponent().getClassName());
        assertEquals("101", top.getStringExtra(AppKeys.GOODS_ID));
        Intent below = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), below.getComponent().getClassName());
    }
}
