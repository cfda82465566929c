/*
 * Exercises the wallet's pay-account flows against a stub server: the types offered, binding each
 * type on its own screen, editing bound accounts and recovering from failed requests. setUp
 * creates the user, grants storage and camera permissions and writes a temporary file that is
 * picked as the code image; tearDown stops the server and deletes that file. Each test walks the
 * wallet, withdrawal, add-pay and bind screens through the Wallets helpers. It then reads the
 * stored cards back from the server with Wallets.card and Wallets.field.
 */
package com.calverio.freeback.wallet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calverio.freeback.AppDriver;
import com.calverio.freeback.R;
import com.calverio.freeback.app.AppApplication;
import com.calverio.freeback.ui.wallet.bank.bind.BindAlipayActivity;
import com.calverio.freeback.ui.wallet.bank.bind.BindOtherThirdActivity;
import com.calverio.freeback.ui.wallet.bank.bind.BindPaypalActivity;
import com.calverio.freeback.ui.wallet.bank.bind.BindWeixinPayActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/** Pay accounts from the withdrawal screen: the types offered, each bind screen, the code image, edits, failures. */
@RunWith(RobolectricTestRunner.class)
public class PayAccountTest {
    private StubServer server;
    /**
     * Temporary file picked as the code image; it holds plain text bytes, and assertCodeUploaded
     * compares them byte for byte with what the server stored.
     */
    private Path picture;

