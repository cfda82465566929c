/*
 * Robolectric tests for the home screen against a stub server. They check the current and advance
 * goods lists with paging, refresh and failed-load retry, the per-country goods and prices, the
 * card pager, the gift entry, and when the newcomer dialog appears. Each test gets its own server
 * from setUp. Tests that simulate a network failure stop it and start a new one on the same port,
 * keeping the field current for tearDown. Row contents are read as line-joined text through
 * Shopper.texts, and lists are reached through Shopper.list and Shopper.row.
 */
package com.calverio.freeback.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calverio.freeback.AppDriver;
import com.calverio.freeback.R;
import com.calverio.freeback.ui.MainActivity;
import com.calverio.freeback.ui.dialog.TyroDialog;
import com.calverio.freeback.ui.home.detail.KnowMoreActivity;
import com.calverio.freeback.ui.promote.tyro.TyroActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Reassigned when a test restarts the server, so tearDown stops the running instance.
     */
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
    public void homeListsTheCountrysGoodsTenAPageAndOpensCardsAndGift() {
        MainActivity main = Shopper.startMain();
        RecyclerView current = Shopper.list(main, 0);
        // A page holds ten goods, so the first load shows ten rows out of Malaysia's twelve.
        assertEquals(10, current.getAdapter().getItemCount());
        View first = Shopper.row(current, 0);
        // Rows read top to bottom: title, stock, price, then the button text.
        assertEquals("Stainless Water Bottle\n20 left\nPrice RM 25.5\nTry it for RM0\n", Shopper.texts(first));
        CharSequence price = ((TextView) first.findViewById(R.id.priceTv)).getText();
        StrikethroughSpan[] struck = ((Spanned) price).getSpans(0, price.length(), StrikethroughSpan.class);
        // The strikethrough span runs to the end of the price text, so the whole shown price is
        // struck.
        assertEquals(price.length(), ((Spanned) price).getSpanEnd(struck[0]));
        // Row 0 shows the Lazada platform icon and row 1 the Shopee one.
        assertEquals(R.mipmap.platform_lazada, shadowOf(((ImageView) first.findViewById(R.id.goodSourceImg)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.platform_shopee, shadowOf(((ImageView) Shopper.row(current, 1).findViewById(R.id.goodSourceImg)).getDrawable()).getCreatedFromResId());

        // scrolling to the end loads page 2 (the last: 12 goods in Malaysia), then nothing more
        SmartRefreshLayout refresh = main.findViewById(R.id.srl_ontrial);
        // Scrolls to the tenth row first so the list is at its end when load-more fires.
        Shopper.row(current, 9);
        // Fires load-more and waits until page 2 has added its two goods, for twelve rows in all.
        AppDriver.pull(refresh, refresh::autoLoadMore, () -> current.getAdapter().getItemCount() == 12);
        assertTrue(Shopper.texts(Shopper.row(current, 11)).startsWith("Face Mask Pack\n"));
        // A further load-more finds no page 3. The footer then says No More Data and the count
        // stays at twelve.
        AppDriver.pull(refresh, refresh::autoLoadMore, () -> AppDriver.screen(main).contains("No More Data"));
        assertEquals(12, current.getAdapter().getItemCount());

        // pull to refresh: page 1 again, then paging works anew
        Shopper.row(current, 0);
        AppDriver.pull(refresh, refresh::autoRefresh, () -> current.getAdapter().getItemCount() == 10);
        Shopper.row(current, 9);
        // After a refresh, page numbering starts again, so load-more brings back page 2.
        AppDriver.pull(refresh, refresh::autoLoadMore, () -> current.getAdapter().getItemCount() == 12);

        // the advance tab: goods not started yet, with their start time and "Remind me"
        RecyclerView advance = Shopper.list(main, 1);
        assertEquals(2, advance.getAdapter().getItemCount());
        String coming = Shopper.texts(Shopper.row(advance, 0));
        // The start time in the middle of the row changes from run to run, so only the text before
        // and after it is compared.
        assertTrue(coming, coming.startsWith("LED Desk Lamp\nStarts ") && coming.endsWith("10 left\nPrice RM 49\nRemind me\n"));

        // the card pager shows its four cards (English ones here), the last opens KnowMoreActivity; the gift opens TyroActivity
        ViewPager cards = main.findViewById(R.id.card_view);
        assertEquals(4, cards.getAdapter().getCount());
        // The first card is the English drawable, matching the app's English locale in these
        // tests.
        assertEquals(R.drawable.one_en, shadowOf(((ImageView) cards.getChildAt(0)).getDrawable()).getCreatedFromResId());
        // Clicks the view whose text is the Know more string; the pager's last card carries it.
        AppDriver.click(main.findViewById(R.id.card_view), main.getString(R.string.lt_know_more));
        assertEquals(KnowMoreActivity.class, AppDriver.next().getClass());
        // Reuses TyroTest's helper, which clicks the gift and waits for the newcomer list.
        TyroTest.openGift(main);
    }

    @Test
    public void theChosenCountrysGoodsShowEndedAFailedLoadShowsTheFailedTipAndRetryLoadsAgain() {
        MainActivity main = Shopper.startMain("Thailand");
        RecyclerView current = Shopper.list(main, 0);
        assertEquals(3, current.getAdapter().getItemCount());
        // The same goods appear in Thailand with prices in baht.
        assertEquals("Stainless Water Bottle\n20 left\nPrice \u0e3f 191.25\nTry it for \u0e3f0\n", Shopper.texts(Shopper.row(current, 0)));
        View ended = Shopper.row(current, 2);
        // Ended goods put an Ended label first and hide their button (useTv), so no button text is
        // collected.
        assertEquals("Ended\nBluetooth Speaker\n20 left\nPrice \u0e3f 449.25\n", Shopper.texts(ended));
        assertEquals(View.GONE, ended.findViewById(R.id.useTv).getVisibility());

        // the next page fails: the failed tip covers the list; retry loads page 1, then paging goes on
        SmartRefreshLayout refresh = main.findViewById(R.id.srl_ontrial);
        int port = server.port();
        // Stopping the server makes the next page request fail.
        server.stop();
        // The condition is true at once, so the helper only triggers load-more; the failure is
        // waited for on the next line.
        AppDriver.pull(refresh, refresh::autoLoadMore, () -> true);
        View root = main.getWindow().getDecorView();
        AppDriver.waitUntil(() -> AppDriver.button(root, main.getString(R.string.lt_retry)) != null);
        // The failed tip replaces the list, so the refresh layout is not visible while the retry
        // button shows.
        assertTrue(refresh.getVisibility() != View.VISIBLE);
        server = StubServer.start(port);
        AppDriver.button(root, main.getString(R.string.lt_retry)).performClick();
        // Retry loads page 1 again: three rows, not appended, with the loading tip gone.
        AppDriver.waitUntil(() -> refresh.isShown() && current.getAdapter().getItemCount() == 3 && main.findViewById(R.layout.tips_loading) == null);
        Shopper.row(current, 2);
        // Thailand's three goods fit on one page, so the next load-more reports No More Data.
        AppDriver.pull(refresh, refresh::autoLoadMore, () -> AppDriver.screen(main).contains("No More Data"));
    }

    @Test
    public void theNewcomerDialogShowsOncePerUser() {
        server.createAccount("nina@example.com", Shopper.PASSWORD, "Nina", null);
        MainActivity first = Shopper.startMain();
        // On the guest's first run the newcomer dialog shows; it is closed here.
        tyro(first).findViewById(R.id.dialog_close).performClick();
        AppDriver.pass(10);
        assertNull(tyro(first));

        // A second launch skips the guide and goes straight to MainActivity, and the same guest
        // gets no dialog.
        MainActivity again = (MainActivity) AppDriver.launch();
        AppDriver.waitUntil(() -> Shopper.list(again, 0).getAdapter().getItemCount() > 0);
        assertNull(tyro(again));

        again.findViewById(R.id.navigation_account).performClick();
        AppDriver.pass(10);
        // Signing in as Nina counts as a new user, so the dialog shows again.
        MainActivity signed = (MainActivity) Shopper.login(AppDriver.next(), "nina@example.com");
        AppDriver.waitUntil(() -> tyro(signed) != null);
        tyro(signed).findViewById(R.id.dialog_btn).performClick();
        assertEquals(TyroActivity.class, AppDriver.next().getClass());

        MainActivity later = (MainActivity) AppDriver.launch();
        AppDriver.waitUntil(() -> Shopper.list(later, 0).getAdapter().getItemCount() > 0);
        // Gives the dialog time to appear before asserting it is absent. Without this pause the
        // null check could pass only because it ran too early.
        AppDriver.pass(500);
        assertNull(tyro(later));
    }

    /** The newcomer dialog the home screen shows, or null. */
    private static Dialog tyro(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                Dialog dialog = child instanceof TyroDialog ? ((TyroDialog) child).getDialog() : null;
                if (dialog != null && dialog.isShowing()) {
                    return dialog;
                }
            }
        }
        return null;
    }
}
