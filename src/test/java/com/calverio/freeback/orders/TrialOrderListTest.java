/*
 * Tests for the trial order list: the account tab's entries each open the list on their own tab,
 * each tab holds orders in matching states and pages ten at a time, and entering a shop order
 * number from a row moves the order between tabs and onto its detail page. Orders are made and
 * moved through the app's repositories and the test server, and then read back through each tab's
 * RecyclerView. The tab index doubles as the position in the ViewPager's fragment tag.
 */
package com.calverio.freeback.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calverio.freeback.AppDriver;
import com.calverio.freeback.R;
import com.calverio.freeback.ui.MainActivity;
import com.calverio.freeback.ui.order.TrialOrderListActivity;
import com.calverio.freeback.ui.order.detail.OrderDetailRepositoryImpl;
import com.calverio.freeback.ui.order.detail.TrialOrderDetailActivity;
import com.calverio.freeback.ui.order.list.TrialOrderListFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrialOrderListTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppDriver.serve();
        server.createAccount(Orders.EMAIL, Orders.PASSWORD, "Olive", null);
    }

    @After
    public void tearDown() {
        AppDriver.stop(server);
    }

    /** The list page of the tab at this position. */
    private static TrialOrderListFragment tab(Activity list, int position) {
        // FragmentPagerAdapter tags each page "android:switcher:" plus the pager id and the
        // position, so a tab is found without reaching into the adapter. The fragment is null if
        // that page was never created.
        return (TrialOrderListFragment) ((FragmentActivity) list).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
    }

    private static RecyclerView rows(Activity list, int position) {
        // The rows of one tab. Counts read from the adapter do not depend on layout, but texts
        // need laid-out children.
        return tab(list, position).getView().findViewById(R.id.recycler_view);
    }

    /** Opens the order list from the account tab's entry that shows the text. */
    private static Activity open(MainActivity main, String entry) {
        // Each call starts a new list activity on top of the earlier ones; the caller keeps only
        // the one returned.
        AppDriver.click(main.getWindow().getDecorView(), entry);
        Activity list = AppDriver.next();
        assertEquals(TrialOrderListActivity.class, list.getClass());
        return list;
    }

    @Test
    public void accountEntriesOpenTheirTabAndEachTabListsItsStatesTenAPage() throws Exception {
        MainActivity main = Orders.signIn();
        // Eleven orders, one more than a page, so the All tab needs a second load.
        List<String> ids = Orders.apply(101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111);
        // Order 0 is canceled, order 1 gets only a number, and order 2 is taken through to paid;
        // the other eight stay To order.
        server.cancelOrder(ids.get(0));
        OrderDetailRepositoryImpl orders = new OrderDetailRepositoryImpl();
        orders.enterOutOrderNo(ids.get(1), "SP-1").blockingFirst();
        orders.enterOutOrderNo(ids.get(2), "LZ-2").blockingFirst();
        orders.confirmReceipt(ids.get(2)).blockingFirst();
        orders.uploadTryReport(ids.get(2), new ArrayList<>(Collections.singletonList(server.baseUrl() + "/r.jpg"))).blockingFirst();
        server.auditOrder(ids.get(2), true, null);
        server.payOrder(ids.get(2));

        main.findViewById(R.id.navigation_account).performClick();
        AppDriver.pass(100);
        String[] entries = {"All", "To order", "In progress", "Finished"};
        Activity list = null;
        // Each entry must open the list on the tab at its own index. The message names the entry
        // when the check fails.
        for (int i = 0; i < entries.length; i++) {
            list = open(main, entries[i]);
            assertEquals(entries[i], i, ((ViewPager) list.findViewById(R.id.view_pager)).getCurrentItem());
        }
        Activity shown = list;
        // Expected counts per tab: All shows the first page of 10 out of 11, To order 8, In
        // progress 1 (order 1), Finished 1 (order 2) and Canceled 1 (order 0).
        AppDriver.waitUntil(() -> rows(shown, 0).getAdapter().getItemCount() == 10 && rows(shown, 1).getAdapter().getItemCount() == 8
                && rows(shown, 2).getAdapter().getItemCount() == 1 && rows(shown, 3).getAdapter().getItemCount() == 1
                && rows(shown, 4).getAdapter().getItemCount() == 1);
        // The pause lets the rows get laid out so that texts can read them.
        AppDriver.pass(100);
        assertTrue(Orders.texts(rows(list, 1)).startsWith("Bluetooth Speaker\nPrice RM 59.9\nCash back RM 59.9\n"));
        assertTrue(Orders.texts(rows(list, 1)).contains("Go to order"));
        assertTrue(Orders.texts(rows(list, 2)).startsWith("LED Desk Lamp\n"));
        assertTrue(Orders.texts(rows(list, 2)).endsWith("Submit review\n"));
        assertTrue(Orders.texts(rows(list, 3)).startsWith("Bluetooth Speaker\n"));
        assertTrue(Orders.texts(rows(list, 3)).endsWith("Completed\n"));
        assertTrue(Orders.texts(rows(list, 4)).startsWith("Stainless Water Bottle\n"));
        assertTrue(Orders.texts(rows(list, 4)).endsWith("Canceled\n"));

        SmartRefreshLayout all = tab(list, 0).getView().findViewById(R.id.refresh_layout);
        // The first load-more brings in the eleventh order.
        AppDriver.pull(all, all::autoLoadMore, () -> rows(shown, 0).getAdapter().getItemCount() == 11);
        // The second load-more finds nothing and the footer says so, while the count stays at 11.
        AppDriver.pull(all, all::autoLoadMore, () -> Orders.texts(tab(shown, 0).getView()).endsWith("No More Data\n"));
        assertEquals(11, rows(list, 0).getAdapter().getItemCount());
    }

    @Test
    public void enteringTheShopOrderNumberOnARowMovesTheOrderInEveryTabAndTheDetail() throws Exception {
        MainActivity main = Orders.signIn();
        Orders.apply(101, 102);
        main.findViewById(R.id.navigation_account).performClick();
        AppDriver.pass(100);
        Activity list = open(main, "To order");
        // Both new orders are To order and sit on tab 1.
        AppDriver.waitUntil(() -> rows(list, 1).getAdapter().getItemCount() == 2);
        AppDriver.pass(100);

        // tap finds the first view with the text. The dialog shows that this is the Shopee order,
        // which the rest of the test shows is the LED Desk Lamp.
        Orders.tap(list, "Go to order");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Orders.texts(dialog.getWindow().getDecorView()).startsWith("Enter your Shopee order number\n"));
        // Blank input must be refused with a toast, leaving the dialog open.
        Orders.enterNumber("  ");
        assertEquals("Please enter the order number", Orders.toast());
        assertTrue(dialog.isShowing());
        Orders.enterNumber("SP-1001");
        // The order leaves tab 1 and shows up on tab 2, and the All tab is updated as well.
        AppDriver.waitUntil(() -> rows(list, 1).getAdapter().getItemCount() == 1 && rows(list, 2).getAdapter().getItemCount() == 1);
        AppDriver.pass(100);
        assertTrue(Orders.texts(rows(list, 2)).startsWith("LED Desk Lamp\n"));
        assertTrue(Orders.texts(rows(list, 2)).endsWith("Submit review\n"));
        assertTrue(Orders.texts(rows(list, 0)).startsWith("LED Desk Lamp\n"));
        assertTrue(Orders.texts(rows(list, 1)).startsWith("Stainless Water Bottle\n"));

        Orders.tap(list, "Go to order");
        assertTrue(Orders.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).startsWith("Enter your Lazada order number\n"));
        // The number is already taken by the other order, so the server's refusal shows as a toast
        // and the row stays put.
        Orders.enterNumber("SP-1001");
        AppDriver.waitUntil(() -> "This order number has already been used".equals(Orders.toast()));
        assertEquals(1, rows(list, 1).getAdapter().getItemCount());

        // The row's action view on the In progress tab opens that order's detail page.
        rows(list, 2).getChildAt(0).findViewById(R.id.doingTv).performClick();
        TrialOrderDetailActivity detail = (TrialOrderDetailActivity) AppDriver.next();
        AppDriver.waitUntil(() -> "To review".equals(Orders.status(detail)));
        assertTrue(AppDriver.screen(detail).contains("Shopee order no.: SP-1001"));
    }
}
