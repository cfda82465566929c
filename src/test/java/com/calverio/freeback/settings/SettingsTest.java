/*
 * Covers the settings screen: logout, the language and country lists of SettingSelectActivity, and
 * a hidden environment switch. Each test runs on its own stub server and starts from a first run
 * through Flows. A choice that restarts the app is followed by waitForRestart. It checks that the
 * process was killed and the splash started, then restarts the process, so the next
 * AppDriver.launch sees what the app stored before the restart.
 */
package com.calverio.freeback.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverio.freeback.AppDriver;
import com.calverio.freeback.R;
import com.calverio.freeback.ui.MainActivity;
import com.calverio.freeback.ui.SplashActivity;
import com.calverio.freeback.ui.account.SettingActivity;
import com.calverio.freeback.ui.account.SettingSelectActivity;
import com.calverio.freeback.ui.unlogin.UnLoginActivity;
import com.calverio.freeback.util.UserSession;
import com.calverio.lib.config.EnvConfig;
import com.calverio.lib.net.RetrofitClient;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import stubserver.StubServer;

/** Logout, language, country and the hidden environment switch (SettingActivity). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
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
     * Reads the token from the app's session; an empty string after logout means the session was
     * cleared.
     */
    private static String token() {
        return UserSession.getInstance(RuntimeEnvironment.getApplication()).getToken();
    }

    /** Opens a SettingSelectActivity row list from the settings entry with this text. */
    private static SettingSelectActivity select(SettingActivity settings, String entry) {
        AppDriver.click(settings.getWindow().getDecorView(), entry);
        return (SettingSelectActivity) AppDriver.next();
    }

    /** Picks a language row; SettingActivity gets the result and rebuilds main + settings. */
    private static SettingActivity chooseLanguage(SettingActivity settings, String entry, String checked, String row) {
        // The select activity is started for a result, and Robolectric does not deliver results on
        // its own. The started intent and the select screen's result code are therefore passed
        // back to settings by hand, and the next activity is then the rebuilt SettingActivity.
        SettingSelectActivity select = select(settings, entry);
        assertEquals(checked, checkedRow(select));
        AppDriver.click(select.getWindow().getDecorView(), row);
        assertTrue(select.isFinishing());
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivityForResult().intent,
                shadowOf(select).getResultCode(), null);
        return (SettingActivity) AppDriver.next();
    }

    private static String checkedRow(SettingSelectActivity select) {
        RecyclerView list = select.findViewById(R.id.recycler_view);
        // The checked row is the one whose item_select mark is visible. Only rows currently laid
        // out are searched, and null means none of them was checked.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.item_select).getVisibility() == View.VISIBLE) {
                return ((TextView) list.getChildAt(i).findViewById(R.id.item_tv)).getText().toString();
            }
        }
        return null;
    }

    private static void tapTitle(SettingActivity settings, int times) {
        // The switch counts title taps: ten taps open nothing, and the eleventh opens the
        // environment dialog, as the environment test shows.
        for (int i = 0; i < times; i++) {
            settings.findViewById(R.id.toolbar_title).performClick();
        }
    }

    private static void waitForRestart() {
        // The app ends its own process to restart. The killed flag is cleared so that the next
        // wait for a restart does not pass at once, and the splash must have been started before
        // the process is restarted.
        AppDriver.waitUntil(() -> ShadowProcess.wasKilled(Process.myPid()));
        ShadowProcess.clearKilledProcesses();
        Flows.started(SplashActivity.class);
        AppDriver.restartProcess();
    }

    @Test
    public void logoutEndsTheTokenOnTheServerAndTheSessionAndShowsTheHomeTab() throws Exception {
        MainActivity main = Flows.facebookLogin(Flows.landing(Flows.home("Malaysia", "RM")));
        String token = token();
        // The token works on the server before logout, so the expired code afterwards comes from
        // the logout itself.
        assertEquals(StubServer.OK, Flows.codeFor(server.baseUrl(), token));
        SettingActivity settings = Flows.settings(main);

        AppDriver.click(settings.getWindow().getDecorView(), "Log out");
        // The first Log out is the settings entry; the second is the button of the confirm dialog
        // it opens.
        AppDriver.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Log out");
        AppDriver.waitUntil(settings::isFinishing);

        assertEquals(StubServer.LOGIN_EXPIRED, Flows.codeFor(server.baseUrl(), token));
        assertEquals("", token());
        assertNull(UserSession.getInstance(settings).getLoginInfo());
        // After logout the app returns to the main screen on its home tab with the current
        // country's list, and the account tab shows the landing again.
        Flows.started(MainActivity.class);
        assertEquals(R.id.navigation_home, main.<com.google.android.material.bottomnavigation.BottomNavigationView>findViewById(R.id.navigation).getSelectedItemId());
        assertTrue(AppDriver.screen(main).contains("RM"));
        assertTrue(Flows.landing(main) instanceof UnLoginActivity);
    }

    @Test
    public void logoutWithATokenTheServerAlreadyEndedStillEndsTheSession() throws Exception {
        MainActivity main = Flows.facebookLogin(Flows.landing(Flows.home("Malaysia", "RM")));
        SettingActivity settings = Flows.settings(main);
        // Ends the token directly on the server, as another device would, before the app's own
        // logout.
        HttpURLConnection elsewhere = (HttpURLConnection) new URL(server.baseUrl() + "/v1/user/logout").openConnection();
        elsewhere.setRequestMethod("POST");
        elsewhere.setRequestProperty("Access-Token", token());
        assertEquals(200, elsewhere.getResponseCode());

        AppDriver.click(settings.getWindow().getDecorView(), "Log out");
        AppDriver.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Log out");
        AppDriver.waitUntil(settings::isFinishing);
        // The app's logout request meets the expired login, yet the session is still cleared and
        // the landing shows.
        assertEquals("登录状态已过期请重新登录", Flows.toast());
        assertNull(UserSession.getInstance(settings).getLoginInfo());
        assertTrue(Flows.landing(main) instanceof UnLoginActivity);
    }

    @Test
    public void countryOfALoggedOutUserAsksPlainlyCancelKeepsItAndTheSameCountryOnlyCloses() {
        MainActivity main = Flows.home("Malaysia", "RM");
        Flows.landing(main).findViewById(R.id.ibSetting).performClick();
        SettingActivity settings = (SettingActivity) AppDriver.next();

        SettingSelectActivity select = select(settings, "Country");
        // Choosing the country already set just closes the list and toasts its name, with no
        // confirmation or restart.
        AppDriver.click(select.getWindow().getDecorView(), "Malaysia");
        assertTrue(select.isFinishing());
        assertEquals("Malaysia", Flows.toast());

        Flows.landing(main).findViewById(R.id.ibSetting).performClick();
        select = select((SettingActivity) AppDriver.next(), "Country");
        AppDriver.click(select.getWindow().getDecorView(), "Singapore");
        // A logged-out user gets the plain switch confirm. Cancel leaves the list open with the
        // old country still checked.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(select.getString(R.string.country_switch_confirm), shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppDriver.pass(100);
        assertEquals("Malaysia", checkedRow(select));

        AppDriver.click(select.getWindow().getDecorView(), "Singapore");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming restarts the app. The relaunched home list shows the new country's prices in
        // dollars and none in RM.
        waitForRestart();
        Activity restarted = AppDriver.launch();
        AppDriver.waitUntil(() -> AppDriver.screen(restarted).contains("Stainless Water Bottle"));
        assertTrue(AppDriver.screen(restarted).contains("$"));
        assertFalse(AppDriver.screen(restarted).contains("RM"));
    }

    @Test
    public void countryRowTappedBeforeAnyCountryIsStoredAsksToSwitch() {
        // Opened directly, without any first run, so no country is stored yet; even the row the
        // first run would have picked asks for a switch.
        SettingSelectActivity select = select(Robolectric.setupActivity(SettingActivity.class), "Country");
        AppDriver.click(select.getWindow().getDecorView(), "Malaysia");
        assertEquals(select.getString(R.string.country_switch_confirm),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    @Test
    public void languageRowChosenIsTheLanguageOfTheScreensAndOfTheServersAnswers() {
        Flows.landing(Flows.home("Malaysia", "RM")).findViewById(R.id.ibSetting).performClick();
        // English starts checked and Chinese is picked. The rebuilt MainActivity is the next
        // activity after the new SettingActivity.
        SettingActivity settings = chooseLanguage((SettingActivity) AppDriver.next(), "Language", "English", "中文");
        MainActivity main = (MainActivity) AppDriver.next();
        // The goods name coming back in Chinese shows that the server's answers follow the
        // language, not just the app's own strings.
        AppDriver.waitUntil(() -> AppDriver.screen(main).contains("不锈钢水杯"));
        assertTrue(AppDriver.screen(main).contains("首页"));
        AppDriver.click(main.getWindow().getDecorView(), "邀请");
        AppDriver.waitUntil(() -> AppDriver.screen(main).contains("邀请好友注册"));

        // The rebuilt settings screen is now in Chinese, so its language entry is found by the
        // Chinese label.
        chooseLanguage(settings, "语言", "中文", "English");
        MainActivity english = (MainActivity) AppDriver.next();
        AppDriver.waitUntil(() -> AppDriver.screen(english).contains("Stainless Water Bottle"));
        assertTrue(AppDriver.screen(english).contains("Home"));
        AppDriver.click(english.getWindow().getDecorView(), "Invite");
        AppDriver.waitUntil(() -> AppDriver.screen(english).contains("Invite friends:"));
    }

    @Test
    public void countrySwitchLogsOutRestartsAndTheHomeListFollowsTheCountry() throws Exception {
        MainActivity main = Flows.facebookLogin(Flows.landing(Flows.home("Malaysia", "RM")));
        String token = token();
        SettingSelectActivity select = select(Flows.settings(main), "Country");

        assertEquals("Malaysia", checkedRow(select));
        AppDriver.click(select.getWindow().getDecorView(), "Philippines");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // A logged-in user gets the confirm that warns of logout. Accepting ends the token on the
        // server before the restart, as the expired code below shows.
        assertEquals(select.getString(R.string.country_switch_logout_confirm), shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRestart();

        assertEquals(StubServer.LOGIN_EXPIRED, Flows.codeFor(server.baseUrl(), token));
        MainActivity restarted = (MainActivity) AppDriver.launch();
        // Peso prices confirm that the home list follows the new country.
        AppDriver.waitUntil(() -> AppDriver.screen(restarted).contains("₱"));
        assertFalse(AppDriver.screen(restarted).contains("RM"));
        assertTrue(Flows.landing(restarted) instanceof UnLoginActivity);
    }

    @Test
    public void hiddenEnvironmentSwitchKeepsItsChoiceAcrossTheRestart() {
        Flows.landing(Flows.home("Malaysia", "RM")).findViewById(R.id.ibSetting).performClick();
        SettingActivity settings = (SettingActivity) AppDriver.next();
        // Ten taps must not open the dialog; the next tap does.
        tapTitle(settings, 10);
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        tapTitle(settings, 1);
        AlertDialog env = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(EnvConfig.ENV_TEST, env.getListView().getCheckedItemPosition());
        shadowOf(env).clickOnItem(EnvConfig.ENV_PRODUCTION);
        env.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRestart();
        // After the restart the network client points at the production base URL, so the choice
        // was stored and read back on launch.
        assertEquals(EnvConfig.getInstance().getBaseUrl(EnvConfig.ENV_PRODUCTION), RetrofitClient.getInstance().getBaseUrl());

        Activity main = AppDriver.launch();
        Flows.landing((MainActivity) main).findViewById(R.id.ibSetting).performClick();
        settings = (SettingActivity) AppDriver.next();
        // Eleven taps on the new screen reopen the dialog with production checked, which proves
        // the choice survived the restart.
        tapTitle(settings, 11);
        env = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(EnvConfig.ENV_PRODUCTION, env.getListView().getCheckedItemPosition());
        shadowOf(env).clickOnItem(EnvConfig.ENV_TEST);
        env.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRestart();

        Activity back = AppDriver.launch();
        // After switching back to test, the home list loads again with RM prices.
        AppDriver.waitUntil(() -> AppDriver.screen(back).contains("RM"));
    }
}