    @Before
    public void setUp() throws IOException {
        Wallets.openClickGuard();
        server = AppDriver.serve();
        server.createAccount(Wallets.EMAIL, Wallets.PASSWORD, "Ann", null);
        // Permissions are granted before any screen opens, so the image-picking steps run without
        // a runtime request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        picture = Files.createTempFile("code", ".png");
        Files.write(picture, "a pay code".getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void tearDown() throws IOException {
        AppDriver.stop(server);
        Files.deleteIfExists(picture);
    }

    /**
     * Joins the text of every child of the given group, each followed by '|': rows "Add Alipay"
     * and "Add PayPal" give "Add Alipay|Add PayPal|", and an empty group gives "". Every child
     * must be a TextView, or the cast fails.
     */
    private static String texts(Activity activity, int group) {
        StringBuilder out = new StringBuilder();
        ViewGroup rows = activity.findViewById(group);
        for (int i = 0; i < rows.getChildCount(); i++) {
            out.append(((TextView) rows.getChildAt(i)).getText()).append('|');
        }
        return out.toString();
    }

    private void assertCodeUploaded(JsonObject card) throws IOException {
        // The key is "pay_code/" plus the temp file's name, so each run checks its own file; the
        // card must point to a URL ending in that key, and the bucket object under it must hold
        // exactly the picked bytes, with the card JSON as the failure message.
        String key = "pay_code/" + picture.getFileName();
        assertTrue(String.valueOf(card), Wallets.field(card, "collectionCodeSrc").endsWith("/" + key));
        assertArrayEquals(Files.readAllBytes(picture), server.object(StubServer.BUCKET, key));
    }

    private static void submit(Activity screen, int button) {
        Wallets.tap(screen.findViewById(button));
        // A bind that succeeds closes its screen, so waiting for isFinishing marks the end of the
        // request, and callers read the server only after this returns.
        AppDriver.waitUntil(screen::isFinishing);
    }

    /**
     * The server's types in their two groups; WeChat (its code image missing, then picked and uploaded),
     * GCash, eWallet, PayPal (phone) and Alipay each bind on their screen, and the withdrawal screen offers them all.
     */
    @Test
    public void eachPayTypeBindsOnItsScreenWithItsCodeUploaded() throws IOException {
        Activity wallet = Wallets.openWallet();
        Activity withdrawal = Wallets.openWithdrawal(wallet);
        Activity addPay = Wallets.addPay(withdrawal);
        // With the server's type settings loaded, the first group holds only the bank card and the
        // second lists the other five in the server's order, unlike the built-in list checked in
        // failuresLeaveTheBindScreenUsable.
        assertEquals("Add Bank Card|", texts(addPay, R.id.ll_first));
        assertEquals("Add Alipay|Add Wechat payment|Add eWallet|Add GCash|Add PayPal|", texts(addPay, R.id.ll_second));

        Activity wx = Wallets.bindScreen(addPay, "Add Wechat payment");
        assertEquals(BindWeixinPayActivity.class, wx.getClass());
        Wallets.type(wx, R.id.et_wx_no, "wx_ann");
        Wallets.type(wx, R.id.et_name, "Ann");
        // This first commit has no code image yet, so it shows the wx_code_hint toast and leaves
        // the screen open; the image is picked before the real submit.
        Wallets.tap(wx.findViewById(R.id.tv_commit));
        assertEquals(wx.getString(R.string.wx_code_hint), ShadowToast.getTextOfLatestToast());
        Wallets.pick(wx.findViewById(R.id.img_code), picture.toString());
        submit(wx, R.id.tv_commit);
        // A successful bind closes the add-pay chooser too, which is why each later type opens a
        // fresh one with Wallets.addPay.
        assertTrue(addPay.isFinishing());
        JsonObject card = Wallets.card(server, "WX");
        assertEquals("wx_ann", Wallets.field(card, "bankAccount"));
        assertEquals("Ann", Wallets.field(card, "nickName"));
        assertCodeUploaded(card);
        // The withdrawal screen then shows the new account as its type name plus the first four
        // characters of the account, here "wx_ann" giving "wx_a".
        AppDriver.waitUntil(() -> Wallets.text(withdrawal, R.id.mBankNameTv).equals("WeChat Pay (wx_a)"));

        // Each row holds the label tapped, the bankType stored on the server and the account
        // typed; both types share BindOtherThirdActivity and its view ids.
        String[][] others = {{"Add GCash", "Gcash", "09170000001"}, {"Add eWallet", "eWallet", "09170000002"}};
        for (String[] other : others) {
            Activity screen = Wallets.bindScreen(Wallets.addPay(withdrawal), other[0]);
            assertEquals(BindOtherThirdActivity.class, screen.getClass());
            Wallets.type(screen, R.id.bind_account_edt, other[2]);
            Wallets.pick(screen.findViewById(R.id.bind_code_img), picture.toString());
            submit(screen, R.id.bind_commit_tv);
            assertEquals(other[2], Wallets.field(Wallets.card(server, other[1]), "bankAccount"));
            assertCodeUploaded(Wallets.card(server, other[1]));
        }

        Activity paypal = Wallets.bindScreen(Wallets.addPay(withdrawal), "Add PayPal");
        assertEquals(BindPaypalActivity.class, paypal.getClass());
        // Email is the default id type; choosing phone makes the card store idType "phone" with
        // the number as its account.
        assertTrue(((RadioButton) paypal.findViewById(R.id.rb_email)).isChecked());
        paypal.findViewById(R.id.rb_phone).performClick();
        Wallets.type(paypal, R.id.bind_bank_card_num_edt, "60123456789");
        submit(paypal, R.id.bind_bank_card_commit_tv);
        assertEquals("phone", Wallets.field(Wallets.card(server, "Paypal"), "idType"));
        assertEquals("60123456789", Wallets.field(Wallets.card(server, "Paypal"), "bankAccount"));

        Activity alipay = Wallets.bindScreen(Wallets.addPay(withdrawal), "Add Alipay");
        assertEquals(BindAlipayActivity.class, alipay.getClass());
        Wallets.type(alipay, R.id.name_edit, "Ann");
        Wallets.type(alipay, R.id.phone_edit, "13800000000");
        Wallets.pick(alipay.findViewById(R.id.pay_code), picture.toString());
        submit(alipay, R.id.pay_btn_txt);
        assertEquals("13800000000", Wallets.field(Wallets.card(server, "ZFB"), "bankAccount"));
        assertCodeUploaded(Wallets.card(server, "ZFB"));

        withdrawal.finish();
        // The withdrawal screen is opened afresh so it loads the bound accounts again; each is
        // labelled with the first four characters of its account, so "60123456789" gives "Paypal
        // (6012)".
        Activity again = Wallets.openWithdrawal(wallet);
        Wallets.channels(again);
        String offered = AppDriver.screen(again);
        for (String label : new String[]{"WeChat Pay (wx_a)", "GCash (0917)", "eWallet (0917)", "Paypal (6012)", "Alipay (1380)"}) {
            assertTrue(offered, offered.contains(label));
        }
    }

    /** Each bound account opens its screen filled in; the edit (a new code image for GCash) updates it on the server. */
    @Test
    public void boundAccountsOpenFilledInAndTheirEditsReachTheServer() throws IOException {
        // Accounts are seeded through the bind API with a code image already on the stub server,
        // so each screen opens filled in, and WeChat's commit finishes without a new image being
        // picked.
        String code = server.baseUrl() + "/stub/img/code.png";
        String[] bodies = {
                "\"bankType\":\"WX\",\"bankAccount\":\"wx_ann\",\"userName\":\"Ann\",\"nickName\":\"Ann\"",
                "\"bankType\":\"ZFB\",\"bankAccount\":\"13800000000\",\"phone\":\"13800000000\",\"userName\":\"Ann\",\"nickName\":\"Ann\"",
                "\"bankType\":\"Paypal\",\"bankAccount\":\"ann@example.com\",\"idType\":\"email\"",
                "\"bankType\":\"Gcash\",\"bankAccount\":\"09170000001\"",
                "\"bankType\":\"eWallet\",\"bankAccount\":\"09170000002\""};
        for (String body : bodies) {
            Wallets.api(server, "POST", "/v1/wallet/bindCard", "{\"countryAbridge\":\"MY\",\"collectionCodeSrc\":\"" + code + "\"," + body + "}");
        }
        Activity withdrawal = Wallets.openWithdrawal(Wallets.openWallet());

        Activity wx = Wallets.bindScreen(Wallets.addPay(withdrawal), "Add Wechat payment");
        assertEquals("wx_ann", Wallets.text(wx, R.id.et_wx_no));
        assertEquals("Ann", Wallets.text(wx, R.id.et_name));
        Wallets.type(wx, R.id.et_name, "Ann Lee");
        submit(wx, R.id.tv_commit);
        assertEquals("Ann Lee", Wallets.field(Wallets.card(server, "WX"), "nickName"));

        Activity alipay = Wallets.bindScreen(Wallets.addPay(withdrawal), "Add Alipay");
        assertEquals("Ann", Wallets.text(alipay, R.id.name_edit));
        assertEquals("13800000000", Wallets.text(alipay, R.id.phone_edit));
        Wallets.type(alipay, R.id.phone_edit, "13900000000");
        submit(alipay, R.id.pay_btn_txt);
        assertEquals("13900000000", Wallets.field(Wallets.card(server, "ZFB"), "bankAccount"));

        Activity paypal = Wallets.bindScreen(Wallets.addPay(withdrawal), "Add PayPal");
        assertEquals("ann@example.com", Wallets.text(paypal, R.id.bind_bank_card_num_edt));
        assertTrue(((RadioButton) paypal.findViewById(R.id.rb_email)).isChecked());
        // Switching PayPal to the id type and typing a new value replaces both idType and
        // bankAccount on the stored card.
        paypal.findViewById(R.id.rb_id).performClick();
        Wallets.type(paypal, R.id.bind_bank_card_num_edt, "ANN-1");
        submit(paypal, R.id.bind_bank_card_commit_tv);
        assertEquals("id", Wallets.field(Wallets.card(server, "Paypal"), "idType"));
        assertEquals("ANN-1", Wallets.field(Wallets.card(server, "Paypal"), "bankAccount"));

        Activity gcash = Wallets.bindScreen(Wallets.addPay(withdrawal), "Add GCash");
        assertEquals("09170000001", Wallets.text(gcash, R.id.bind_account_edt));
        // Only GCash gets a new image here; its commit must upload it and point the card at the
        // new key in place of the seeded code URL.
        Wallets.pick(gcash.findViewById(R.id.bind_code_img), picture.toString());
        submit(gcash, R.id.bind_commit_tv);
        assertCodeUploaded(Wallets.card(server, "Gcash"));

        Activity eWallet = Wallets.bindScreen(Wallets.addPay(withdrawal), "Add eWallet");
        assertEquals("09170000002", Wallets.text(eWallet, R.id.bind_account_edt));
        Wallets.type(eWallet, R.id.bind_account_edt, "09170000003");
        submit(eWallet, R.id.bind_commit_tv);
        assertEquals("09170000003", Wallets.field(Wallets.card(server, "eWallet"), "bankAccount"));
        // Five cards remain after five edits, so each commit updated the existing card of its type
        // instead of adding another.
        assertEquals(5, Wallets.api(server, "GET", "/v1/wallet/MY/cardList", null).getAsJsonArray().size());
    }

    /**
     * Types that fail to load give the built-in three; a tap while the user's accounts failed to load opens
     * its screen once they have; an upload or a bind that fails leaves the screen
     * open, without its loading overlay, and binds nothing; the next try binds.
     */
    @Test
    public void failuresLeaveTheBindScreenUsable() throws IOException {
        // The type settings request fails once, so the add-pay chooser falls back to its built-in
        // types.
        server.fail("/v1/wallet/getBankTypeSetting", 1);
        Activity withdrawal = Wallets.openWithdrawal(Wallets.openWallet());
        // The card list fails after the withdrawal screen has opened, so the chooser opens before
        // the user's accounts have loaded, and tapping WeChat must still open its screen.
        server.fail("/v1/wallet/" + AppApplication.getCountryCode() + "/cardList", 1);
        Activity addPay = Wallets.addPay(withdrawal);
        assertEquals("Add Bank Card|", texts(addPay, R.id.ll_first));
        // The built-in list holds the bank card in the first group, then WeChat before Alipay,
        // with no GCash, eWallet or PayPal.
        assertEquals("Add Wechat payment|Add Alipay|", texts(addPay, R.id.ll_second));

        Activity wx = Wallets.bindScreen(addPay, "Add Wechat payment");
        Wallets.type(wx, R.id.et_wx_no, "wx_ann");
        Wallets.type(wx, R.id.et_name, "Ann");
        Wallets.pick(wx.findViewById(R.id.img_code), picture.toString());

        // The upload token request keeps failing during this tap; toasts are reset first, so the
        // wait below sees only the toast raised by this failure.
        server.fail("/v1/oss/getOssToken", 100);
        ShadowToast.reset();
        Wallets.tap(wx.findViewById(R.id.tv_commit));
        AppDriver.waitUntil(() -> ShadowToast.shownToastCount() > 0);
        // After the failed upload, the loading overlay must clear while the screen stays open.
        AppDriver.waitUntil(() -> !Wallets.overlaid(wx));
        // A count of 0 lets the token request succeed again, so the next tap reaches the bind
        // call.
        server.fail("/v1/oss/getOssToken", 0);

        server.fail("/v1/wallet/bindCard", 1);
        Wallets.tap(wx.findViewById(R.id.tv_commit));
        AppDriver.waitUntil(() -> !Wallets.overlaid(wx));
        assertFalse(wx.isFinishing());
        // The failed bind leaves the screen open and stores no WeChat card; the third tap, with
        // nothing failing, binds it with its code uploaded.
        assertNull(Wallets.card(server, "WX"));

        submit(wx, R.id.tv_commit);
        assertCodeUploaded(Wallets.card(server, "WX"));
    }
}
