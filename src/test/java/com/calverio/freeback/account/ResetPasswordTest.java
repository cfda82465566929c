/*
 * Runs the forgot-password path from the login screen: the email and captcha answer get a mailed
 * code, the code opens ResetPwActivity, and two matching new passwords are confirmed there. Each
 * test starts with one account holding the old password. The login screen stays open beneath the
 * reset screens, so the same LoginActivity can be used to log in afterward. A direct post to the
 * server checks which password the account holds.
 */
package com.calverio.freeback.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.calverio.freeback.AppDriver;
import com.calverio.freeback.R;
import com.calverio.freeback.ui.login.LoginActivity;
import com.calverio.freeback.ui.resetpw.ResetPwActivity;
import com.calverio.lib.widget.CaptchaGenerator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Forgot password from the login screen: captcha, mailed code, then the new password twice. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {
    private static final String EMAIL = LoginTest.EMAIL;
    private static final String OLD = LoginTest.PASSWORD;
    private static final String NEW = "xyz789";
    private StubServer server;

    @Before
    public void setUp() {
        server = AppDriver.serve();
        // Every test starts from an account whose password is OLD.
        server.createAccount(EMAIL, OLD, "Amy", null);
    }

    @After
    public void tearDown() {
        AppDriver.stop(server);
    }

    /** Login -> "Forgot password?" -> email, captcha, mailed code -> ResetPwActivity. */
    private Activity resetScreen(LoginActivity login) {
        LoginTest.tap(login, "Forgot password?");
        Activity forgot = AppDriver.next();
        LoginTest.type(forgot, R.id.etEmail, EMAIL);
        LoginTest.type(forgot, R.id.etImgCode, CaptchaGenerator.getInstance().getAnswer());
        LoginTest.tap(forgot, "Get code");
        // The test waits until the server has recorded a code for the email before typing it.
        AppDriver.waitUntil(() -> server.lastCode(EMAIL) != null);
        LoginTest.type(forgot, R.id.etCode, server.lastCode(EMAIL));
        LoginTest.tap(forgot, "Next");
        // The forgot screen must finish before AppDriver.next can return the reset screen.
        AppDriver.waitUntil(forgot::isFinishing);
        Activity reset = AppDriver.next();
        assertEquals(ResetPwActivity.class, reset.getClass());
        return reset;
    }

    private void submit(Activity reset, String pw1, String pw2) {
        LoginTest.type(reset, R.id.etPw1, pw1);
        LoginTest.type(reset, R.id.etPw2, pw2);
        LoginTest.tap(reset, "Confirm");
    }

    @Test
    public void forgottenPasswordIsResetThenOnlyTheNewOneLogsIn() {
        // The login screen is kept open so that it can be reused once the reset is done.
        LoginActivity login = LoginTest.login();
        Activity reset = resetScreen(login);

        submit(reset, NEW, NEW);
        AppDriver.waitUntil(reset::isFinishing);
        assertTrue(LoginTest.serverAccepts(server, EMAIL, NEW));

        // The old password is refused, and the login screen stays open for the next try.
        LoginTest.logIn(login, EMAIL, OLD);
        AppDriver.waitUntil(() -> "Incorrect email or password".equals(LoginTest.toast()));
        assertFalse(login.isFinishing());
        LoginTest.logIn(login, EMAIL, NEW);
        AppDriver.waitUntil(login::isFinishing);
        assertTrue(LoginTest.session().isLogin(login));
    }

    @Test
    public void newPasswordsMustBeStrongAndEqual() {
        Activity reset = resetScreen(LoginTest.login());

        // Each row holds the first field, the second field and the expected toast. The first field
        // is checked in full before the second, and the last row has two valid passwords that
        // differ.
        String[][] cases = {
                {"", NEW, "Please enter a new password"},
                {"xyz78", NEW, "The new password must be 6-16 letters and digits"},
                {"xyzabc", NEW, "The new password must contain both letters and digits"},
                {NEW, "", "Please enter the password again"},
                {NEW, "xyz78", "The confirmed password must be 6-16 letters and digits"},
                {NEW, "123456", "The confirmed password must contain both letters and digits"},
                {NEW, "xyz780", "The two passwords do not match"},
        };
        for (String[] c : cases) {
            submit(reset, c[0], c[1]);
            assertEquals(c[2], LoginTest.toast());
            // The spinner never shows, so no request is made for a refused row.
            assertEquals(View.GONE, reset.findViewById(R.id.skv_loading).getVisibility());
        }
        assertFalse(reset.isFinishing());
        // After all the refusals, the account still takes the old password.
        assertTrue(LoginTest.serverAccepts(server, EMAIL, OLD));
    }
}
