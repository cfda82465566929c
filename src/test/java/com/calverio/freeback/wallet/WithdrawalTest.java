/*
 * Runs two end-to-end withdrawal scenarios, each against a fresh StubServer. setUp resets the
 * Wallets tap timing, starts the server and creates the user with two credits, and tearDown stops
 * the app and the server through AppDriver. Each test drives the screens through Wallets, changes
 * server state directly between screens, and checks both the text on screen and what the server
 * recorded.
 */
package com.calverio.freeback.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.calverio.freeback.AppDriver;
import com.calverio.freeback.R;
import com.calverio.freeback.ui.wallet.bank.AddPayActivity;
import com.calverio.freeback.ui.wallet.bank.bind.BindBankCardActivity;
import com.calverio.freeback.ui.wallet.withdrawal.commit.WithdrawalResultActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Withdrawal: the pay account to send to, the amount's checks, the result, the wallet after it. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalTest {
    private StubServer server;

    @Before
    public void setUp() {
        // Must run before any tap, so no timestamp from a previous test delays or skews this one.
        Wallets.openClickGuard();
        server = AppDriver.serve();
        server.createAccount(Wallets.EMAIL, Wallets.PASSWORD, "Ann", null);
        // The two credits add up to 12.5 + 2 = 14.5, the figure the first test expects both as the
        // available amount and from the "all" button.
        server.credit(Wallets.EMAIL, "MY", "06", 12.5, "Refund: Cup");
        server.credit(Wallets.EMAIL, "MY", "09", 2, "Reward: Cup");
    }

    @After
    public void tearDown() {
        AppDriver.stop(server);
    }

    /**
     * No pay account: the row leads to AddPayActivity, a bank card (account over 12 characters) is bound
     * and offered; blank, zero, no number, negative and too large amounts are refused, "all" fills the
     * balance; 10 is sent, the result shows its time and closes both screens, the wallet shows the rest and
     * the pending withdrawal, then its success.
     */
    @Test
    public void withdrawalBindsAFirstBankCardThenSendsTheAmount() {
        Activity wallet = Wallets.openWallet();
        Activity withdrawal = Wallets.openWithdrawal(wallet);
        // With no bound account, the name row shows the no-account text and the amount section
        // stays hidden.
        assertEquals(withdrawal.getString(R.string.bank_wallet_no_bank_account), Wallets.text(withdrawal, R.id.mBankNameTv));
        assertEquals(View.GONE, withdrawal.findViewById(R.id.mAmountCl).getVisibility());

        Activity addPay = Wallets.addPay(withdrawal);
        Activity bank = Wallets.bindScreen(addPay, "Add Bank Card");
        assertEquals(BindBankCardActivity.class, bank.getClass());
        Wallets.type(bank, R.id.pay_person_edit, "Ann Lee");
        Wallets.type(bank, R.id.bank_name_edit, "Maybank");
        // "123456789012" has 12 characters and is refused with a toast while the bind screen stays
        // open; adding "3" gives 13 characters, and binding then goes through.
        Wallets.type(bank, R.id.card_num_edit, "123456789012");
        Wallets.tap(bank.findViewById(R.id.bank_pay_btn_txt));
        assertEquals(bank.getString(R.string.input_card_num_error_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(bank.isFinishing());
        Wallets.type(bank, R.id.card_num_edit, "1234567890123");
        Wallets.tap(bank.findViewById(R.id.bank_pay_btn_txt));
        // A successful bind finishes both the bind screen and AddPayActivity. The withdrawal
        // screen then names the bank with the last four digits of 1234567890123, which are "0123".
        AppDriver.waitUntil(() -> bank.isFinishing() && addPay.isFinishing());
        AppDriver.waitUntil(() -> Wallets.text(withdrawal, R.id.mBankNameTv).equals("Maybank (0123)") && !Wallets.overlaid(withdrawal));
        assertEquals("Maybank", Wallets.field(Wallets.card(server, "BANK"), "bankName"));
        assertEquals("Available 14.5", Wallets.text(withdrawal, R.id.mAmountTipTv));
        assertEquals("RM", Wallets.text(withdrawal, R.id.mCurrencyTv));

        EditText amount = withdrawal.findViewById(R.id.mAmountEdt);
        String invalid = withdrawal.getString(R.string.tip_withdrawal_amount_error);
        // A null first entry leaves the field blank and expects the please-enter message; every
        // other entry expects the generic invalid message, and 14.51 is one cent over the 14.5
        // balance.
        String[][] refused = {{null, withdrawal.getString(R.string.tip_please_enter_amount)}, {"0", invalid}, {".", invalid}, {"-5", invalid}, {"14.51", invalid}};
        for (String[] entry : refused) {
            if (entry[0] != null) {
                amount.setText(entry[0]);
            }
            // The toast record is reset before each tap, so each refused entry must raise its own
            // toast and cannot pass on the previous one.
            ShadowToast.reset();
            Wallets.tap(withdrawal.findViewById(R.id.mCommitTv));
            // The entry itself is the assertion message, so a failure names the amount that was
            // not refused as expected.
            assertEquals(entry[0], entry[1], ShadowToast.getTextOfLatestToast());
        }
        // None of the refused taps reached the server.
        assertTrue(server.withdrawalIds(Wallets.EMAIL).isEmpty());
        Wallets.tap(withdrawal.findViewById(R.id.mAmountMaxTv));
        assertEquals("14.5", amount.getText().toString());

        amount.setText("10");
        Wallets.tap(withdrawal.findViewById(R.id.mCommitTv));
        // Waits until the server has exactly one withdrawal recorded and the screen is no longer
        // overlaid before reading the next activity.
        AppDriver.waitUntil(() -> server.withdrawalIds(Wallets.EMAIL).size() == 1 && !Wallets.overlaid(withdrawal));
        Activity result = AppDriver.next();
        assertEquals(WithdrawalResultActivity.class, result.getClass());
        // The result screen must show a timestamp in yyyy-MM-dd HH:mm:ss form somewhere in its
        // text.
        assertTrue(AppDriver.screen(result), AppDriver.screen(result).matches("(?s).*\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d.*"));
        Wallets.tap(result.findViewById(R.id.commit_tv));
        assertTrue(result.isFinishing() && withdrawal.isFinishing());

        // 14.5 − 10 = 4.5 remains, and the three rows are the two credits plus the withdrawal.
        AppDriver.waitUntil(() -> Wallets.text(wallet, R.id.tv_amount).equals("RM 4.5") && Wallets.rows(wallet, R.id.rv_list) == 3);
        String pending = AppDriver.screen(wallet);
        // Until it is approved, the withdrawal row reads "-RM10" under the withdrawal label and
        // carries the pending status text.
        assertTrue(pending, pending.contains(wallet.getString(R.string.withdrawal) + "\n  -RM10\n")
                && pending.contains(wallet.getString(R.string.status_tryLater)));
        // Approval on the server changes nothing on screen by itself; pull drives the wallet's
        // refresh until the success status appears.
        server.approveWithdrawal(server.withdrawalIds(Wallets.EMAIL).get(0));
        SmartRefreshLayout refresh = wallet.findViewById(R.id.refresh_layout);
        AppDriver.pull(refresh, refresh::autoRefresh, () -> AppDriver.screen(wallet).contains(wallet.getString(R.string.status_success)));
    }

    /**
     * Two accounts, the last one used preferred: it is chosen (with its exchange rate for Alipay); the
     * channel dialog switches to the bank card (no rate), which the next withdrawal goes to, and its last row
     * adds an account. A preferred account removed elsewhere leaves the first one chosen. A wallet that
     * fails to load shows its failure, not a loading overlay.
     */
    @Test
    public void preferredAccountIsChosenAndTheDialogSwitchesOrAddsOne() {
        // Binds a bank card and a ZFB account through the API before the app opens, then withdraws
        // 1 to the ZFB account so that it becomes the last one used; the balance goes from 14.5 to
        // 13.5.
        Wallets.api(server, "POST", "/v1/wallet/bindCard", "{\"countryAbridge\":\"MY\",\"bankType\":\"BANK\","
                + "\"bankName\":\"Maybank\",\"userName\":\"Ann\",\"bankAccount\":\"1234567890123\"}");
        Wallets.api(server, "POST", "/v1/wallet/bindCard", "{\"countryAbridge\":\"MY\",\"bankType\":\"ZFB\","
                + "\"userName\":\"Ann\",\"nickName\":\"Ann\",\"bankAccount\":\"13800000000\",\"phone\":\"13800000000\","
                + "\"collectionCodeSrc\":\"" + server.baseUrl() + "/stub/img/ali.png\"}");
        // withdrawalAudit needs the id of the bound ZFB account, which card reads from the
        // server's card list.
        String alipay = Wallets.field(Wallets.card(server, "ZFB"), "id");
        Wallets.api(server, "POST", "/v1/wallet/withdrawalAudit", "{\"accountBindCardId\":\"" + alipay
                + "\",\"withdrawalAmount\":1,\"countryAbridge\":\"MY\"}");

        Activity wallet = Wallets.openWallet();
        Activity withdrawal = Wallets.openWithdrawal(wallet);
        // The last-used ZFB account is preselected, and for it the exchange-rate row is visible
        // with an "RM1 = ¥" rate.
        assertEquals("Alipay (1380)", Wallets.text(withdrawal, R.id.mBankNameTv));
        assertEquals(View.VISIBLE, withdrawal.findViewById(R.id.mExchangeRateLl).getVisibility());
        assertTrue(Wallets.text(withdrawal, R.id.mExchangeRateValueTv).startsWith("Rate: RM1 = ¥"));
        assertEquals("Available 13.5", Wallets.text(withdrawal, R.id.mAmountTipTv));

        Dialog dialog = Wallets.channels(withdrawal);
        String rows = AppDriver.screen(withdrawal);
        // The dialog's rows read in order: the bank card, the ZFB account, then the add-pay row
        // last.
        assertTrue(rows, rows.contains("Maybank (0123)\n  Alipay (1380)\n  " + withdrawal.getString(R.string.lt_title_add_pay)));
        // Clicking the bank row closes the dialog, switches the chosen account and hides the rate
        // row.
        AppDriver.click(dialog.getWindow().getDecorView(), "Maybank (0123)");
        assertFalse(dialog.isShowing());
        assertEquals("Maybank (0123)", Wallets.text(withdrawal, R.id.mBankNameTv));
        assertEquals(View.GONE, withdrawal.findViewById(R.id.mExchangeRateLl).getVisibility());

        // With accounts bound, Wallets.addPay goes through the dialog's last row and still reaches
        // AddPayActivity.
        assertEquals(AddPayActivity.class, Wallets.addPay(withdrawal).getClass());

        ((EditText) withdrawal.findViewById(R.id.mAmountEdt)).setText("2");
        Wallets.tap(withdrawal.findViewById(R.id.mCommitTv));
        // Withdrawing 2 to the bank card leaves 13.5 − 2 = 11.5.
        assertEquals(WithdrawalResultActivity.class, AppDriver.started().getClass());
        AppDriver.waitUntil(() -> Wallets.text(withdrawal, R.id.mAmountTipTv).equals("Available 11.5"));
        // The flow page lists the bank withdrawal before the earlier ZFB one, so the newest entry
        // comes first and the second withdrawal went to the bank card.
        String flows = Wallets.api(server, "GET", "/v1/wallet/flow/page?countryAbridge=MY&changeTypeList=07&pageNum=1&pageSize=10", null).toString();
        int newest = flows.indexOf("Withdrawal to Maybank (0123)");
        assertTrue(flows, newest >= 0 && newest < flows.indexOf("Withdrawal to ZFB"));

        // After the bank card is removed on the server, reopening the withdrawal screen shows the
        // ZFB account again; withdrawing 1 more leaves 11.5 − 1 = 10.5.
        server.removeCard(Wallets.field(Wallets.card(server, "BANK"), "id"));
        Activity again = Wallets.openWithdrawal(wallet);
        assertEquals("Alipay (1380)", Wallets.text(again, R.id.mBankNameTv));
        ((EditText) again.findViewById(R.id.mAmountEdt)).setText("1");
        Wallets.tap(again.findViewById(R.id.mCommitTv));
        assertEquals(WithdrawalResultActivity.class, AppDriver.started().getClass());
        AppDriver.waitUntil(() -> Wallets.text(again, R.id.mAmountTipTv).equals("Available 10.5"));

        // tv_cash is tapped directly rather than through openWithdrawal, which would wait for
        // content that never appears once the stub fails this request.
        server.fail("/v1/wallet/my/toWithdrawalAudit", 1);
        Wallets.tap(wallet.findViewById(R.id.tv_cash));
        Activity failed = AppDriver.next();
        // pass(100) lets the failed load settle before polling for the load-failed text.
        AppDriver.pass(100);
        AppDriver.waitUntil(() -> AppDriver.screen(failed).contains(failed.getString(R.string.lt_load_failed)));
        assertEquals(View.GONE, failed.findViewById(R.id.mContextLayout).getVisibility());
    }
}
