/*
 * Robolectric tests that drive the goods detail page against a stub server, reaching it from a
 * home row. They cover login before applying, order creation, the picture gallery, the rules page,
 * sharing, and the stock and duplicate-order cases. setUp starts a fresh server for each test and
 * tearDown stops it. Tests that need a failed load stop the server and start a new one on the same
 * port, then store it back in the field so tearDown stops the live instance. The helper open is
 * the shared way in: it taps a row and waits until the detail has loaded. Assertions read rendered
 * text through AppDriver.screen and read started activities through AppDriver.next and
 * AppDriver.started.
 */
package com.calverio.freeback.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calverio.freeback.AppDriver;
import com.calverio.freeback.R;
import com.calverio.freeback.constant.AppKeys;
import com.calverio.freeback.model.data.OrderDetail;
import com.calverio.freeback.ui.MainActivity;
import com.calverio.freeback.ui.common.PicturePreviewPage;
import com.calverio.freeback.ui.home.detail.GoodsDetailActivity;
import com.calverio.freeback.ui.home.detail.RuleActivity;
import com.calverio.freeback.ui.order.detail.TrialOrderDetailActivity;
import com.calverio.freeback.ui.unlogin.UnLoginActivity;
import com.facebook.share.widget.ShareDialog;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    /**
     * Reassigned whenever a test restarts the stub server, so tearDown always stops the instance
     * that is currently running.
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

    /** Taps the row's body and returns the goods detail it opens, once the server's detail shows. */
    static GoodsDetailActivity open(RecyclerView list, int position) {
        // Taps the row's contentLl body, so the tap goes to the row body rather than the row's
        // action button.
        Shopper.row(list, position).findViewById(R.id.contentLl).performClick();
        GoodsDetailActivity detail = (GoodsDetailActivity) AppDriver.next();
        // The detail counts as loaded only once bottom_layout is shown. Without this wait, callers
        // would assert against a page whose request has not answered yet.
        AppDriver.waitUntil(() -> detail.findViewById(R.id.bottom_layout).isShown());
        return detail;
    }

    @Test
    public void aRowOpensTheDetailAndApplyingAfterLoginOpensTheNewOrder() {
        // The account exists only on the server. The app starts as a guest, which is why applying
        // below first leads to UnLoginActivity.
        server.createAccount("ann@example.com", Shopper.PASSWORD, "Ann", null);
        MainActivity main = Shopper.startMain();
        GoodsDetailActivity detail = open(Shopper.list(main, 0), 0);
        String shown = AppDriver.screen(detail);
        for (String text : new String[]{"Stainless Water Bottle", "RM 25.5", "Full cash back RM 25.5", "Reward RM 2",
                "Free shipping", "Product: Buy it on Lazada with the discount code, then upload 3 photos of the goods.", "Apply to try it for RM0"}) {
            // Each text must appear as its own line, two spaces then the text then a newline. For
            // example, "  RM 25.5\n" is not found inside "Full cash back RM 25.5", because there
            // only one space comes before RM.
            assertTrue(text, shown.contains("  " + text + "\n"));
        }
        // The platform icon is checked by the drawable resource it was created from, here the
        // Lazada one for goods 101.
        assertEquals(R.drawable.home_lazada, shadowOf(((ImageView) detail.findViewById(R.id.iv_platform)).getDrawable()).getCreatedFromResId());

        detail.findViewById(R.id.submit_tv).performClick();
        Activity unLogin = AppDriver.next();
        assertEquals(UnLoginActivity.class, unLogin.getClass());
        // Logging in returns to the detail page, which must still carry goods id 101 so it can
        // reload the same goods.
        GoodsDetailActivity back = (GoodsDetailActivity) Shopper.login(unLogin, "ann@example.com");
        assertEquals("101", back.getIntent().getStringExtra(AppKeys.GOODS_ID));
        // Alongside the returned detail, the login has also queued a MainActivity start, which is
        // checked here.
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The returned detail loads again, so apply is only tapped once bottom_layout shows.
        AppDriver.waitUntil(() -> back.findViewById(R.id.bottom_layout).isShown());

        back.findViewById(R.id.submit_tv).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.dialog_order_btn).performClick();
        Activity orderPage = AppDriver.started();
        assertEquals(TrialOrderDetailActivity.class, orderPage.getClass());
        // Comparing a one-element list with all of Ann's orders on the server proves exactly one
        // order was created, and that it is the one passed to the order page as ORDER_DATA.
        assertEquals(server.orderIds("ann@example.com"), java.util.List.of(((OrderDetail) orderPage.getIntent().getSerializableExtra(AppKeys.ORDER_DATA)).getId()));
        assertTrue(back.isFinishing());
        AppDriver.waitUntil(() -> AppDriver.screen(orderPage).contains("Stainless Water Bottle"));
        // Home row 0 started at "20 left" (see HomeTest), so the new order must drop its shown
        // stock to 19.
        AppDriver.waitUntil(() -> Shopper.texts(Shopper.row(Shopper.list(main, 0), 0)).contains("\n19 left\n"));
    }

    @Test
    public void theDetailShowsItsGalleryItsPlatformsRulesAndSharesItsLink() {
        MainActivity main = Shopper.startMain();
        // a detail that fails to load hides its loading tip; a pull loads it again
        int port = server.port();
        server.stop();
        Shopper.row(Shopper.list(main, 0), 1).findViewById(R.id.contentLl).performClick();
        GoodsDetailActivity detail = (GoodsDetailActivity) AppDriver.next();
        AppDriver.waitUntil(() -> detail.findViewById(R.layout.layout_loading) == null);
        // The new server is stored back in the field so tearDown stops this instance, not the one
        // stopped above.
        server = StubServer.start(port);
        AppDriver.pullToRefresh(detail.findViewById(R.id.refreshLayout));
        AppDriver.waitUntil(() -> detail.findViewById(R.id.bottom_layout).isShown());

        Banner banner = detail.findViewById(R.id.banner);
        // Moves the banner one page forward without animation; pass(10) then lets the move settle
        // before the page is looked up.
        banner.setCurrentItem(banner.getCurrentItem() + 1, false);
        AppDriver.pass(10);
        // The banner's ViewPager2 keeps its pages in an inner RecyclerView at child 0. The click
        // goes to the view holder at the banner's current position.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        pages.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView.performClick();
        Activity preview = AppDriver.next();
        assertEquals(PicturePreviewPage.class, preview.getClass());
        // The preview receives both of goods 102's images in order.
        assertEquals(java.util.List.of(server.baseUrl() + "/stub/img/my-102-1.png", server.baseUrl() + "/stub/img/my-102-2.png"),
                preview.getIntent().getStringArrayListExtra("previewImageList"));
        // The preview opens at index 1, the second picture, after the banner was moved one page
        // forward.
        assertEquals(1, ((ViewPager) preview.findViewById(R.id.viewPager)).getCurrentItem());

        detail.findViewById(R.id.tv_rule).performClick();
        Activity rules = AppDriver.next();
        assertEquals(RuleActivity.class, rules.getClass());
        // Goods 102 is the Shopee row (HomeTest checks its icon), so its rules page talks about
        // paying on Shopee.
        assertTrue(AppDriver.screen(rules), AppDriver.screen(rules).contains("You pay on Shopee when ordering"));

        detail.findViewById(R.id.share_iv).performClick();
        AppDriver.pass(10);
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.dl_share_face_book_img).performClick();
        AppDriver.pass(10);
        // The shared link is the server's share path for goods 102, and a success toast must
        // follow the share.
        assertEquals(server.baseUrl() + "/stub/share/102", ShareDialog.getLastSharedContent().getContentUrl().toString());
        assertEquals(detail.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void applyingFollowsTheStockAnExistingOrderAndTheServersRefusal() {
        server.createAccount("bea@example.com", Shopper.PASSWORD, "Bea", null);
        // Another account takes goods 102, so the row and detail show no stock left.
        Shopper.taken(server, "102");
        MainActivity main = Shopper.signIn("bea@example.com");
        GoodsDetailActivity soldOut = open(Shopper.list(main, 0), 1);
        soldOut.findViewById(R.id.submit_tv).performClick();
        // Applying for sold-out goods only shows a toast; the server holds no order for Bea
        // afterwards.
        assertEquals(soldOut.getString(R.string.no_remaining_goods), ShadowToast.getTextOfLatestToast());
        assertTrue(server.orderIds("bea@example.com").isEmpty());

        // applied meanwhile on another device: the server refuses, the page stays
        GoodsDetailActivity detail = open(Shopper.list(main, 0), 0);
        // The order is created through the API after the detail has loaded, so the page still
        // offers to apply.
        String order = Shopper.apply(server, "bea@example.com", "101");
        detail.findViewById(R.id.submit_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_order_btn).performClick();
        AppDriver.waitUntil(() -> "You have already applied for this goods".equals(ShadowToast.getTextOfLatestToast()));
        // The refused request creates no second order. The server still lists only the order made
        // through the API.
        assertEquals(java.util.List.of(order), server.orderIds("bea@example.com"));
        // The page neither finishes nor starts another activity after the refusal.
        assertTrue(!detail.isFinishing() && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null);

        // once the page knows the order, apply opens it
        AppDriver.pullToRefresh(detail.findViewById(R.id.refreshLayout));
        // Waits until the refresh ends, so the page knows about the existing order before apply is
        // tapped.
        AppDriver.waitUntil(() -> !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) detail.findViewById(R.id.refreshLayout)).isRefreshing());
        detail.findViewById(R.id.submit_tv).performClick();
        // Once the page knows the order, apply skips the confirm dialog. It opens the order page
        // at once, passing the ORDER_ID string rather than the ORDER_DATA object used after a new
        // order.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TrialOrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(order, opened.getStringExtra(AppKeys.ORDER_ID));
        assertTrue(detail.isFinishing());
    }
}
