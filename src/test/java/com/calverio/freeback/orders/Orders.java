/*
 * Helpers that the order tests use to drive the app under Robolectric against the test server.
 * signIn walks a fresh install through the first-run screens and an email login. apply and detail
 * create orders and open their detail page without going through the UI. The other helpers tap,
 * pick pictures, read toasts and collect screen text. Most steps hand control to AppDriver and
 * wait for the app to settle. tap keeps one static timestamp that all callers share, so taps are
 * spaced across page changes and across tests in the same JVM.
 */
package com.calverio.freeback.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.calverio.freeback.AppDriver;
import com.calverio.freeback.R;
import com.calverio.freeback.constant.AppKeys;
import com.calverio.freeback.ui.MainActivity;
import com.calverio.freeback.ui.home.detail.DetailRepositoryImpl;
import com.calverio.freeback.ui.login.LoginActivity;
import com.calverio.freeback.ui.order.detail.TrialOrderDetailActivity;
import com.calverio.freeback.ui.unlogin.UnLoginActivity;
import com.calverio.lib.manager.permission.AcpActivity;
import com.luck.picture.lib.PictureSelectorWeChatStyleActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** What the order tests share: a signed-in new user, orders applied for, the detail page, pictures picked. */
final class Orders {
    /**
     * These are the credentials each test class's setUp registers on the server, and signIn types
     * them into the login form.
     */
    static final String EMAIL = "olive@example.com";
    static final String PASSWORD = "abc12345";

    private Orders() {
    }

    /** First run (guide, Malaysia), account tab -> UnLoginActivity -> email login; the MainActivity the login opens. */
    static MainActivity signIn() {
        // The first activity is the guide; its enter button starts the main activity, which
        // AppDriver.next then returns.
        AppDriver.launch().findViewById(R.id.enterButton).performClick();
        Activity main = AppDriver.next();
        // The country dialog opens on first run, and picking Malaysia decides which goods and
        // texts the later assertions expect.
        AppDriver.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Malaysia");
        main.findViewById(R.id.navigation_account).performClick();
        // Lets queued work run so that the account tab, with no user signed in, can start
        // UnLoginActivity before next is called.
        AppDriver.pass(10);
        Activity unLogin = AppDriver.next();
        assertEquals(UnLoginActivity.class, unLogin.getClass());
        // The button is found by its shown text, read from resources so that it matches the app's
        // own string.
        AppDriver.click(unLogin.getWindow().getDecorView(), unLogin.getString(R.string.lt_login_with_email));
        Activity login = AppDriver.next();
        assertEquals(LoginActivity.class, login.getClass());
        ((EditText) login.findViewById(R.id.et_name)).setText(EMAIL);
        ((EditText) login.findViewById(R.id.et_password)).setText(PASSWORD);
        AppDriver.button(login.getWindow().getDecorView(), login.getString(R.string.lt_login)).performClick();
        // The cast holds because a successful login starts MainActivity; AppDriver.started returns
        // that activity and not the login screen.
        return (MainActivity) AppDriver.started();
    }

    /** Applies for each goods through the app's own create-order call; the new order ids. */
    static List<String> apply(int... goodsIds) {
        List<String> ids = new ArrayList<>();
        for (int goodsId : goodsIds) {
            // blockingFirst waits for the first response of the app's repository call, so each
            // order exists on the server before the next goods is applied for and before the
            // method returns. The ids come back in the same order as the goods ids passed in.
            ids.add(new DetailRepositoryImpl().createOrder(String.valueOf(goodsId)).blockingFirst().getData().getId());
        }
        return ids;
    }

    /** The order's detail page, opened with the intent the order list builds; waits for its state. */
    static TrialOrderDetailActivity detail(String orderId, String state) {
        // Only ORDER_ID is put in the intent, because that is all the page needs to load the order
        // itself.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrialOrderDetailActivity.class)
                .putExtra(AppKeys.ORDER_ID, orderId);
        // setup() takes the activity through create, start and resume, so its load request is
        // already sent when the wait begins.
        TrialOrderDetailActivity detail = Robolectric.buildActivity(TrialOrderDetailActivity.class, intent).setup().get();
        // The status is filled in only after the load returns, so the page is handed back only
        // once it shows the expected state; a wrong state keeps the wait going until AppDriver
        // gives up.
        AppDriver.waitUntil(() -> state.equals(status(detail)));
        return detail;
    }

    /** The state the detail page shows at its top. */
    static String status(Activity detail) {
        return ((TextView) detail.findViewById(R.id.status_tv)).getText().toString();
    }

    /** Types the number into the open order-number dialog and confirms it. */
    static void enterNumber(String number) {
        // The dialog is taken from ShadowDialog's latest one, so a dialog must already be open
        // when this is called.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_order_id_input)).setText(number);
        dialog.findViewById(R.id.input_order_id_confirm).performClick();
        // Gives the confirm handler time to validate, close the dialog or show a toast before the
        // caller checks the result.
        AppDriver.pass(10);
    }

    /**
     * Wall-clock time of the last tap made through tap. It starts at zero, so the first tap never
     * waits.
     */
    private static long lastTap;

