/*
 * Tests for the account tab of a signed-in user, run against a test server whose goods list is
 * enlarged before start. The checks cover the name, wallet amount, the waiting and in-progress
 * order badges and the income figures. Each entry must open its screen with the right extras, and
 * the tab must reload both when shown again and on pull to refresh. Orders are placed straight on
 * the server through Promote before or between the UI checks. The enlarged goods list lets one
 * user hold more than 99 orders, which the badge cap test needs.
 */
package com.calverio.freeback.promote;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.calverio.freeback.AppDriver;
import com.calverio.freeback.R;
import com.calverio.freeback.constant.AppKeys;
import com.calverio.freeback.ui.MainActivity;
import com.calverio.freeback.ui.account.AccountFragment;
import com.calverio.freeback.ui.account.SettingActivity;
import com.calverio.freeback.ui.order.TrialOrderListActivity;
import com.calverio.freeback.ui.promote.RevenueActivity;
import com.calverio.freeback.ui.promote.team.TeamActivity;
import com.calverio.freeback.ui.wallet.MyWalletActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/** The account tab: name, balance, order badges, income, its entries, and reloading. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private StubServer server;

    /** The stand-in's goods plus 100 more Malaysian ones (9000...9099), so one user can hold over 99 orders. */
    @Before
    public void setUp() throws IOException {
        Path seed = Paths.get("").toAbsolutePath();
        // Walks up from the working directory to the first ancestor that holds
        // stubs/server/goods.json.
        while (!Files.isRegularFile(seed.resolve("stubs/server/goods.json"))) {
            seed = seed.getParent();
        }
        JsonArray goods = JsonParser.parseString(Files.readString(seed.resolve("stubs/server/goods.json"))).getAsJsonArray();
        for (int i = 0; i < 100; i++) {
            // deepCopy is needed because addProperty changes the object it is called on. Without
            // the copy, all hundred entries would be one object ending with id 9099.
            JsonObject more = goods.get(0).getAsJsonObject().deepCopy();
            more.addProperty("id", String.valueOf(9000 + i));
            more.addProperty("countryAbridge", "MY");
            more.addProperty("type", "current");
            more.addProperty("newbieTask", 0);
            more.addProperty("launchNum", 20);
            goods.add(more);
        }
        // The enlarged list goes to a temp file that is deleted when the JVM exits.
        Path file = Files.createTempFile("goods", ".json");
        Files.writeString(file, goods.toString());
        file.toFile().deleteOnExit();
        // The property is set before AppDriver.serve and cleared in tearDown, so it is in place
        // only while this class's server runs.
        System.setProperty("stubserver.goods", file.toString());
        server = AppDriver.serve();
        server.createAccount("ann@example.com", Promote.PASSWORD, "Ann", null);
    }

    @After
    public void tearDown() {
        System.clearProperty("stubserver.goods");
        AppDriver.stop(server);
    }

    private static View openAccount(MainActivity main) {
        Promote.tab(main, R.id.navigation_account);
        View tab = Promote.fragment(main, AccountFragment.class, 0).getView();
        // The name appears once the user data arrives, so later reads start from a loaded tab.
        AppDriver.waitUntil(() -> Promote.text(tab, R.id.mUserNameTv).equals("Ann"));
        return tab;
    }

    private static Intent opened(View tab, int id) {
        tab.findViewById(id).performClick();
        // Takes the intent from the started-activity queue, so each entry is checked on its own
        // intent.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void accountShowsWalletOrdersAndIncomeOpensEachScreenAndReloadsWhenShownAgain() {
        // Bob signs up with Ann's invitation code, and his order is what gives Ann income.
        server.createAccount("bob@example.com", Promote.PASSWORD, "Bobby", server.invitationCode("ann@example.com"));
        Promote.order(server, "bob@example.com", "101", 4);
        Promote.order(server, "ann@example.com", "103", 0);
        Promote.order(server, "ann@example.com", "105", 0);
        Promote.order(server, "ann@example.com", "107", 1);

        MainActivity main = Promote.signIn("ann@example.com");
        View tab = openAccount(main);
        AppDriver.waitUntil(() -> Promote.text(tab, R.id.tvValAll).equals("2.55") && tab.findViewById(R.id.mDoingCountTv).isShown());
        // Ann's two orders placed with 0 give the waiting badge 2, and her order with 1 gives in
        // progress 1. The amount and both income figures are 2.55.
        assertEquals("RM 2.55|2|1|2.55", Promote.text(tab, R.id.mAmountTv) + "|" + Promote.text(tab, R.id.mWaitCountTv) + "|"
                + Promote.text(tab, R.id.mDoingCountTv) + "|" + Promote.text(tab, R.id.tvVal30));

        int[] orderEntries = {R.id.tvOrderTypeAll, R.id.tvOrderTypeWait, R.id.tvOrderTypeDoing, R.id.tvOrderTypeFinish};
        for (int index = 0; index < orderEntries.length; index++) {
            Intent orders = opened(tab, orderEntries[index]);
            assertEquals(TrialOrderListActivity.class.getName(), orders.getComponent().getClassName());
            // Each order entry passes its own tab index, 0 to 3, matching the tabs in the list
            // test.
            assertEquals(index, orders.getIntExtra(AppKeys.TABINDEX, -1));
        }
        assertEquals(MyWalletActivity.class.getName(), opened(tab, R.id.ibWallet).getComponent().getClassName());
        assertEquals(MyWalletActivity.class.getName(), opened(tab, R.id.mAmountTv).getComponent().getClassName());
        Intent settings = opened(tab, R.id.ibSetting);
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(true, settings.getBooleanExtra("IsLogin", false));
        assertEquals(TeamActivity.class.getName(), opened(tab, R.id.vTeam).getComponent().getClassName());
        assertEquals(RevenueActivity.class.getName(), opened(tab, R.id.vRevenue).getComponent().getClassName());

        Promote.tab(main, R.id.navigation_home);
        Promote.order(server, "ann@example.com", "109", 2);
        Promote.order(server, "bob@example.com", "103", 4);
        // Switching away and back must reload. The in-progress badge goes to 2 and the amount to
        // RM 8.54, while the waiting badge stays 2.
        Promote.tab(main, R.id.navigation_account);
        AppDriver.waitUntil(() -> Promote.text(tab, R.id.mDoingCountTv).equals("2") && Promote.text(tab, R.id.mAmountTv).equals("RM 8.54"));
        assertEquals("2", Promote.text(tab, R.id.mWaitCountTv));
    }

    @Test
    public void badgesCountOver99As99PlusSumEveryStateInProgressAndPullToRefreshReloadsThem() {
        // 100 orders placed with 0 push the waiting count past 99.
        for (int i = 0; i < 100; i++) {
            Promote.order(server, "ann@example.com", String.valueOf(9000 + i), 0);
        }
        MainActivity main = Promote.signIn("ann@example.com");
        View tab = openAccount(main);
        AppDriver.waitUntil(() -> tab.findViewById(R.id.mWaitCountTv).isShown());
        assertEquals("99+", Promote.text(tab, R.id.mWaitCountTv));
        // With nothing in progress the in-progress badge is hidden rather than showing 0.
        assertEquals(View.GONE, tab.findViewById(R.id.mDoingCountTv).getVisibility());

        Promote.order(server, "ann@example.com", "101", 1);
        Promote.order(server, "ann@example.com", "103", 2);
        Promote.order(server, "ann@example.com", "105", -3);
        Promote.order(server, "ann@example.com", "107", 3);
        Promote.order(server, "ann@example.com", "109", 4);
        // Only the pull reloads here, since the tab is never left. Four of the five new orders
        // must count as in progress.
        AppDriver.pullToRefresh(tab.findViewById(R.id.swipe));
        AppDriver.waitUntil(() -> tab.findViewById(R.id.mDoingCountTv).isShown() && Promote.text(tab, R.id.mAmountTv).equals("RM 27.5"));
        assertEquals("99+|4", Promote.text(tab, R.id.mWaitCountTv) + "|" + Promote.text(tab, R.id.mDoingCountTv));
    }
}
