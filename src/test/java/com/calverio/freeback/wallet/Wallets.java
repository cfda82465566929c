/*
 * Drives the app under Robolectric through the steps the wallet tests share, and reads back what
 * the screens and the stub server show. signIn walks the first run to a signed-in MainActivity,
 * and openWallet, openWithdrawal, addPay and bindScreen chain on from it. Each of these waits
 * through AppDriver until the next screen has loaded and no tip covers it. tap and pick keep
 * wall-clock timestamps in static state, so repeated taps and picker requests land past the app's
 * debounce windows, and openClickGuard must reset that state before each test. api, card and field
 * call the StubServer directly with the test user's token, both to act as if from elsewhere and to
 * check what the server stored.
 */
package com.calverio.freeback.wallet;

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

import androidx.recyclerview.widget.RecyclerView;

import com.calverio.freeback.AppDriver;
import com.calverio.freeback.R;
import com.calverio.freeback.ui.MainActivity;
import com.calverio.freeback.ui.account.AccountFragment;
import com.calverio.freeback.ui.login.LoginActivity;
import com.calverio.freeback.ui.unlogin.UnLoginActivity;
import com.calverio.freeback.ui.wallet.MyWalletActivity;
import com.calverio.freeback.ui.wallet.bank.AddPayActivity;
import com.calverio.freeback.ui.wallet.withdrawal.WithdrawalActivity;
import com.calverio.lib.widget.tips.TipsContainer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/** What the wallet tests share: a new user's first run up to the signed-in wallet, the server's side, the picker's result. */
final class Wallets {
    /**
     * api also passes EMAIL to server.tokenFor, so the tests must create their account with this
     * address for those calls to carry a valid token.
     */
    static final String EMAIL = "ann@example.com";
    static final String PASSWORD = "abc12345";

    private Wallets() {
    }

    /** First run (guide, Malaysia), account tab -> UnLoginActivity -> email login; the MainActivity it opens. */
    static MainActivity signIn() {
        // The enter button leaves the guide, and the first-run country choice then shows as a
        // dialog over the next activity; Malaysia is picked by its visible text.
        AppDriver.launch().findViewById(R.id.enterButton).performClick();
        Activity main = AppDriver.next();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppDriver.click(dialog, main.getString(com.calverio.lib.R.string.country_malaysia));
        // With no session, the account tab starts UnLoginActivity instead of showing an account,
        // so the sign-in continues from there.
        main.findViewById(R.id.navigation_account).performClick();
        Activity unLogin = AppDriver.next();
        assertEquals(UnLoginActivity.class, unLogin.getClass());
        AppDriver.click(unLogin.getWindow().getDecorView(), unLogin.getString(R.string.lt_login_with_email));
        Activity login = AppDriver.next();
        assertEquals(LoginActivity.class, login.getClass());
        ((EditText) login.findViewById(R.id.et_name)).setText(EMAIL);
        ((EditText) login.findViewById(R.id.et_password)).setText(PASSWORD);
        AppDriver.button(login.getWindow().getDecorView(), login.getString(R.string.lt_login)).performClick();
        return (MainActivity) AppDriver.started();
    }

    /** The account tab, once it shows the user. */
    static View accountTab(MainActivity main) {
        main.findViewById(R.id.navigation_account).performClick();
        // account(main) is looked up again on every poll, because the fragment and its view may
        // not exist yet; the wait ends only once the user-name field holds the created account's
        // name, so callers see loaded profile data.
        AppDriver.waitUntil(() -> account(main) != null && account(main).getView() != null
                && text(account(main).getView(), R.id.mUserNameTv).equals("Ann"));
        return account(main).getView();
    }

