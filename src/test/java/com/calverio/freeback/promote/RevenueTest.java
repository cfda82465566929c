/*
 * Checks the revenue screens reached from the account tab: the totals, one row per platform, and
 * the per-platform detail screen with its settled and pending lists. Every test builds a chain of
 * invitations and orders on the stub server before signing in, because the screens read that data
 * on load. openRevenue always starts from a new sign-in, so each test opens revenue exactly once,
 * from a fresh first run.
 */
package com.calverio.freeback.promote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calverio.freeback.AppDriver;
import com.calverio.freeback.R;
import com.calverio.freeback.ui.MainActivity;
import com.calverio.freeback.ui.promote.RevenueActivity;
import com.calverio.freeback.ui.promote.detail.RevenueDetailActivity;
import com.calverio.freeback.ui.promote.detail.RevenueDetailFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Revenue from the account tab: totals and rank, a row per platform, and its settled / pending details. */
@RunWith(RobolectricTestRunner.class)
public class RevenueTest {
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
     * Signs in, goes to the account tab and opens the revenue entry. The class check fails early
     * if the tap led elsewhere.
     */
    private Activity openRevenue(String email) {
        MainActivity main = Promote.signIn(email);
        Promote.tab(main, R.id.navigation_account);
        main.findViewById(R.id.vRevenue).performClick();
        Activity revenue = AppDriver.next();
        assertEquals(RevenueActivity.class, revenue.getClass());
        return revenue;
    }

    @Test
    public void revenueShowsTotalsAndPlatformsAndEachPlatformsSettledAndPendingIncomesPageByPage() {
        server.createAccount("ann@example.com", Promote.PASSWORD, "Ann", null);
        // Builds a two-level chain: the second account is invited by the first and the third by
        // the second. The first account therefore earns on the second at the first level and on
        // the third at the second level.
        server.createAccount("bob@example.com", Promote.PASSWORD, "Bobby", server.invitationCode("ann@example.com"));
        server.createAccount("cat@example.com", Promote.PASSWORD, "Catherine", server.invitationCode("bob@example.com"));
        for (String goods : new String[] {"101", "103", "105", "107", "109", "111", "115"}) {
            Promote.order(server, "bob@example.com", goods, 4);   // first level: 10 %
        }
        for (String goods : new String[] {"101", "103", "105", "107", "104"}) {
            Promote.order(server, "cat@example.com", goods, 4);   // second level: 5 %
        }
        // This order is reviewed but unpaid, so it counts as pending. The step-2 order below is
        // never reviewed and adds nothing.
        Promote.order(server, "cat@example.com", "109", 3);
        Promote.order(server, "cat@example.com", "111", 2);      // not yet reviewed: no income

        Activity revenue = openRevenue("ann@example.com");
        View root = revenue.getWindow().getDecorView();
        // Waiting for the second platform's name ensures the platform rows have loaded, not only
        // the totals.
        AppDriver.waitUntil(() -> AppDriver.screen(revenue).contains("shopee"));
        assertEquals("0", Promote.text(root, R.id.yesterday_revenue_val));
        // Week and month both equal 35.69 plus 1.5, the two platform amounts in the rows below.
        // Nothing was earned yesterday.
        assertEquals("37.19", Promote.text(root, R.id.week_revenue_val));
        assertEquals("37.19", Promote.text(root, R.id.month_revenue_val));
        assertEquals("100", Promote.text(root, R.id.card_num));
        String screen = AppDriver.screen(revenue);
        // The screen text lists each platform row's values in order, indented by view depth, so
        // the whole block is compared at once.
        assertTrue(screen, screen.contains("lazada\n  12\n  35.69\n  1.28\n  Details\n  shopee\n  1\n  1.5\n  0.0\n  Details\n"));

        // The first Details button belongs to the first row, so the detail screen opens for
        // lazada, as the intent extra confirms.
        AppDriver.click(root, revenue.getString(R.string.lt_details));
        Activity detail = AppDriver.next();
        assertEquals(RevenueDetailActivity.class, detail.getClass());
        assertEquals("lazada", detail.getIntent().getStringExtra("TARGET"));
        RevenueDetailFragment settled = Promote.fragment((RevenueDetailActivity) detail, RevenueDetailFragment.class, 0);
        RevenueDetailFragment pending = Promote.fragment((RevenueDetailActivity) detail, RevenueDetailFragment.class, 1);
        // The grow callback adds two new first-level invitees and ten paid orders between them,
        // turning the 11 settled rows into the 21 that pageThrough expects. The e prefix only
        // picks the account and is stripped to give the goods id.
        Promote.pageThrough(server, settled, () -> {
            server.createAccount("dan@example.com", Promote.PASSWORD, "Dan", server.invitationCode("ann@example.com"));
            server.createAccount("eve@example.com", Promote.PASSWORD, "Eve", server.invitationCode("ann@example.com"));
            for (String goods : new String[] {"101", "103", "105", "107", "109", "111", "115", "e101", "e103", "e105"}) {
                Promote.order(server, goods.startsWith("e") ? "eve@example.com" : "dan@example.com", goods.replace("e", ""), 4);
            }
        }, "settledStatus=SETTLED");
        RecyclerView pendingList = pending.getView().findViewById(R.id.recycler);
        // The pending tab lists only the reviewed but unpaid order, with a masked name, the goods
        // price 25.5 and the 1.28 income. 1.28 is 5% of 25.5 (1.275) shown to two places.
        AppDriver.waitUntil(() -> Promote.rows(pendingList) == 1);
        View row = pendingList.getLayoutManager().findViewByPosition(0);
        assertEquals("Cath*****|25.5|1.28", Promote.text(row, R.id.item_name) + "|" + Promote.text(row, R.id.item_amount)
                + "|" + Promote.text(row, R.id.item_fee));
    }

