/*
 * Signs in with Facebook and Google from the login, register and logged-out screens.
 * LocalFacebookAccount and LocalGoogleAccount are told which user the provider returns, or with
 * nulls, that the sign-in returns no user. For Google, the test picks up the sign-in request the
 * host started, runs LocalSignInActivity with it, and hands the result back to the host. Success
 * is checked against the session, against the server's user for that provider id, and against an
 * invitation code for the email.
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

import com.calverio.freeback.AppDriver;
import com.calverio.freeback.R;
import com.calverio.freeback.ui.MainActivity;
import com.calverio.freeback.ui.register.RegisterActivity;
import com.facebook.LocalFacebookAccount;
import com.google.android.gms.auth.api.signin.LocalGoogleAccount;
import com.google.android.gms.auth.api.signin.LocalSignInActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;

/** Facebook and Google sign-in from the login, register and logged-out screens, through the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppDriver.serve();
        // Clearing both providers keeps a user set by one test from reaching the next.
        LocalFacebookAccount.reset();
        LocalGoogleAccount.reset();
    }

    @After
    public void tearDown() {
        AppDriver.stop(server);
    }

    /** The user the server holds for this provider id (a repeated register finds it). */
    private String serverUserId(String provider, String id) {
        // The same provider id is registered again through the server, and the user id is taken
        // from its reply.
        String body = LoginTest.post(server, "/v1/user/register",
                "{\"registerType\":6,\"outType\":\"" + provider + "\",\"outId\":\"" + id + "\"}");
        // When the body has no userId field, replaceAll leaves the body unchanged, so the
        // comparison fails and shows the body.
        return body.replaceAll("(?s).*\"userId\"\\s*:\\s*\"([^\"]*)\".*", "$1");
    }

    private void assertLoggedInAs(String provider, String id, String email) {
        assertTrue(LoginTest.session().isLogin(RuntimeEnvironment.getApplication()));
        // The session's user id must be the one the server holds for the provider id.
        assertEquals(serverUserId(provider, id), LoginTest.session().getUserId());
        assertNotNull(server.invitationCode(email));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Google's sign-in screen opened for result, run, and its result handed back. */
    private void signInWithGoogle(Activity host) {
        host.findViewById(R.id.iv_google).performClick();
        // The request is taken from the host's queue of activities started for a result;
        // receiveResult delivers the sign-in screen's result code and intent back to the host.
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        Activity signIn = Robolectric.buildActivity(LocalSignInActivity.class, request.intent).setup().get();
        shadowOf(host).receiveResult(request.intent, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
    }

    @Test
    public void facebookOnTheLoginScreenRegistersTheProviderIdAndLogsIn() {
        // The arguments are the provider id, the name, the email and an empty last value.
        LocalFacebookAccount.setUser("fb-77", "Fay", "fay@example.com", "");
        Activity login = LoginTest.login();

        login.findViewById(R.id.iv_facebook).performClick();
        AppDriver.waitUntil(login::isFinishing);

        assertLoggedInAs("facebook", "fb-77", "fay@example.com");
    }

    @Test
    public void googleOnTheRegisterScreenRegistersTheProviderIdAndLogsIn() {
        LocalGoogleAccount.setUser("g-88", "Gus", "gus@example.com", null);
        Activity unLogin = LoginTest.unLogin();
        LoginTest.tap(unLogin, "Create an account");
        Activity register = AppDriver.next();
        assertEquals(RegisterActivity.class, register.getClass());

        signInWithGoogle(register);
        AppDriver.waitUntil(register::isFinishing);

        assertLoggedInAs("google", "g-88", "gus@example.com");
    }

    @Test
    public void facebookOnTheLoggedOutScreenLogsIn() {
        LocalFacebookAccount.setUser("fb-99", "Flo", "flo@example.com", "");
        Activity unLogin = LoginTest.unLogin();

        unLogin.findViewById(R.id.iv_facebook).performClick();
        // Here the test waits for a session to appear rather than for the screen to finish.
        AppDriver.waitUntil(() -> LoginTest.session() != null);

        assertLoggedInAs("facebook", "fb-99", "flo@example.com");
    }

    @Test
    public void cancelledSignInsLeaveTheUserLoggedOut() {
        // All nulls make each provider return no user.
        LocalFacebookAccount.setUser(null, null, null, null);
        LocalGoogleAccount.setUser(null, null, null, null);
        Activity login = LoginTest.login();

        login.findViewById(R.id.iv_facebook).performClick();
        // Each pass gives the provider's callback time to run before the next sign-in.
        AppDriver.pass(100);
        signInWithGoogle(login);
        AppDriver.pass(100);

        assertFalse(login.isFinishing());
        assertNull(LoginTest.session());
        // After the cancels, the spinner is not left showing.
        assertEquals(android.view.View.GONE, login.findViewById(R.id.loading_view).getVisibility());
    }
}
