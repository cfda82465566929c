/*
 * Robolectric tests for the newcomer goods reached from the home gift. They check the header row,
 * the goods rows, sold-out reminders, a used newcomer offer, ended and advance goods, the empty
 * view and retry after a failed load. Some tests restart the stub server on the same port with a
 * filtered copy of the goods seed. The file path goes in the stubserver.goods system property,
 * which the next StubServer.start reads, and tearDown clears it. newcomer edits seed entries while
 * filtering them. openGift is shared with HomeTest.
 */
package com.calverio.freeback.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calverio.freeback.AppDriver;
import com.calverio.freeback.R;
import com.calverio.freeback.constant.AppKeys;
import com.calverio.freeback.ui.MainActivity;
import com.calverio.freeback.ui.dialog.RemindDialogFragment;
import com.calverio.freeback.ui.home.detail.GoodsDetailActivity;
import com.calverio.freeback.ui.promote.tyro.TyroActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
public class TyroTest {
    /**
     * Reassigned by restart and by the retry test, so tearDown stops the live server.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppDriver.serve();
    }

    @After
    public void tearDown() {
        // Cleared before stopping, so later tests start their servers with the default seed.
        System.clearProperty("stubserver.goods");
        AppDriver.stop(server);
    }

    /** The gift on the home screen opens the newcomer goods; returns them once the list has loaded. */
    static TyroActivity openGift(MainActivity main) {
        main.findViewById(R.id.iv_gift).performClick();
        TyroActivity tyro = (TyroActivity) AppDriver.next();
        // More than one row is required because the header row is always present; the header plus
        // at least one more row means the goods or the empty view arrived.
        AppDriver.waitUntil(() -> tyro.findViewById(R.id.rv).getVisibility() == View.VISIBLE && ((RecyclerView) tyro.findViewById(R.id.rv)).getAdapter().getItemCount() > 1);
        return tyro;
    }

    @Test
    public void theGiftListsTheNewcomerGoodsUnderTheirHeaderAndARowOpensItsNewcomerDetail() {
        TyroActivity tyro = openGift(Shopper.startMain());
        RecyclerView list = tyro.findViewById(R.id.rv);
        // The header plus goods 115 and 116.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Newcomer trials\nGoods for new users only\n", Shopper.texts(Shopper.row(list, 0)));
        View row = Shopper.row(list, 1);
        assertEquals("USB-C Cable\n50 left\nPrice RM 9.9\nGet it for RM0\n", Shopper.texts(row));
        assertTrue(Shopper.texts(Shopper.row(list, 2)).startsWith("Sunscreen SPF50\n"));

        Shopper.row(list, 1).findViewById(R.id.btn_action).performClick();
        GoodsDetailActivity detail = (GoodsDetailActivity) AppDriver.next();
        // The action button opens 115's detail with the newcomer flag set, so the detail shows
        // newcomer wording.
        assertEquals("115", detail.getIntent().getStringExtra(AppKeys.GOODS_ID));
        assertTrue(detail.getIntent().getBooleanExtra(AppKeys.GOODS_ISTYRO, false));
        AppDriver.waitUntil(() -> detail.findViewById(R.id.bottom_layout).isShown());
        String shown = AppDriver.screen(detail);
        assertTrue(shown, shown.contains("  Newcomer cash back RM 9.9\n") && shown.contains("  Newcomer\n"));
    }

    @Test
    public void soldOutNewcomerGoodsRemindAUsedOfferDisablesApplyEndedGoodsSayEnded() {
        server.createAccount("cai@example.com", Shopper.PASSWORD, "Cai", null);
        MainActivity main = Shopper.signIn("cai@example.com");
        // Cai orders 115. Fifty other accounts then order 116, which leaves its row at 0 left.
        Shopper.apply(server, "cai@example.com", "115");
        for (int i = 0; i < 50; i++) {
            server.createAccount("n" + i + "@example.com", Shopper.PASSWORD, "N" + i, null);
            Shopper.apply(server, "n" + i + "@example.com", "116");
        }
        TyroActivity tyro = openGift(main);
        RecyclerView list = tyro.findViewById(R.id.rv);
        // sold out: the button asks to be reminded
        assertEquals("Sunscreen SPF50\nSold out\n0 left\nPrice RM 32\nDetails\n", Shopper.texts(Shopper.row(list, 2)));
        Shopper.row(list, 2).findViewById(R.id.btn_action).performClick();
        // Here the remind dialog is added to the activity's own manager, unlike on the home
        // screen.
        AppDriver.waitUntil(() -> tyro.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof RemindDialogFragment));
        Shopper.row(list, 2).findViewById(R.id.click_area).performClick();
        GoodsDetailActivity detail = (GoodsDetailActivity) AppDriver.next();
        AppDriver.waitUntil(() -> detail.findViewById(R.id.bottom_layout).isShown());
        TextView apply = detail.findViewById(R.id.submit_tv);
        // Cai already used the newcomer offer on 115, so the detail of 116 shows the
        // already-purchased text and apply is disabled.
        assertEquals(detail.getString(R.string.you_already_purchased_this_tyro_product), apply.getText().toString());
        assertFalse(apply.isEnabled());