    /** Ann's revenue, whose only invitee Bob has an order of goods 101 moved on to this step. */
    private Activity revenueOfBobsOrder(int step) {
        server.createAccount("ann@example.com", Promote.PASSWORD, "Ann", null);
        server.createAccount("bob@example.com", Promote.PASSWORD, "Bobby", server.invitationCode("ann@example.com"));
        Promote.order(server, "bob@example.com", "101", step);
        return openRevenue("ann@example.com");
    }

    @Test
    public void withoutIncomeRevenueShowsZerosAndTheEmptyView() {
        // At step 2 the order is not yet reviewed, so no income exists. The totals show 0 and no
        // Details button is built.
        Activity revenue = revenueOfBobsOrder(2);
        String noData = revenue.getString(R.string.lt_no_data);
        AppDriver.waitUntil(() -> AppDriver.screen(revenue).contains(noData));
        View root = revenue.getWindow().getDecorView();
        assertEquals("0", Promote.text(root, R.id.week_revenue_val));
        assertEquals("0", Promote.text(root, R.id.card_num));
        assertTrue(AppDriver.button(root, revenue.getString(R.string.lt_details)) == null);
    }

    @Test
    public void aRefreshAnsweredWithoutStatisticsKeepsTheTotalsAndEmptiesTheList() {
        Activity revenue = revenueOfBobsOrder(4);
        AppDriver.waitUntil(() -> AppDriver.screen(revenue).contains("lazada"));
        // From here on the statistics endpoint answers null. After the pull, the list must be
        // emptied while the week total keeps the 2.55 from the first load.
        server.answer("/v1/distribution/incomeStatistics", "null");
        AppDriver.pullToRefresh(revenue.findViewById(R.id.swipe));
        String noData = revenue.getString(R.string.lt_no_data);
        AppDriver.waitUntil(() -> AppDriver.screen(revenue).contains(noData));
        assertEquals(0, Promote.rows(revenue.findViewById(R.id.recycler)));
        assertEquals("2.55", Promote.text(revenue.getWindow().getDecorView(), R.id.week_revenue_val));
    }
}