    /** Taps the view showing the text once the page's fast-click guard (1.5 s of the wall clock) lets it through. */
    static void tap(Activity activity, String text) throws InterruptedException {
        // 1600 ms gives 100 ms of margin over the 1.5 s guard. For example, with the last tap at t
        // and now at t+400, the call sleeps 1200 ms; if more than 1600 ms have passed, max clamps
        // the sleep to 0.
        Thread.sleep(Math.max(0, lastTap + 1600 - System.currentTimeMillis()));
        AppDriver.click(activity.getWindow().getDecorView(), text);
        // The time is taken after the click, so the next wait is counted from when this tap
        // actually landed.
        lastTap = System.currentTimeMillis();
    }

    /** The detail's picture grid (step 3). */
    static RecyclerView grid(Activity detail) {
        RecyclerView grid = detail.findViewById(R.id.process3).findViewById(R.id.lv_pic);
        // The grid is measured 1000 px wide, at most 2000 px tall, and then laid out. RecyclerView
        // only creates its child views during layout, so without this getChildAt would find no
        // cells. The adapter count still reflects the data either way.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1000, grid.getMeasuredHeight());
        return grid;
    }

    /** Taps the grid's last cell (the add picture cell) and answers the permission request AcpActivity makes. */
    static void tapAddPicture(Activity detail, boolean grant) {
        RecyclerView grid = grid(detail);
        // The add cell is assumed to be the last laid-out child; this holds while the grid fits
        // within the 2000 px height.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.mImg).performClick();
        AppDriver.pass(10);
        Activity acp = AppDriver.next();
        assertEquals(AcpActivity.class, acp.getClass());
        ShadowActivity.PermissionsRequest request = shadowOf(acp).getLastRequestedPermission();
        // A new int array is all zeros, which is PackageManager.PERMISSION_GRANTED, so the grant
        // branch needs no fill.
        int[] results = new int[request.requestedPermissions.length];
        if (grant) {
            // Granting on the application shadow also makes later permission checks report
            // granted, and not only this one result.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        } else {
            // -1 is PackageManager.PERMISSION_DENIED, so every requested permission comes back
            // refused.
            java.util.Arrays.fill(results, -1);
        }
        // The result is delivered by hand because Robolectric shows no system permission dialog to
        // answer.
        acp.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        AppDriver.pass(10);
    }

    /** Whether the app asked for the picture picker since the last look (the queue of started activities is emptied). */
    static boolean pickerOpened() {
        boolean opened = false;
        // Each getNextStartedActivity call removes an intent from the queue. The loop therefore
        // empties the queue, and a second call returns false until something new is started.
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            // Intents without an explicit component, such as implicit view intents, are skipped
            // and never count as the picker.
            opened |= intent.getComponent() != null && PictureSelectorWeChatStyleActivity.class.getName().equals(intent.getComponent().getClassName());
        }
        return opened;
    }

    /** PictureSelector's answer: the files put on disk, compressed, handed to the callback the picker was opened with. */
    static List<File> pick(Activity detail, String... names) throws IOException {
        // The call also empties the started-activity queue, so a test that checks pickerOpened
        // afterwards starts from an empty queue.
        assertTrue(pickerOpened());
        List<File> files = new ArrayList<>();
        List<LocalMedia> result = new ArrayList<>();
        for (String name : names) {
            File file = new File(detail.getCacheDir(), name);
            // Each file gets unique content, so the tests can compare the uploaded bytes with the
            // file byte for byte.
            Files.write(file.toPath(), ("picture " + name).getBytes(StandardCharsets.UTF_8));
            LocalMedia media = new LocalMedia();
            // The content URI is only a label; the real bytes sit at the compress path, which is
            // marked as compressed so the app reads that file.
            media.setPath("content://media/external/images/media/" + name);
            media.setCompressed(true);
            media.setCompressPath(file.getPath());
            media.setMimeType("image/jpeg");
            result.add(media);
            files.add(file);
        }
        // The static listener holds the callback registered when the picker was opened; it is set
        // only if the app opened the picker beforehand, which the assert above checks.
        PictureSelectionConfig.listener.onResult(result);
        // The longer pause lets the grid take in the new pictures before callers count its items.
        AppDriver.pass(1000);
        return files;
    }

    /** Whether the page's loading tip is up. */
    static boolean spinning(Activity activity) {
        View tip = activity.findViewById(R.layout.layout_loading);
        // A missing view counts as not spinning.
        return tip != null && tip.isShown();
    }

    /** The text of the last toast, the app's own toast view included. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // ShadowToast gives no text for a toast built around a custom view. In that case the text
        // is read from that view's toastTv. When there is no toast at all, the null text is
        // returned.
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) toast.getView().findViewById(R.id.toastTv)).getText().toString();
    }

    /** The texts of the visible views under view, one a line. */
    static String texts(View view) {
        // A view that is INVISIBLE or GONE is skipped together with everything under it.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        // Empty TextViews add no line. Buttons are TextViews, so their labels appear too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            // Children are walked in order, depth first, so the lines follow the view tree. For
            // example, a row with the name "A" and a button "Go" gives "A\nGo\n".
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

}