        // Moves the server clock 31 days ahead: 31·24·3600·1000 = 2,678,400,000 ms. The L keeps
        // this in long arithmetic, because it exceeds int's maximum of 2,147,483,647.
        server.shiftClock(31L * 24 * 3600 * 1000);
        AppDriver.pullToRefresh(tyro.findViewById(R.id.swipe));
        AppDriver.waitUntil(() -> Shopper.texts(Shopper.row(list, 1)).contains("Ended"));
        // Once 115 has ended, its row hides its action button.
        assertEquals(View.GONE, Shopper.row(list, 1).findViewById(R.id.btn_action).getVisibility());
    }

    /** The server starts again on its port with the goods seed as keep leaves it (false drops a goods). */
    private void restart(Predicate<JsonObject> keep) throws Exception {
        // The app keeps its server address, so the new server must listen on the same port.
        int port = server.port();
        server.stop();
        Path seed = Files.createTempFile("goods", ".json");
        JsonArray goods = new JsonArray();
        // Reads the project's goods seed and copies over only the entries keep accepts. Edits keep
        // makes to an entry go into the written seed.
        for (JsonElement g : JsonParser.parseString(Files.readString(Path.of("stubs/server/goods.json"))).getAsJsonArray()) {
            if (keep.test(g.getAsJsonObject())) {
                goods.add(g);
            }
        }
        Files.writeString(seed, goods.toString());
        // Set before start, so the new server loads the filtered seed.
        System.setProperty("stubserver.goods", seed.toString());
        server = StubServer.start(port);
    }

    /** 116 becomes an advance goods; 115 has ended, or is withdrawn. */
    private static boolean newcomer(JsonObject g, boolean withdrawn) {
        // Mutates the entry in place: 116 becomes an advance goods and 115 gets a negative
        // endInHours. Returns false only for 115 when withdrawn is set.
        String id = g.get("id").getAsString();
        if (id.equals("116")) {
            g.addProperty("type", "advance");
        } else if (id.equals("115")) {
            g.addProperty("endInHours", -1);
        }
        return !(withdrawn && id.equals("115"));
    }

    @Test
    public void aRefreshShowsTheNewcomerGoodsAsTheyNowAreAndNoneLeavesOnlyTheEmptyView() throws Exception {
        restart(g -> newcomer(g, false));
        TyroActivity tyro = openGift(Shopper.startMain());
        RecyclerView list = tyro.findViewById(R.id.rv);
        SwipeRefreshLayout swipe = tyro.findViewById(R.id.swipe);
        // With 115 ended, row 1 shows Ended.
        assertTrue(Shopper.texts(Shopper.row(list, 1)).contains("Ended"));

        // the row that showed the ended goods now shows the advance one, with its button
        restart(g -> newcomer(g, true));
        // 115 is dropped from the seed, so the refreshed list holds the header and the advance
        // goods 116.
        AppDriver.pullToRefresh(swipe);
        AppDriver.waitUntil(() -> !swipe.isRefreshing());
        assertEquals(2, list.getAdapter().getItemCount());
        // The reused row must show its button again and lose the Ended label left from 115.
        assertEquals(View.VISIBLE, Shopper.row(list, 1).findViewById(R.id.btn_action).getVisibility());
        assertFalse(Shopper.texts(Shopper.row(list, 1)).contains("Ended"));

        // no newcomer goods, twice: the rows go and one empty view stays
        restart(g -> g.get("newbieTask").getAsInt() == 0);
        // Refreshes twice to show the empty view is not added a second time: the count stays two,
        // header and empty view.
        for (int i = 0; i < 2; i++) {
            AppDriver.pullToRefresh(swipe);
            AppDriver.waitUntil(() -> !swipe.isRefreshing());
            assertEquals(2, list.getAdapter().getItemCount());
            assertEquals("No goods yet\n", Shopper.texts(Shopper.row(list, 1)));
        }
    }

    @Test
    public void noNewcomerGoodsShowTheEmptyViewUnderTheHeaderAFailedLoadOffersRetry() throws Exception {
        // Taken before restart, which keeps the same port anyway, for the start after the failure.
        int port = server.port();
        restart(g -> g.get("newbieTask").getAsInt() == 0);
        MainActivity main = Shopper.startMain();
        TyroActivity tyro = openGift(main);
        RecyclerView list = tyro.findViewById(R.id.rv);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(Shopper.texts(Shopper.row(list, 0)).startsWith("Newcomer trials\n"));
        assertEquals("No goods yet\n", Shopper.texts(Shopper.row(list, 1)));

        server.stop();
        // Cleared so the server started below uses the full seed, which brings back both newcomer
        // goods after retry.
        System.clearProperty("stubserver.goods");
        AppDriver.pullToRefresh(tyro.findViewById(R.id.swipe));
        View root = tyro.getWindow().getDecorView();
        AppDriver.waitUntil(() -> AppDriver.button(root, tyro.getString(R.string.lt_retry)) != null);
        server = StubServer.start(port);
        AppDriver.button(root, tyro.getString(R.string.lt_retry)).performClick();
        // After retry, the header and the two newcomer goods from the full seed show.
        AppDriver.waitUntil(() -> list.getAdapter().getItemCount() == 3 && list.isShown());
        assertTrue(Shopper.texts(Shopper.row(list, 0)).startsWith("Newcomer trials\n"));
        assertTrue(Shopper.texts(Shopper.row(list, 2)).startsWith("Sunscreen SPF50\n"));
    }
}
