/*
 * Runs email registration from the logged-out screen: the email and the captcha answer ask the
 * server to mail a code, the code moves on to the info screen, and submitting that screen logs the
 * user in. The captcha is read from the CaptchaGenerator singleton, so the tests know the right
 * answer without reading the image. The server's lastCode gives the mailed code, and LoginTest's
 * helpers do the navigation, typing and toast reading. One test runs the whole path, including the
 * countdown on the code button and the agreement dialog; the other test checks each refusal.
 */
package com.calverio.freeback.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calverio.freeback.AppDriver;
import com.calverio.freeback.R;
import com.calverio.freeback.ui.MainActivity;
import com.calverio.freeback.ui.register.CompleteInfoActivity;
import com.calverio.lib.widget.CaptchaGenerator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Email registration: captcha, mailed code, then the info screen, from the logged-out screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private static final String EMAIL = "rita@example.com";
    private StubServer server;

    @Before
    public void setUp() {
        server = AppDriver.serve();
    }

    @After
    public void tearDown() {
        AppDriver.stop(server);
    }

    /**
     * Reuses LoginTest's route to the logged-out screen.
     */
    private Activity register() {
        LoginTest.tap(LoginTest.unLogin(), "Create an account");
        return AppDriver.next();
    }

    /** Email and the captcha the screen drew (the generator's current answer), then "Get code". */
    private void askCode(Activity register, String captcha) {
        LoginTest.type(register, R.id.email_register_edt, EMAIL);
        LoginTest.type(register, R.id.img_code_register_edt, captcha);
        LoginTest.tap(register, "Get code");
    }

    /**
     * Waits for the register screen to finish before taking the next activity, so AppDriver.next
     * returns the info screen.
     */
    private Activity checkCode(Activity register, String code) {
        LoginTest.type(register, R.id.code_register_edt, code);
        LoginTest.tap(register, "Next");
        AppDriver.waitUntil(register::isFinishing);
        Activity complete = AppDriver.next();
        assertEquals(CompleteInfoActivity.class, complete.getClass());
        return complete;
    }

    /**
     * The password holds both letters and digits, and the checkbox is set directly instead of
     * tapped, so a test can leave it unticked.
     */
    private void fillInfo(Activity complete, boolean agree) {
        LoginTest.type(complete, R.id.username_complete_info_edt, "Rita");
        LoginTest.type(complete, R.id.phone_complete_info_edt, "123456789");
        LoginTest.type(complete, R.id.pw_complete_info_edt, "rita2024");
        ((CheckBox) complete.findViewById(R.id.agreement_complete_info_ckb)).setChecked(agree);
        LoginTest.tap(complete, "Register");
    }

    @Test
    public void newUserRegistersWithCaptchaAndMailedCodeThenCompletesInfoAndIsLoggedIn() {
        Activity register = register();
        TextView getCode = register.findViewById(R.id.get_code_register_tv);

        // After the code is requested, the button is disabled and shows a countdown such as "59s";
        // passing 60 000 ms runs the countdown out, and the button reads "Get code" and is enabled
        // again.
        askCode(register, CaptchaGenerator.getInstance().getAnswer());
        AppDriver.waitUntil(() -> !getCode.isEnabled());
        assertNotNull(server.lastCode(EMAIL));
        assertTrue(getCode.getText().toString().matches("\\d+s"));
        AppDriver.pass(60_000);
        assertEquals("Get code", getCode.getText().toString());
        assertTrue(getCode.isEnabled());

        Activity complete = checkCode(register, server.lastCode(EMAIL));
        // The info screen shows the dialling prefix "+60", and no one is logged in until the form
        // is submitted.
        assertEquals("+60", ((TextView) complete.findViewById(R.id.code_tv)).getText().toString());
        assertFalse(LoginTest.session().isLogin(complete));

        LoginTest.tap(complete, "User agreement");
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        // The page sits somewhere inside the container, so web searches for it; the URL only has
        // to contain "agreement".
        WebView page = web(agreement.findViewById(R.id.agreement_web_container));
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("agreement"));
        agreement.findViewById(R.id.agreement_close).performClick();
        AppDriver.pass(100);

        fillInfo(complete, true);
        AppDriver.waitUntil(complete::isFinishing);

        assertTrue(LoginTest.session().isLogin(complete));
        // A direct login on the server proves that the account holds the password from the form.
        assertTrue(LoginTest.serverAccepts(server, EMAIL, "rita2024"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Depth-first; the loop condition tests instanceof before the cast, so a leaf view ends the
     * loop at once, and the method returns null when no WebView is found.
     */
    private static WebView web(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = web(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void wrongCaptchaWrongCodeAndUntickedAgreementAreRefused() {
        Activity register = register();

        // Neither the empty captcha nor "0000" may make the server mail a code.
        askCode(register, "");
        assertEquals("Please enter the picture code", LoginTest.toast());
        askCode(register, "0000");
        assertEquals("The picture code is wrong", LoginTest.toast());
        assertNull(server.lastCode(EMAIL));

        askCode(register, CaptchaGenerator.getInstance().getAnswer());
        AppDriver.waitUntil(() -> server.lastCode(EMAIL) != null);
        String code = server.lastCode(EMAIL);
        // Only the first digit changes, so the result always differs from the real code: "123456"
        // becomes "223456", and "512" becomes "112".
        String wrong = (code.charAt(0) == '1' ? "2" : "1") + code.substring(1);
        LoginTest.type(register, R.id.code_register_edt, wrong);
        LoginTest.tap(register, "Next");
        AppDriver.waitUntil(() -> "Incorrect verification code".equals(LoginTest.toast()));
        // The test waits for the spinner to hide, so the screen has handled the refusal before the
        // check that it stays open.
        AppDriver.waitUntil(() -> register.findViewById(R.id.skv_loading).getVisibility() == View.GONE);
        assertFalse(register.isFinishing());

        Activity complete = checkCode(register, code);
        // With the agreement unticked, nothing is sent, so the server still refuses the form's
        // password.
        fillInfo(complete, false);
        assertEquals("Please read and agree to the user agreement", LoginTest.toast());
        assertFalse(complete.isFinishing());
        assertFalse(LoginTest.serverAccepts(server, EMAIL, "rita2024"));
    }
}