    /**
     * Returns the first AccountFragment among the fragments currently attached, or null when there
     * is none yet, which the wait in accountTab relies on.
     */
    private static AccountFragment account(MainActivity main) {
        return (AccountFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(AccountFragment.class::isInstance).findFirst().orElse(null);
    }

    /** Sign in, then the account tab's wallet button. */
    static Activity openWallet() {
        // The wallet button is pressed only after accountTab has seen the profile load.
        accountTab(signIn()).findViewById(R.id.ibWallet).performClick();
        Activity wallet = AppDriver.next();
        assertEquals(MyWalletActivity.class, wallet.getClass());
        return wallet;
    }

    /** The wallet's withdraw button; the withdrawal screen once its wallet answered. */
    static Activity openWithdrawal(Activity wallet) {
        // Waits for context_layout to become visible before pressing; tap is used rather than
        // performClick so that a repeated press is spaced past the click debounce.
        AppDriver.waitUntil(() -> wallet.findViewById(R.id.context_layout).getVisibility() == View.VISIBLE);
        tap(wallet.findViewById(R.id.tv_cash));
        Activity withdrawal = AppDriver.next();
        assertEquals(WithdrawalActivity.class, withdrawal.getClass());
        // Both conditions must hold, content visible and no TipsContainer left, so that later
        // assertions read the loaded screen and not a loading tip.
        AppDriver.waitUntil(() -> withdrawal.findViewById(R.id.mContextLayout).getVisibility() == View.VISIBLE && !overlaid(withdrawal));
        return withdrawal;
    }

    /** The withdrawal screen's channel row: AddPayActivity straight away with no account, else through the channel dialog's last row. */
    static Activity addPay(Activity withdrawal) {
        // A null result means no channel dialog appeared, and the row is expected to open
        // AddPayActivity directly; otherwise the dialog's add-pay row is clicked by its text.
        Dialog dialog = channels(withdrawal);
        if (dialog != null) {
            AppDriver.click(dialog.getWindow().getDecorView(), withdrawal.getString(R.string.lt_title_add_pay));
        }
        Activity addPay = AppDriver.next();
        assertEquals(AddPayActivity.class, addPay.getClass());
        // ll_first only gets children once the pay types are shown; waiting for them and for no
        // overlay lets bindScreen find a row by its text.
        AppDriver.waitUntil(() -> ((ViewGroup) addPay.findViewById(R.id.ll_first)).getChildCount() > 0 && !overlaid(addPay));
        return addPay;
    }

    /** A tap on the withdrawal screen's channel row; the channel dialog it shows, or null. */
    static Dialog channels(Activity withdrawal) {
        tap(withdrawal.findViewById(R.id.mChannelsLayout));
        // pass(100) gives the dialog time to show before the shown dialogs are scanned.
        AppDriver.pass(100);
        // getShownDialogs also keeps dialogs shown earlier in the test, so only one that is still
        // showing and holds dialog_rv counts; the first such dialog wins.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.dialog_rv) != null) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * Weak keys let the views of finished activities be collected; each value is the wall-clock
     * time in milliseconds of that view's last tap.
     */
    private static final Map<View, Long> TAPS = new WeakHashMap<>();

    /**
     * A user's tap. The app drops a second tap on the same view within 1.5 s of real time
     * (isNotFastClick, DebouncedClickListener), so a repeated tap comes that much later, as a user's would.
     */
    static void tap(View view) {
        Long last = TAPS.get(view);
        // Example: a last tap at 10_000 with now at 10_400 gives wait 1_200, so the click lands at
        // 11_600, 1.6 s after the last one and 100 ms past the 1.5 s window; a first tap waits 0.
        long wait = last == null ? 0 : last + 1600 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        view.performClick();
        // The time is taken after the click, so the next wait counts from when the click was
        // actually delivered.
        TAPS.put(view, System.currentTimeMillis());
        AppDriver.pass(0);
    }

    /** Each test's taps are a new user's: none came before (AppDriver.stop opened the app's click guards). */
    static void openClickGuard() {
        // Both fields are static and survive from one test to the next in the same JVM; clearing
        // them means a test's first tap and first pick never sleep.
        TAPS.clear();
        lastPick = 0;
    }

    /** The pay type row of AddPayActivity with this text; the bind screen it opens. */
    static Activity bindScreen(Activity addPay, String row) {
        AppDriver.click(addPay.getWindow().getDecorView(), row);
        return AppDriver.started();
    }

    /**
     * Wall-clock time of the last pick, 0 before any pick, so the first sleep in pick is clamped
     * to 0.
     */
    private static long lastPick;

    /**
     * A tap on the view that opens the picker, which returns this picture (the picker's own screens are not
     * the app's). PictureSelector drops a picker asked for within 800 ms of the wall clock after the last,
     * so a user's next pick comes later.
     */
    static void pick(View opener, String path) {
        try {
            // Example: a last pick at 5_000 with now at 5_300 sleeps 600 ms, to 5_900, which is
            // 100 ms past the 800 ms window.
            Thread.sleep(Math.max(0, lastPick + 900 - System.currentTimeMillis()));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        tap(opener);
        lastPick = System.currentTimeMillis();
        // The picker's activity is never run: the started intent is only checked to belong to the
        // picture library's package, and the result is then handed straight to the listener held
        // in PictureSelectionConfig.
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(String.valueOf(picker), picker.getComponent().getClassName().startsWith("com.luck.picture.lib."));
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        List<LocalMedia> result = new ArrayList<>();
        result.add(media);
        // A one-item list whose entry holds only a path stands for a single picked picture.
        PictureSelectionConfig.listener.onResult(result);
        AppDriver.pass(0);
    }

    /** A loading, failed or empty tip is over some part of the screen. */
    static boolean overlaid(Activity activity) {
        // Counts only a visible TipsContainer anywhere under the decor view, because find skips
        // hidden matches.
        return find(activity.getWindow().getDecorView(), TipsContainer.class) != null;
    }

    /**
     * Depth-first, pre-order search that returns the first visible view of the type. A hidden
     * match is not returned, but its own children are still searched, and only the node's own
     * visibility is checked, not its parents'.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.getVisibility() == View.VISIBLE) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static int rows(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        // Gives 0 while the list has no adapter, so it can be polled before the data arrive
        // without throwing.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }


    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** What the user did elsewhere (another device, the shop): the server's own API with the user's token. */
    static JsonElement api(StubServer server, String method, String path, String body) {
        try {
            // The path is appended to baseUrl as it stands, so it must begin with "/" and carry
            // any query string itself.
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("Access-Token", server.tokenFor(EMAIL));
            // The country header is fixed to "my", matching the Malaysia chosen in signIn.
            c.setRequestProperty("Access-country", "my");
            // A null body sends no content and no Content-Type header, as for a GET.
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // getInputStream throws IOException on an HTTP error status, which becomes an
            // AssertionError here, so only answers with a success status are parsed.
            try (InputStream in = c.getInputStream()) {
                in.transferTo(bytes);
            }
            JsonObject answer = JsonParser.parseString(bytes.toString(StandardCharsets.UTF_8)).getAsJsonObject();
            // The envelope's code must be "200", and a failure message names the path and the
            // whole answer; only the data member is returned, and it may be absent or JSON null.
            assertEquals(path + " -> " + answer, "200", answer.get("code").getAsString());
            return answer.get("data");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The user's pay account of this type as the server holds it, or null. */
    static JsonObject card(StubServer server, String bankType) {
        // cardList is fetched on every call, so the result reflects the server at that moment; the
        // first card with a matching bankType wins.
        for (JsonElement card : api(server, "GET", "/v1/wallet/MY/cardList", null).getAsJsonArray()) {
            if (bankType.equals(card.getAsJsonObject().get("bankType").getAsString())) {
                return card.getAsJsonObject();
            }
        }
        return null;
    }

    static String field(JsonObject card, String name) {
        // A missing member and a JSON null both give null; any other value is read with
        // getAsString.
        return card.get(name) == null || card.get(name).isJsonNull() ? null : card.get(name).getAsString();
    }
}
