/*
 * Drives the logged-out landing, reached from the home screen, against a stub server and a local
 * Facebook account, and checks where each of its entries leads. Each test starts from Flows.home
 * and Flows.landing and clicks one control. It then checks which activity was started, whether the
 * landing finished and what the stub server recorded.
 */
package com.calverio.freeback.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.calverio.freeback.AppDriver;
import com.calverio.freeback.R;
import com.calverio.freeback.ui.MainActivity;
import com.calverio.freeback.ui.account.SettingActivity;
import com.calverio.freeback.ui.login.LoginActivity;
import com.calverio.freeback.ui.register.RegisterActivity;
import com.calverio.freeback.ui.unlogin.UnLoginActivity;
import com.facebook.LocalFacebookAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The landing a logged-out user gets from the account tab (UnLoginActivity). */
@RunWith(RobolectricTestRunner.class)
public class UnLoginTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppDriver.serve();
        // Reset both before and after each test, so a user set by one test, as with setUser below,
        // never carries into the next.
        LocalFacebookAccount.reset();
    }

    @After
    public void tearDown() {
        LocalFacebookAccount.reset();
        AppDriver.stop(server);
    }

    @Test
    public void landingOpensSettingsEmailLoginCreateAccountAndThirdPartyLogin() {
        MainActivity main = Flows.home("Malaysia", "RM");
        UnLoginActivity landing = Flows.landing(main);

        landing.findViewById(R.id.ibSetting).performClick();
        SettingActivity settings = (SettingActivity) AppDriver.next();
        assertFalse(AppDriver.screen(settings).contains("Log out"));
        // Settings opened from the landing show no "Log out" entry, and closing settings returns
        // to a landing that is still open.
        settings.finish();
        assertFalse(landing.isFinishing());

        AppDriver.click(landing.getWindow().getDecorView(), "Log in with email");
        Flows.started(LoginActivity.class);
        assertTrue(landing.isFinishing());

        // Email login and account creation both finish the landing, so it is opened again from the
        // home screen before each later entry.
        landing = Flows.landing(main);
        AppDriver.click(landing.getWindow().getDecorView(), "Create an account");
        Flows.started(RegisterActivity.class);
        assertTrue(landing.isFinishing());

        MainActivity loggedIn = Flows.facebookLogin(Flows.landing(main));
        // The third-party login registers the default local account on the server, which then
        // holds an invitation code for its email; the Account tab then shows its name in place and
        // starts no further activity.
        assertNotNull(server.invitationCode(LocalFacebookAccount.DEFAULT_EMAIL));
        AppDriver.click(loggedIn.getWindow().getDecorView(), "Account");
        AppDriver.waitUntil(() -> AppDriver.screen(loggedIn).contains(LocalFacebookAccount.DEFAULT_NAME));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void thirdPartyLoginTheServerRefusesShowsItsMessageAndStaysOnTheLanding() {
        UnLoginActivity landing = Flows.landing(Flows.home("Malaysia", "RM"));
        // The stub server refuses this local user, and the server's own message must reach the
        // user as a toast.
        LocalFacebookAccount.setUser("", "No Id", "noid@example.com", "");

        landing.findViewById(R.id.iv_facebook).performClick();
        AppDriver.waitUntil(() -> "outId is required".equals(Flows.toast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertFalse(landing.isFinishing());
        assertNull(server.invitationCode("noid@example.com"));
        View loading = landing.findViewById(R.layout.layout_loading);
        // Passes whether the loading view is absent or present but hidden, so no overlay is left
        // over the landing after the refusal.
        assertTrue(loading == null || !loading.isShown());
    }
}
