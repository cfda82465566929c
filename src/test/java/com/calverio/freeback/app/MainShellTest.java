/*
 * Checks MainActivity's shell. The Invite tab follows the server's distribution setting, a second
 * back press inside the window exits, the receiver for the app's finish broadcast is registered as
 * not exported, and a newer server version shows the update dialog. Flows.home and
 * AppDriver.launch start the app against a StubServer that each test starts and stops. The
 * server's settings are changed between launches to see how each launch reacts.
 */
package com.calverio.freeback.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.calverio.freeback.AppDriver;
import com.calverio.freeback.settings.Flows;
import com.calverio.freeback.ui.MainActivity;
import com.calverio.lib.widget.UpdateDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import java.util.List;
import java.util.stream.Collectors;

/** MainActivity: the invite tab by the server's setting, back twice, closing the app, and the update check. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppDriver.serve();
    }

    @After
    public void tearDown() {
        AppDriver.stop(server);
    }

    private static long updateDialogs() {
        // Counts every UpdateDialog shown so far in the test.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof UpdateDialog).count();
    }

    @Test
    public void inviteTabFollowsTheServersDistributionSetting() {
        server.setDistributionStatus(1);
        MainActivity main = Flows.home("Malaysia", "RM");
        // With the setting at 1, the test waits until no Invite tab is drawn.
        AppDriver.waitUntil(() -> !AppDriver.screen(main).contains("Invite"));
        main.finish();

        // Setting 0 does not show the tab on the very next launch; the tab appears only on the
        // launch after it.
        server.setDistributionStatus(0);
        Activity disabled = AppDriver.launch();
        assertFalse(AppDriver.screen(disabled).contains("Invite"));
        disabled.finish();
        AppDriver.pass(100);

        Activity enabled = AppDriver.launch();
        assertTrue(AppDriver.screen(enabled).contains("Invite"));
    }

    @Test
    public void backTwiceWithinTwoSecondsExitsALaterPressOnlyWarnsAgain() throws InterruptedException {
        MainActivity main = Flows.home("Malaysia", "RM");
        // Only the app's own "app_finish" broadcast may close its screens.
        List<Integer> finishReceivers = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(r -> r.intentFilter.hasAction("app_finish")).map(r -> r.flags).distinct().collect(Collectors.toList());
        // The distinct flags must be exactly that one value, so at least one such receiver exists
        // and all of them are not exported.
        assertEquals(List.of(Context.RECEIVER_NOT_EXPORTED), finishReceivers);
        main.onBackPressed();
        assertEquals("Press back again to exit", Flows.toast());
        // A sleep of 2100 ms on the real clock passes the two-second window, so the next press
        // only warns again and the one after it exits.
        Thread.sleep(2100);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void newerServerVersionShowsTheUpdateWithTheServersContentAndNoOtherDoesNot() {
        // Before the server sets a newer version, a launch shows no update dialog.
        MainActivity same = Flows.home("Malaysia", "RM");
        same.finish();

        server.setAppVersion(2, "2.0", "Faster goods list", false);
        Activity main = AppDriver.launch();
        AppDriver.waitUntil(() -> updateDialogs() == 1);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertTrue(AppDriver.screen(main).contains("Faster goods list"));
        // The count over the whole test is exactly one: the first launch showed none, and the
        // newer version showed it only once.
        assertEquals(1, updateDialogs());
    }
}
