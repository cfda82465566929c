/*
 * Robolectric test of the remind button on sold-out and advance goods. It runs against a stub
 * server started in setUp and stopped in tearDown. A guest who taps remind is sent to login first.
 * A signed-in user then gets the remind dialog, or the server's message when a reminder already
 * exists. The helpers find the dialog fragment inside the home fragment's child manager, report
 * whether its dialog is showing, and close it through its confirm button.
 */
package com.calverio.freeback.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calverio.freeback.AppDriver;
import com.calverio.freeback.R;
import com.calverio.freeback.ui.MainActivity;
import com.calverio.freeback.ui.dialog.RemindDialogFragment;
import com.calverio.freeback.ui.unlogin.UnLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RemindTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppDriver.serve();
    }

    @After
    public void tearDown() {
        AppDriver.stop(server);
    }

    @Test
    public void remindOnSoldOutOrAdvanceGoodsNeedsLoginThenShowsTheDialogOrTheServersMessage() {
        server.createAccount("rita@example.com", Shopper.PASSWORD, "Rita", null);
        // A second account takes goods 102, so home row 1 is sold out.
        Shopper.taken(server, "102");
        MainActivity main = Shopper.startMain();
        View soldOut = Shopper.row(Shopper.list(main, 0), 1);
        // The sold-out row shows "0 left" twice and relabels its button as a remind button.
        assertEquals("0 left\nLED Desk Lamp\n0 left\nPrice RM 49\nSold out, remind me\n", Shopper.texts(soldOut));
        // As a guest, the remind tap leads to UnLoginActivity; login then brings back a
        // MainActivity.
        soldOut.findViewById(R.id.useTv).performClick();
        AppDriver.pass(10);
        MainActivity signed = (MainActivity) Shopper.login(AppDriver.next(), "rita@example.com");
        AppDriver.waitUntil(() -> Shopper.list(signed, 0).getAdapter().getItemCount() > 0);

        // The same tap, now signed in, opens the remind dialog.
        Shopper.row(Shopper.list(signed, 0), 1).findViewById(R.id.useTv).performClick();
        AppDriver.waitUntil(() -> remindShown(signed));
        dismissRemind(signed);

        RecyclerView advance = Shopper.list(signed, 1);
        Shopper.row(advance, 0).findViewById(R.id.useTv).performClick();
        AppDriver.waitUntil(() -> remindShown(signed));
        dismissRemind(signed);
        // The advance goods already has a reminder from the tap above, so the server's message is
        // shown as a toast and no dialog opens.
        Shopper.row(advance, 0).findViewById(R.id.useTv).performClick();
        AppDriver.waitUntil(() -> "You will already be reminded about this goods".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!remindShown(signed));
    }

    /** The remind dialog the goods page shows (in the home fragment's own manager), or null. */
    private static RemindDialogFragment remind(MainActivity main) {
        for (Fragment home : main.getSupportFragmentManager().getFragments()) {
            for (Fragment f : home.getChildFragmentManager().getFragments()) {
                if (f instanceof RemindDialogFragment) {
                    return (RemindDialogFragment) f;
                }
            }
        }
        return null;
    }

    private static boolean remindShown(MainActivity main) {
        RemindDialogFragment f = remind(main);
        return f != null && f.getDialog() != null && f.getDialog().isShowing();
    }

    private static void dismissRemind(MainActivity main) {
        // Needs a dialog to be present: with no remind fragment, or a fragment without a dialog,
        // this throws NullPointerException.
        remind(main).getDialog().findViewById(R.id.remind_confirm).performClick();
        AppDriver.pass(10);
    }
}
