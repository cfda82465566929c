/*
 * Checks the wallet screens against a stub server: the balance, the paged transaction flow, the
 * coming amount and the list of amounts on their way. setUp creates the user. The tests seed
 * credits or reviewed orders on the server and make chosen requests fail with server.fail or
 * answer with server.answer. They drive refresh and load-more through AppDriver.pull and wait on
 * row counts or footer text.
 */
package com.calverio.freeback.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverio.freeback.AppDriver;
import com.calverio.freeback.R;
import com.calverio.freeback.ui.order.detail.TrialOrderDetailActivity;
import com.calverio.freeback.ui.wallet.MyWalletActivity;
import com.calverio.freeback.ui.wallet.received.AmountReceivedActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The wallet: balance, coming amount, the transaction flow 10 a page, the amounts on their way. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private StubServer server;

    @Before
    public void setUp() {
        Wallets.openClickGuard();
        server = AppDriver.serve();
        server.createAccount(Wallets.EMAIL, Wallets.PASSWORD, "Ann", null);
    }

    @After
    public void tearDown() {
        AppDriver.stop(server);
    }

    /**
     * 12 flows: the balance with its symbol (shown though the first flow page failed), the newest 10
     * with their kinds on a pull; a page that fails is asked again on the next pull (none skipped),
     * then "no more"; a refresh starts over at page 1.
     */
    @Test
    public void walletShowsTheBalanceAndTheFlowTenAPage() {
        String[] types = {"06", "08", "09"};
        // Credits of 1 to 12 give a balance of 1+2+…+12 = 78, shown as "RM 78"; the kind follows i
        // % 3, so Flow 12 gets "06", Flow 11 "09" and Flow 10 "08", matching the recurrence,
        // reward and back_fee labels checked below.
        for (int i = 1; i <= 12; i++) {
            server.credit(Wallets.EMAIL, "MY", types[i % 3], i, "Flow " + i);
        }
        // The first flow page fails once, and the balance must still show once the content layout
        // is visible and no overlay covers it.
        server.fail("/v1/wallet/flow/page", 1);
        Activity wallet = Wallets.openWallet();
        SmartRefreshLayout refresh = wallet.findViewById(R.id.refresh_layout);
        AppDriver.waitUntil(() -> wallet.findViewById(R.id.context_layout).getVisibility() == View.VISIBLE && !Wallets.overlaid(wallet));
        assertEquals("RM 78", Wallets.text(wallet, R.id.tv_amount));
        AppDriver.pull(refresh, refresh::autoRefresh, () -> Wallets.rows(wallet, R.id.rv_list) == 10);
        // Nothing is frozen for this user, so the coming amount stays hidden.
        assertEquals(View.GONE, wallet.findViewById(R.id.tv_coming_amount).getVisibility());
        String screen = AppDriver.screen(wallet);
        assertTrue(screen, screen.contains("Flow 12\n  +RM12\n  " + wallet.getString(R.string.recurrence)));
        assertTrue(screen, screen.contains("Flow 11\n  +RM11\n  " + wallet.getString(R.string.reward)));
        assertTrue(screen, screen.contains("Flow 10\n  +RM10\n  " + wallet.getString(R.string.back_fee)));
        // Flows come newest first, so the first page of 10 ends at Flow 3 and Flow 2 is not shown
        // yet.
        assertFalse(screen, screen.contains("Flow 2\n"));

        server.fail("/v1/wallet/flow/page", 1);
        // This load-more hits the failure and is not waited on; the next one must fetch page 2
        // with Flows 2 and 1, bringing the list to 12 with none skipped.
        AppDriver.pull(refresh, refresh::autoLoadMore, () -> true);
        AppDriver.pull(refresh, refresh::autoLoadMore, () -> Wallets.rows(wallet, R.id.rv_list) == 12);
        assertTrue(AppDriver.screen(wallet).contains("Flow 1\n  +RM1\n  " + wallet.getString(R.string.back_fee)));
        // A third load-more finds no more flows and shows the "nothing" footer without adding
        // rows.
        AppDriver.pull(refresh, refresh::autoLoadMore, () -> AppDriver.screen(wallet).contains(wallet.getString(R.string.srl_footer_nothing)));
        assertEquals(12, Wallets.rows(wallet, R.id.rv_list));

        // A refresh starts again at page 1, cutting the list back to 10 rows and clearing the
        // "nothing" footer.
        AppDriver.pull(refresh, refresh::autoRefresh, () -> Wallets.rows(wallet, R.id.rv_list) == 10);
        assertFalse(AppDriver.screen(wallet).contains(wallet.getString(R.string.srl_footer_nothing)));
    }

    /**
     * A reviewed order's refund is on its way: the order's "My wallet" shows it as coming, which opens the
     * amounts on their way; a failed list shows its error instead of loading for ever. With 11 on their
     * way, 10 show and a pull up that fails is asked again by the next (none skipped); an answer without
     * data ends the list, or on a refresh shows the empty tip.
     */
    @Test
    public void comingAmountOfAReviewedOrderOpensTheAmountsOnTheirWay() {
        // One reviewed order for goods 101 puts a refund on its way before the user signs in.
        reviewOrder(101);

        View tab = Wallets.accountTab(Wallets.signIn());
        tab.findViewById(R.id.tvOrderTypeAll).performClick();
        Activity orders = AppDriver.next();
        AppDriver.pass(1000);
        AppDriver.waitUntil(() -> {
            RecyclerView list = Wallets.find(orders.getWindow().getDecorView(), RecyclerView.class);
            return list != null && list.findViewHolderForAdapterPosition(0) != null;
        });
        Wallets.find(orders.getWindow().getDecorView(), RecyclerView.class).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.buttonTv).performClick();
        Activity detail = AppDriver.next();
        assertEquals(TrialOrderDetailActivity.class, detail.getClass());
        AppDriver.waitUntil(() -> detail.findViewById(R.id.bottom_ll2).getVisibility() == View.VISIBLE);
        // The "My wallet" entry in the detail's bottom bar opens the wallet screen checked below.
        AppDriver.click(detail.findViewById(R.id.bottom_ll2), detail.getString(R.string.lt_my_wallet));

        Activity wallet = AppDriver.next();
        assertEquals(MyWalletActivity.class, wallet.getClass());
        TextView coming = wallet.findViewById(R.id.tv_coming_amount);
        AppDriver.waitUntil(() -> coming.getVisibility() == View.VISIBLE && !Wallets.overlaid(wallet));
        assertEquals("Pending RM27.5", coming.getText().toString());
        // The refund is only pending, so it shows as the coming amount while the balance stays at
        // 0.
        assertEquals("RM 0", Wallets.text(wallet, R.id.tv_amount));

        Wallets.tap(coming);
        Activity received = AppDriver.next();
        assertEquals(AmountReceivedActivity.class, received.getClass());
        AppDriver.pass(1000);
        AppDriver.waitUntil(() -> Wallets.rows(received, R.id.recycler_view) == 1);
        String screen = AppDriver.screen(received);
        assertTrue(screen, screen.contains("Stainless Water Bottle") && screen.contains("  RM27.5\n"));

        received.finish();
        // With the frozen list failing once, the screen must show the retry text and leave the
        // refresh layout idle instead of loading.
        server.fail("/v1/wallet/frozen/page", 1);
        Wallets.tap(coming);
        Activity failed = AppDriver.next();
        AppDriver.pass(1000);
        AppDriver.waitUntil(() -> AppDriver.screen(failed).contains(failed.getString(R.string.lt_retry)));
        assertEquals(RefreshState.None, ((SmartRefreshLayout) failed.findViewById(R.id.refreshLayout)).getState());

        failed.finish();
        // Ten more reviewed orders make 11 amounts on their way, one more than a page of 10.
        for (int goods = 102; goods <= 111; goods++) {
            reviewOrder(goods);
        }
        Wallets.tap(coming);
        Activity more = AppDriver.next();
        AppDriver.pass(1000);
        AppDriver.waitUntil(() -> Wallets.rows(more, R.id.recycler_view) == 10);
        SmartRefreshLayout refresh = more.findViewById(R.id.refreshLayout);
        server.fail("/v1/wallet/frozen/page", 1);
        // The first load-more fails, and the second must still fetch the 11th row, with no retry
        // text left on screen.
        AppDriver.pull(refresh, refresh::autoLoadMore, () -> true);
        AppDriver.pull(refresh, refresh::autoLoadMore, () -> Wallets.rows(more, R.id.recycler_view) == 11);
        assertFalse(AppDriver.screen(more).contains(more.getString(R.string.lt_retry)));
        // A null body ends the list, so load-more shows the "nothing" footer and keeps the 11
        // rows; the same answer given again for a refresh shows the empty tip, which
        // Wallets.overlaid detects.
        server.answer("/v1/wallet/frozen/page", "null");
        AppDriver.pull(refresh, refresh::autoLoadMore, () -> AppDriver.screen(more).contains(more.getString(R.string.srl_footer_nothing)));
        assertEquals(11, Wallets.rows(more, R.id.recycler_view));
        server.answer("/v1/wallet/frozen/page", "null");
        AppDriver.pull(refresh, refresh::autoRefresh, () -> Wallets.overlaid(more));
    }

    /** An order of these goods, bought and its try report passed: its refund is on its way. */
    private void reviewOrder(int goods) {
        // Creates an order for the goods, enters a shop order number, confirms receipt, uploads a
        // try report and passes its audit, in the order an order goes through them; the id
        // returned by createOrder keys every later call.
        String id = Wallets.api(server, "POST", "/v1/order/" + goods + "/createOrder", "{}").getAsJsonObject().get("id").getAsString();
        Wallets.api(server, "POST", "/v1/order/" + id + "/SHOP" + id + "/enterOutOrderNo", "{}");
        Wallets.api(server, "GET", "/v1/order/" + id + "/confirmReceipt", null);
        Wallets.api(server, "POST", "/v1/order/uploadTryReport", "{\"orderId\":\"" + id + "\",\"tryReportUrlList\":[\"r.png\"]}");
        server.auditOrder(id, true, null);
    }
}
