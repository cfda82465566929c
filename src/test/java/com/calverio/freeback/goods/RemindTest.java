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
        Shopper.taken(server, "102");
        MainActivity main = Shopper.startMain();
        View soldOut = Shopper.row(Shopper.list(main, 0), 1);
        assertEquals("0 left\nLED Desk Lamp\n0 left\nPrice RM 49\nSold out, remind me\n", Shopper.texts(soldOut));
        soldOut.findViewById(R.id.useTv).performClick();
        AppDriver.pass(10);
        MainActivity signed = (MainActivity) Shopper.login(AppDriver.next(), "rita@example.com");
        AppDriver.waitUntil(() -> Shopper.list(signed, 0).getAdapter().getItemCount() > 0);

        Shopper.row(Shopper.list(signed, 0), 1).findViewById(R.id.useTv).performClick();
        AppDriver.waitUntil(() -> remindShown(signed));
        dismissRemind(signed);

        RecyclerView advance = Shopper.list(signed, 1);
        Shopper.row(advance, 0).findViewById(R.id.useTv).performClick();
        AppDriver.waitUntil(() -> remindShown(signed));
        dismissRemind(signed);
        Shopper.row(advance, 0).findViewById(R.id.useTv).performClick();
        AppDriver.waitUntil(() -> "You will already be reminded about this goods".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!remindShown(signed));
    }

    private static boolean remindShown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RemindDialogFragment && ((RemindDialogFragment) f).getDialog() != null && ((RemindDialogFragment) f).getDialog().isShowing()) {
                return true;
            }
        }
        return false;
    }

    private static void dismissRemind(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RemindDialogFragment) {
                ((RemindDialogFragment) f).getDialog().findViewById(R.id.remind_confirm).performClick();
            }
        }
        AppDriver.pass(10);
    }
}
