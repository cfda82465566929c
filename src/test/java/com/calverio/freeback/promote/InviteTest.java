/*
 * Drives the invite tab of the main screen against a stub server, once as a signed-in inviter and
 * once logged out. Each test gets a fresh server from AppDriver.serve in setUp and stops it in
 * tearDown, so the accounts, codes and orders made in one test never reach the other. The
 * signed-in test builds its data on the server first and signs in afterwards, because the tab
 * reads income, friend count and recent incomes when it loads. The logged-out test stores a
 * language before starting so that the rule text can be checked in it.
 */
package com.calverio.freeback.promote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.TextView;

import com.calverio.freeback.AppDriver;
import com.calverio.freeback.R;
import com.calverio.freeback.ui.MainActivity;
import com.calverio.freeback.ui.dialog.ShareSelectDialogFragment;
import com.calverio.freeback.ui.unlogin.UnLoginActivity;
import com.calverio.lib.locale.LanguageUtils;
import com.facebook.share.widget.ShareDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The invite tab: income, friends, code, levels, rule, recent incomes, and sharing the invite. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {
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
    public void inviterSeesIncomeFriendsAndCodeCopiesItAndSharesTheInviteLink() {
        // The invitee registers with the inviter's code, which links the two accounts. Its paid
        // order of goods 101 (step 4, see Promote.order) produces the one success and the RM 2.55
        // income asserted below.
        server.createAccount("ann@example.com", Promote.PASSWORD, "Ann", null);
        String code = server.invitationCode("ann@example.com");
        server.createAccount("bob@example.com", Promote.PASSWORD, "Bobby", code);
        Promote.order(server, "bob@example.com", "101", 4);

        MainActivity main = Promote.signIn("ann@example.com");
        Promote.tab(main, R.id.navigation_vip);
        View tab = main.findViewById(R.id.ll_invite).getRootView();
        // The tab loads asynchronously. Waiting for both the code in the label and a populated
        // flipper makes sure the profile and the recent-income list have arrived before any value
        // is read.
        AppDriver.waitUntil(() -> Promote.text(tab, R.id.tv_code_label).contains(code)
                && ((AdapterViewFlipper) tab.findViewById(R.id.flipper)).getCurrentView() != null);
        assertEquals("RM 2.55", Promote.text(tab, R.id.tv_invite_amount));
        assertEquals("1", Promote.text(tab, R.id.tv_invite_success));
        // The two level cards carry the first- and second-level rates, 10% and 5%. The 10% rate
        // matches the 2.55 income from the single first-level order.
        assertTrue(Promote.text(tab.findViewById(R.id.cl_levela), R.id.tv_description).contains("10%"));
        assertTrue(Promote.text(tab.findViewById(R.id.cl_levelb), R.id.tv_description).contains("5%"));
        assertTrue(Promote.text(tab, R.id.tv_invite_rule).contains("when they finish a trial you earn 10% of the goods price"));
        // The flipper's current page wraps the income text in a ViewGroup, so its first child is
        // the TextView holding a masked invitee name followed by the amount.
        View flipped = ((ViewGroup) ((AdapterViewFlipper) tab.findViewById(R.id.flipper)).getCurrentView()).getChildAt(0);
        String income = ((TextView) flipped).getText().toString();
        assertTrue(income, income.startsWith("Bo***") && income.endsWith("RM 2.55"));

        // Copy puts the raw invitation code on the clipboard, not the label text, and shows a
        // toast.
        tab.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(main.getString(2131820713), ShadowToast.getTextOfLatestToast());

        // Tapping the invite area opens the share choice. pass lets the dialog fragment attach
        // before it is looked up as the first ShareSelectDialogFragment.
        tab.findViewById(R.id.ll_invite).performClick();
        AppDriver.pass(10);
        ShareSelectDialogFragment share = Promote.fragment(main, ShareSelectDialogFragment.class, 0);
        share.getDialog().findViewById(R.id.dl_share_face_book_img).performClick();
        AppDriver.pass(10);
        // The shared link is the server base URL plus the invite path and the inviter's code, so
        // it points at the stub server of this test.
        assertEquals(server.baseUrl() + "/stub/invite?code=" + code, ShareDialog.getLastSharedContent().getContentUrl().toString());
        assertEquals(main.getString(2131821111), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedOutTheTabShowsPlaceholdersAndTheRuleInTheChosenLanguageAndInviteAsksToLogIn() {
        // Stores a language choice before the main screen exists, so the rule text that the
        // logged-out tab loads comes in that language.
        LanguageUtils.setLanguageSelect(RuntimeEnvironment.getApplication(), 1);
        MainActivity main = Promote.startMain();
        Promote.tab(main, R.id.navigation_vip);
        View tab = main.findViewById(R.id.ll_invite).getRootView();
        AppDriver.waitUntil(() -> Promote.text(tab, R.id.tv_invite_rule).contains("邀请好友注册并完成试用，可获得其试用商品价格 10% 的收益"));
        // Without a session, the income and friend fields keep a dash placeholder and the copy
        // view stays hidden.
        assertEquals("-", Promote.text(tab, R.id.tv_invite_amount));
        assertEquals("-", Promote.text(tab, R.id.tv_invite_success));
        assertEquals(View.GONE, tab.findViewById(R.id.v_copy).getVisibility());

        // With no session, Invite leads to the login landing instead of the share dialog.
        tab.findViewById(R.id.ll_invite).performClick();
        Activity next = AppDriver.next();
        assertEquals(UnLoginActivity.class, next.getClass());
    }
}
