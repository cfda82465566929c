/*
 * Tests for the trial order detail page, run end to end against a local test server. The page is
 * followed from entering the shop order number, through confirming receipt and picking and
 * uploading pictures, to the outcome of the server's audit and the cash back. Each test starts
 * from a signed-in new user and one order made through Orders. Server-side steps such as audit and
 * payment are triggered directly on StubServer. The assertions check the screen, toasts, the
 * picture grid and the bytes stored in the server's object bucket.
 */
package com.calverio.freeback.orders;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.calverio.freeback.AppDriver;
import com.calverio.freeback.R;
import com.calverio.freeback.ui.MainActivity;
import com.calverio.freeback.ui.order.detail.OrderDetailRepositoryImpl;
import com.calverio.freeback.ui.order.detail.TrialOrderDetailActivity;
import com.calverio.freeback.ui.wallet.MyWalletActivity;
import com.calverio.freeback.widget.OrderDetailProcessView1;
import com.calverio.freeback.widget.OrderDetailProcessView3;
import com.luck.picture.lib.config.PictureSelectionConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrialOrderDetailTest {
    /**
     * A fresh server is created for each test, so orders and stored objects never carry over
     * between tests.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppDriver.serve();
        // The account must exist before Orders.signIn logs in with the same email and password.
        server.createAccount(Orders.EMAIL, Orders.PASSWORD, "Olive", null);
    }

    @After
    public void tearDown() {
        // Stops the server even when a test fails, so the next test can start its own.
        AppDriver.stop(server);
    }

    @Test
    public void confirmedReceiptTakesPicturesThatGoToTheObjectStoreAndTheOrderToReview() throws Exception {
        Orders.signIn();
        // Goods 101 is the Stainless Water Bottle, sold on Lazada, as the goods-page test shows.
        String id = Orders.apply(101).get(0);
        TrialOrderDetailActivity detail = Orders.detail(id, "To order");
        // A new order is in the To order state, where the page offers the order-number entry that
        // opens the dialog enterNumber fills in.
        AppDriver.click(detail.getWindow().getDecorView(), "Enter order number");
        Orders.enterNumber("LZ-7781");
        AppDriver.waitUntil(() -> "To review".equals(Orders.status(detail)));
        assertTrue(AppDriver.screen(detail).contains("Lazada order no.: LZ-7781"));

        // Orders.tap is used here and below because the page ignores a second tap within 1.5 s.
        Orders.tap(detail, "Confirm receipt");
        AppDriver.waitUntil(() -> AppDriver.screen(detail).contains("Submit pictures"));
        Orders.tap(detail, "Submit pictures");
        // Submitting with an empty grid must only toast and send nothing, so the state does not
        // change.
        assertEquals("Please select pictures", Orders.toast());

        Orders.tapAddPicture(detail, true);
        List<File> files = Orders.pick(detail, "review1.jpg", "review2.jpg");
        // Two picked pictures plus the add cell at the end make three items.
        assertEquals(3, Orders.grid(detail).getAdapter().getItemCount());
        Orders.tap(detail, "Submit pictures");
        AppDriver.waitUntil(() -> "Under review".equals(Orders.status(detail)));
        assertTrue(AppDriver.screen(detail).contains("Your pictures are being reviewed"));
        // The loading tip must be gone once the upload and status change are done.
        assertFalse(Orders.spinning(detail));
        List<String> shown = ((OrderDetailProcessView3) detail.findViewById(R.id.process3)).getPicList();
        assertEquals(2, shown.size());
        for (File file : files) {
            byte[] picture = Files.readAllBytes(file.toPath());
            // Each object is stored under pay_code/ plus the file name, with the exact bytes that
            // pick wrote.
            assertArrayEquals(picture, server.object(StubServer.BUCKET, "pay_code/" + file.getName()));
            // The URL is the one the page keeps for each picture: the server's port, the
            // freeback-prod bucket path and the object key.
            String url = "http://localhost:" + server.port() + "/freeback-prod/pay_code/" + file.getName();
            assertTrue(shown.contains(url));
            // Opening the URL checks that the server serves back the same bytes it stored.
            try (InputStream in = new URL(url).openStream()) {
                assertArrayEquals(picture, in.readAllBytes());
            }
        }
    }

    @Test
    public void failedUploadNamesTheFailedPicturesAndStopsTheSpinner() throws Exception {
        Orders.signIn();
        String id = Orders.apply(101).get(0);
        TrialOrderDetailActivity detail = Orders.detail(id, "To order");
        AppDriver.click(detail.getWindow().getDecorView(), "Enter order number");
        Orders.enterNumber("LZ-7781");
        AppDriver.waitUntil(() -> "To review".equals(Orders.status(detail)));
        Orders.tap(detail, "Confirm receipt");
        AppDriver.waitUntil(() -> AppDriver.screen(detail).contains("Submit pictures"));

        // Denying the permission leads to a dialog whose Cancel closes it. No picker is started
        // and the grid keeps only its add cell.
        Orders.tapAddPicture(detail, false);
        AppDriver.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Cancel");
        assertFalse(Orders.pickerOpened());
        assertEquals(1, Orders.grid(detail).getAdapter().getItemCount());

        Orders.tapAddPicture(detail, true);
        // An empty grid allows the full five pictures.
        assertEquals(5, PictureSelectionConfig.getInstance().maxSelectNum);
        List<File> files = Orders.pick(detail, "a.jpg", "b.jpg", "c.jpg", "d.jpg", "e.jpg");
        // Five pictures plus the add cell make six items; getChildAt(5) below is that add cell.
        assertEquals(6, Orders.grid(detail).getAdapter().getItemCount());
        Orders.grid(detail).getChildAt(5).findViewById(R.id.mImg).performClick();
        // With five pictures chosen, the add cell only toasts and starts no picker.
        assertEquals("You can upload up to 5 pictures", Orders.toast());
        assertFalse(Orders.pickerOpened());

        // b.jpg is removed from disk after it was picked, so its upload fails. It sits at index 1
        // of the picked list, and the expected toast names picture 1.
        assertTrue(files.get(1).delete());
        Orders.tap(detail, "Submit pictures");
        AppDriver.waitUntil(() -> "Pictures 1 failed to upload, please try again".equals(Orders.toast()));
        assertFalse(Orders.spinning(detail));
        // A failed upload leaves the state unchanged and clears the spinner, while a.jpg, read
        // before the failure, is still stored.
        assertEquals("To review", Orders.status(detail));
        assertArrayEquals(Files.readAllBytes(files.get(0).toPath()), server.object(StubServer.BUCKET, "pay_code/a.jpg"));
    }
    @Test
    public void applyingOnTheGoodsPageOpensTheNewOrderWithItsApplySuccessDialog() throws Exception {
        MainActivity main = Orders.signIn();
        // The home list loads over the network, so the test waits for the goods before tapping it.
        AppDriver.waitUntil(() -> AppDriver.screen(main).contains("Stainless Water Bottle"));
        AppDriver.click(main.getWindow().getDecorView(), "Stainless Water Bottle");
        Activity goods = AppDriver.next();
        AppDriver.waitUntil(() -> AppDriver.screen(goods).contains("Apply to try it for RM0"));
        goods.findViewById(R.id.submit_tv).performClick();
        AppDriver.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Confirm");
        // The goods page finishes once the order is created and opens the new order's detail page.
        AppDriver.waitUntil(goods::isFinishing);
        Activity detail = AppDriver.next();
        assertEquals(1, server.orderIds(Orders.EMAIL).size());
        assertEquals("To order", Orders.status(detail));
        Dialog dialog = ShadowDialog.getLatestDialog();
        String shown = AppDriver.screen(detail);
        // The message is passed to assertTrue so that a failure prints the whole screen.
        assertTrue(shown, shown.contains("Applied! Now buy it on Lazada\n  Discount code: FBMY101"));

        // Copy must dismiss the dialog, toast and put only the code on the clipboard.
        AppDriver.click(dialog.getWindow().getDecorView(), "Copy");
        assertFalse(dialog.isShowing());
        assertEquals("Copied", Orders.toast());
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("FBMY101", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        Orders.tap(detail, "Go to buy");
        // No activity can handle the view intent yet, so the page toasts instead of starting one.
        assertEquals("The app is not installed", Orders.toast());
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        // A browser activity with an http view filter is registered, so the same tap now resolves
        // and starts the shop link.
        shadowOf(detail.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(detail.getPackageManager()).addIntentFilterForActivity(browser, web);
        Orders.tap(detail, "Go to buy");
        Intent shop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
        // The shop link comes from the test server's base URL and the goods id.
        assertEquals(server.baseUrl() + "/stub/shop/lazada/101", shop.getDataString());

        // an order to buy without a discount code shows no code row
        OrderDetailProcessView1 first = detail.findViewById(R.id.process1);
        first.setOrderStatus("Lazada", "", null);
        assertEquals(View.GONE, first.findViewById(R.id.tv_detail).getVisibility());
    }

    @Test
    public void failedReviewTakesNewPicturesBesideTheKeptOnesAndAPaidOrderLeadsToTheWallet() throws Exception {
        Orders.signIn();
        String id = Orders.apply(103).get(0);
        OrderDetailRepositoryImpl orders = new OrderDetailRepositoryImpl();
        // The repository calls move the order through the number and receipt steps without the UI;
        // blockingFirst waits for each one before the next.
        orders.enterOutOrderNo(id, "LZ-5150").blockingFirst();
        orders.confirmReceipt(id).blockingFirst();
        // The kept URL points at an object that is never put in the bucket, so the null check
        // below can show that it was not uploaded again.
        String kept = server.baseUrl() + "/freeback-prod/pay_code/kept.jpg";
        orders.uploadTryReport(id, new ArrayList<>(Collections.singletonList(kept))).blockingFirst();
        // A failed audit with a reason sends the order to Review failed.
        server.auditOrder(id, false, "Blurry pictures");

        TrialOrderDetailActivity detail = Orders.detail(id, "Review failed");
        assertTrue(AppDriver.screen(detail).contains("Reason: Blurry pictures"));
        // The kept picture plus the add cell make two items, so only four more pictures can be
        // chosen.
        assertEquals(2, Orders.grid(detail).getAdapter().getItemCount());
        Orders.tapAddPicture(detail, true);
        assertEquals(4, PictureSelectionConfig.getInstance().maxSelectNum);
        File added = Orders.pick(detail, "new.jpg").get(0);
        Orders.tap(detail, "Change review pictures");
        AppDriver.waitUntil(() -> "Under review".equals(Orders.status(detail)));
        String url = "http://localhost:" + server.port() + "/freeback-prod/pay_code/new.jpg";
        // The saved list keeps the old picture first and adds the new upload after it.
        assertEquals(Arrays.asList(kept, url), ((OrderDetailProcessView3) detail.findViewById(R.id.process3)).getPicList());
        assertArrayEquals(Files.readAllBytes(added.toPath()), server.object(StubServer.BUCKET, "pay_code/new.jpg"));
        assertNull(server.object(StubServer.BUCKET, "pay_code/kept.jpg"));

        server.auditOrder(id, true, null);
        server.payOrder(id);
        // A fresh detail page is opened so that it loads the paid state.
        TrialOrderDetailActivity paid = Orders.detail(id, "Completed");
        assertTrue(AppDriver.screen(paid).contains("Step 4: Cash back done"));
        Orders.tap(paid, "My wallet");
        Activity wallet = AppDriver.next();
        assertEquals(MyWalletActivity.class, wallet.getClass());
        // The wallet loads its flow list asynchronously, so the test waits until that view becomes
        // visible.
        AppDriver.waitUntil(() -> wallet.findViewById(R.id.ll_flow).getVisibility() == View.VISIBLE);
    }
}
