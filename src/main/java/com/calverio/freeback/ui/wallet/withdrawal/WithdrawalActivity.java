/*
 * Drives a withdrawal form: it loads the wallet through the presenter, shows the chosen payout
 * card, currency and withdrawable balance, checks the typed amount and submits it with the card
 * id. initView calls requestWallet, and the result reaches displayWallet, which stores wallet and
 * bindCards and sets selectedCard through selectCard. The max fill, the submit checks and the
 * exchange rate all read that shared state. Pull-to-refresh stays off until a wallet load
 * completes. After a successful submit the wallet reloads and a result page opens. Event-bus
 * events close the page (withdrawal result, expired login) or reload the wallet (new pay type
 * bound).
 */
package com.calverio.freeback.ui.wallet.withdrawal;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calverio.freeback.R;
import com.calverio.freeback.model.bean.EmptyEntity;
import com.calverio.freeback.model.bean.MyWalletEntity;
import com.calverio.freeback.model.data.BindCard;
import com.calverio.freeback.model.data.MyWallet;
import com.calverio.freeback.model.event.BindPayTypeResult;
import com.calverio.freeback.model.event.WithdrawalResult;
import com.calverio.freeback.ui.dialog.SelectPaymentChannelsDialogFragment;
import com.calverio.freeback.ui.wallet.bank.AddPayActivity;
import com.calverio.freeback.ui.wallet.withdrawal.commit.WithdrawalResultActivity;
import com.calverio.lib.base.BaseActivity;
import com.calverio.lib.base.RxPresenter;
import com.calverio.lib.common.CommonUtils;
import com.calverio.lib.common.ResourceUtils;
import com.calverio.lib.entity.CountryEnum;
import com.calverio.lib.stub.LoginExpiredEvent;
import com.calverio.lib.widget.AppToolBar;
import com.calverio.lib.widget.tips.TipsDisplay;
import com.calverio.lib.widget.tips.TipsHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawalActivity extends BaseActivity implements com.scwang.smart.refresh.layout.listener.OnRefreshListener, WithdrawalView {

    /**
     * Set by the presenter's constructor through setPresenter, during createPresenter.
     */
    private WithdrawalPresenter presenter;

    @BindView(R.id.mTopBar)
    AppToolBar mTopBar;
    @BindView(R.id.mContextLayout)
    NestedScrollView mContextLayout;
    @BindView(R.id.mBankNameTv)
    TextView mBankNameTv;
    @BindView(R.id.mTimeTv)
    TextView mTimeTv;
    @BindView(R.id.mAmountCl)
    ConstraintLayout mAmountCl;
    @BindView(R.id.mCurrencyTv)
    TextView mCurrencyTv;
    @BindView(R.id.mAmountEdt)
    EditText mAmountEdt;
    @BindView(R.id.mAmountTipTv)
    TextView mAmountTipTv;
    @BindView(R.id.mExchangeRateLl)
    LinearLayout mExchangeRateLl;
    @BindView(R.id.mExchangeRateValueTv)
    TextView mExchangeRateValueTv;
    @BindView(R.id.mCommitTv)
    TextView mCommitTv;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private SelectPaymentChannelsDialogFragment channelDialog;
    /**
     * Chooses what a tap on the channel row does: the dialog when true, the add-payment page when
     * false. displayWallet sets it true for a non-empty card list and showNoCards sets it false.
     */
    private boolean hasBindCards = false;
    /**
     * Last non-empty card list received; a later load with no cards leaves it as it was. The
     * channel dialog and selectCardById read it, and dialog positions index into it.
     */
    private List<BindCard> bindCards;
    /**
     * The card whose id submitWithdrawal sends; changed only through selectCard, which also
     * updates the shown name, time text and exchange row.
     */
    private BindCard selectedCard;
    /**
     * Null until a load returns data; onLoadError uses that to tell a failed first load from a
     * failed refresh, and the max-fill and submit checks read its disposable balance.
     */
    private MyWallet wallet;

    /**
     * A first load that fails shows the failed layout; a failed reload keeps the loaded wallet.
     */
    @Override
    public void onLoadError(String msg) {
        tipHelper.hideLoading();
        mRefreshLayout.finishRefresh();
        if (wallet == null) {
            tipHelper.showFailed(true, null);
        }
    }

    /**
     * Only ends the loading overlay from submitWithdrawal and any refresh; the typed amount is
     * left in place.
     */
    @Override
    public void onWithdrawError(String msg) {
        tipHelper.hideLoading();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onLoadComplete() {
        tipHelper.hideLoading();
        mRefreshLayout.finishRefresh();
        // Refresh is off from initListeners until here, so the pull gesture cannot start a second
        // load while the first one runs.
        mRefreshLayout.setEnableRefresh(true);
    }

    @Override
    public void onWithdrawComplete() {
        tipHelper.hideLoading();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void setPresenter(WithdrawalPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showWallet(MyWalletEntity walletEntity) {
        displayWallet(walletEntity);
    }

    @Override
    public void onWithdrawSuccess(EmptyEntity empty) {
        // The reload runs while the result page opens on top; its end goes through onLoadComplete
        // like any other load.
        refreshWallet();
        openResultPage();
    }

    @Override
    public void onWithdrawFailed(String msg) {
        showToast(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawal;
    }

    @Override
    protected RxPresenter createPresenter() {
        // The presenter's constructor calls setPresenter on this view, so presenter is set once
        // this returns.
        return new WithdrawalPresenterImpl(this, new WithdrawalDataSourceImpl(), this);
    }

    @Override
    public int getFlags() {
        return FLAG_EVENT_BUS;
    }

    @Override
    protected TipsDisplay createTipHelper() {
        TipsHelper.Builder builder = new TipsHelper.Builder();
        builder.setTarget(mRefreshLayout);
        builder.setListener(this);
        builder.setLoadingLayout(R.layout.layout_loading);
        builder.setFailedLayout(R.layout.layout_load_failed);
        builder.setEmptyLayout(R.layout.layout_load_empty);
        // Empty and failed states hide the view underneath, while loading leaves it visible, so a
        // submit or reload spinner covers the filled form.
        builder.setHideUnderlyingOnEmpty(true);
        builder.setHideUnderlyingOnFailed(true);
        builder.setHideUnderlyingOnLoading(false);
        return builder.build(getApplicationContext());
    }

    @Override
    protected void initView() {
        super.initView();
        initListeners();
        requestWallet();
    }

    private void initListeners() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        mAmountEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The commit button follows the text: blank text disables it, and anything else
                // enables it, even text that is not a number. submitWithdrawal does the numeric
                // checks.
                if (CommonUtils.isBlank(s.toString())) {
                    mCommitTv.setEnabled(false);
                } else {
                    mCommitTv.setEnabled(true);
                }
            }
        });
        mTopBar.setToolBarLeftListener(view -> closePage(view));
    }

    @OnClick({R.id.mChannelsLayout, R.id.mAmountMaxTv, R.id.mCommitTv})
    public void onViewClicked(View view) {
        // A click judged too soon after the last one only shows a toast; otherwise the view id
        // picks the action.
        if (!isNotFastClick(view)) {
            showToast(ResourceUtils.getString2(R.string.tip_too_fast));
        } else {
            switch (view.getId()) {
                case R.id.mChannelsLayout:
                    chooseChannel();
                    break;
                case R.id.mAmountMaxTv:
                    fillMaxAmount();
                    break;
                case R.id.mCommitTv:
                    submitWithdrawal();
                    break;
                default:
                    break;
            }
        }
    }

    private void closePage(View view) {
        finish();
    }

    private void chooseChannel() {
        if (hasBindCards) {
            showChannelDialog();
        } else {
            //跳转到添加银行卡界面
            openAddPay();
        }
    }

    private void fillMaxAmount() {
        // Needs wallet from a completed load; a balance of 0, for example, shows the error toast
        // and leaves the field as it was.
        double disposable = wallet.getDisposable();
        if (disposable > 0) {
            mAmountEdt.setText(CommonUtils.formatDouble(disposable));
        } else {
            showToast(ResourceUtils.getString2(R.string.tip_withdrawal_amount_error));
        }
    }

    /**
     * Checks run in order: blank text, zero (text that is no number counts as zero), then above
     * the disposable balance. Loading is shown and the request sent only after all three pass.
     */
    private void submitWithdrawal() {
        // Trimmed first, so text of only spaces counts as blank; for example "abc" fails parsing,
        // becomes 0 and gets the amount error toast.
        String amountStr = mAmountEdt.getText().toString().trim();

        if (CommonUtils.isBlank(amountStr)) {
            showToast(ResourceUtils.getString2(R.string.tip_please_enter_amount));
            return;
        }

        double amountVal;
        try {
            amountVal = Double.parseDouble(amountStr);
        } catch (NumberFormatException e) {
            amountVal = 0;
        }
        if (amountVal <= 0) {
            showToast(ResourceUtils.getString2(R.string.tip_withdrawal_amount_error));
            return;
        }

        // The limit is inclusive: with a disposable balance of 100, an input of 100 passes and
        // 100.01 is refused.
        if (amountVal > wallet.getDisposable()) {
            showToast(ResourceUtils.getString2(R.string.tip_withdrawal_amount_error));
            return;
        }

        String cardId = selectedCard.getId();

        // The overlay is removed by onWithdrawComplete or onWithdrawError when the request ends.
        tipHelper.showLoading(true);
        presenter.submitWithdrawal(cardId, amountVal);
    }

    private void refreshWallet() {
        // Unlike requestWallet, this keeps the content visible and shows no loading overlay.
        presenter.loadWallet();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWithdrawal(WithdrawalResult result) {
        //该页面退出
        activity.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginExpiredEvent event) {
        activity.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindCardEvent(BindPayTypeResult result) {
        // The reload runs displayWallet again, so the new card list and the preferred card are
        // picked up.
        refreshWallet();
    }

    private void openAddPay() {
        AddPayActivity.start(this);
    }

    private void openResultPage() {
        startActivity(new Intent(activity, WithdrawalResultActivity.class));
    }

    /**
     * Needs both selectedCard and wallet to be set, which holds when selectCard is called after
     * displayWallet has stored the wallet. Only bank types "WX" and "ZFB" show the rate row,
     * filled with the currency symbol for the wallet's account type and the formatted rate.
     */
    private void updateExchangeRate() {
        String type = selectedCard.getBankType();
        if ((type.equals("WX") || type.equals("ZFB"))) {
            mExchangeRateLl.setVisibility(View.VISIBLE);
            String symbol = CountryEnum.account2Symbol(wallet.getAccountType());
            String rate = CommonUtils.formatDouble(wallet.getExchangeRate());
            mExchangeRateValueTv.setText(ResourceUtils.getFormattedString(R.string.my_wallet_exchange_rate, symbol, rate));
        } else {
            mExchangeRateLl.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves bindCards and selectedCard as they were; only the views and hasBindCards change, so
     * the channel row then opens the add-payment page.
     */
    private void showNoCards() {
        mAmountCl.setVisibility(View.GONE);
        hasBindCards = false;

        String tips = ResourceUtils.getString2(R.string.bank_wallet_no_bank_account);
        mBankNameTv.setText(tips);
        mTimeTv.setText("");
        mTimeTv.setVisibility(View.GONE);
    }

    /**
     * A null entity or null data shows the empty state. Otherwise the content is made visible, and
     * with cards present the wallet's preferred card id is selected, or the first card when that
     * id is blank or matches no card on the first load.
     */
    private void displayWallet(MyWalletEntity walletEntity) {
        if (walletEntity != null && walletEntity.getData() != null) {
            // requestWallet hid the content before the first load; the first data makes it
            // visible, and later loads find it already shown.
            if (mContextLayout.getVisibility() != View.VISIBLE) {
                mContextLayout.setVisibility(View.VISIBLE);
            }
            wallet = walletEntity.getData();
            List<BindCard> cardList = wallet.getBindCardList();
            if (cardList != null && cardList.size() > 0) {
                this.bindCards = cardList;

                // If no card matches this id, selectedCard keeps its previous value, or is the
                // first card on the first load.
                String selectCardId = wallet.getPreAccountBindCardId();
                if (CommonUtils.isBlank(selectCardId)) {
                    selectCard(bindCards.get(0));
                } else {
                    selectCardById(selectCardId);
                }
                if (selectedCard == null) {
                    selectCard(bindCards.get(0));
                }

                // Set after a card is selected, so from now on the channel row opens the dialog.
                hasBindCards = true;
                mAmountCl.setVisibility(View.VISIBLE);

                String symbol = CountryEnum.account2Symbol(wallet.getAccountType());
                mCurrencyTv.setText(symbol);

                // The hint shows the formatted disposable balance, the same limit that
                // submitWithdrawal checks.
                String tip = ResourceUtils.getFormattedString(R.string.withdrawal_enter_amount_tip, CommonUtils.formatDouble(wallet.getDisposable()));
                mAmountTipTv.setText(tip);
            } else {
                showNoCards();
            }
        } else {
            // If this is the first load, the content stays hidden, as requestWallet left it.
            tipHelper.showEmpty();
        }
    }

    private void requestWallet() {
        // Called only from initView; refreshes go through refreshWallet instead.
        mContextLayout.setVisibility(View.GONE);
        tipHelper.showLoading(true);
        presenter.loadWallet();
    }

    private void showChannelDialog() {
        // Created once and reused for later taps, with the listener set only at creation; the
        // current bindCards list is passed on every show.
        if (channelDialog == null) {
            channelDialog = new SelectPaymentChannelsDialogFragment();
            channelDialog.setPaymentListener(channelListener);
        }
        channelDialog.showWithCards(getSupportFragmentManager(), null, bindCards);
    }

    private SelectPaymentChannelsDialogFragment.OnPaymentChannelListener channelListener = new SelectPaymentChannelsDialogFragment.OnPaymentChannelListener() {
        @Override
        public void onChannelSelected(int pos) {
            // Clears every card's select flag first so that only the tapped card is marked; pos
            // indexes bindCards, the list the dialog was shown with.
            clearSelections();
            bindCards.get(pos).setSelect(true);
            BindCard card = bindCards.get(pos);
            selectCard(card);
        }

        @Override
        public void onAddCardClicked() {
            openAddPay();
        }
    };

    private void selectCardById(String id) {
        // Each matching card is selected in turn, so with duplicate ids the last one wins.
        for (BindCard card : bindCards) {
            if (card.getId().equals(id)) {
                selectCard(card);
            }
        }
    }

    private void clearSelections() {
        for (BindCard card : bindCards) {
            card.setSelect(false);
        }
    }

    private void selectCard(BindCard card) {
        // Every selection change goes through here, so the stored card, the name, the receipt-time
        // text and the exchange-rate row change together.
        this.selectedCard = card;

        String bankName = card.getShowName();
        mBankNameTv.setText(bankName);

        String timeTip = card.splitReceiptHour();
        // showNoCards hides the time view, so it is made visible again for a card.
        if (mTimeTv.getVisibility() == View.GONE) {
            mTimeTv.setVisibility(View.VISIBLE);
        }
        mTimeTv.setText(timeTip);

        //更新汇率
        updateExchangeRate();
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        refreshWallet();
    }

}
