/*
 * Builds the pay-type rows at runtime and routes taps to the matching binding screen. initView
 * reads the language setting and then calls loadBankTypes, which requests the type list and, at
 * the same time and with no loading tip, the user's bound cards. The cards are kept in five fields
 * together with payTypesLoaded. A tap that comes before that flag is set reloads the cards under a
 * loading tip and opens the page when they arrive. Each row carries its bank type string as its
 * view tag, and that tag is the only link between a row and its target page.
 */
package com.calverio.freeback.ui.wallet.bank;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.calverio.freeback.R;
import com.calverio.freeback.constant.AppKeys;
import com.calverio.freeback.manager.api.AccountApi;
import com.calverio.freeback.model.bean.BankTypeEntity;
import com.calverio.freeback.model.bean.PayTypeEntity;
import com.calverio.freeback.model.bean.SWrapper;
import com.calverio.freeback.model.data.BindCard;
import com.calverio.freeback.model.event.BindPayTypeResult;
import com.calverio.freeback.ui.wallet.bank.bind.BindAlipayActivity;
import com.calverio.freeback.ui.wallet.bank.bind.BindBankCardActivity;
import com.calverio.freeback.ui.wallet.bank.bind.BindOtherThirdActivity;
import com.calverio.freeback.ui.wallet.bank.bind.BindPaypalActivity;
import com.calverio.freeback.ui.wallet.bank.bind.BindWeixinPayActivity;
import com.calverio.freeback.widget.DebouncedClickListener;
import com.calverio.freeback.widget.DrawableCenterTextView;
import com.calverio.lib.analytics.AnalyticsTracker;
import com.calverio.lib.base.BaseActivity;
import com.calverio.lib.base.BaseApplication;
import com.calverio.lib.base.RxPresenter;
import com.calverio.lib.common.ApiObserver;
import com.calverio.lib.common.CommonUtils;
import com.calverio.lib.common.DeviceUtils;
import com.calverio.lib.common.ResourceUtils;
import com.calverio.lib.locale.LanguageUtils;
import com.calverio.lib.stub.LoginExpiredEvent;
import com.calverio.lib.widget.tips.TipsDisplay;
import com.calverio.lib.widget.tips.TipsHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists the pay types the user can bind. Types from the server are split into two containers, and
 * three built-in types are used when that request fails. The screen finishes on a LoginExpiredEvent
 * or BindPayTypeResult event.
 */
public class AddPayActivity extends BaseActivity {
    @BindView(R.id.ll_first)
    LinearLayout llFirst;
    @BindView(R.id.ll_second)
    LinearLayout llSecond;
    @BindView(R.id.pay_type_context_ll)
    ViewGroup llContext;

    /**
     * Last card of each type seen by cacheBindCards; any may stay null, and its binding page then
     * opens without a card.
     */
    private BindCard wechatCard;
    private BindCard alipayCard;
    private BindCard paypalCard;
    private BindCard gcashCard;
    private BindCard eWalletCard;
    /**
     * Read once in initView; only the value 1 is tested, to choose getBankName over
     * getBankNameEnUs.
     */
    private int language;
    /**
     * Set by the first successful card response and never reset; while false, openBindingPage
     * loads cards instead of opening a page.
     */
    private boolean payTypesLoaded;

    public static void start(Context context) {
        Intent starter = new Intent(context, AddPayActivity.class);
        context.startActivity(starter);
    }

    /**
     * Creates one tappable row and appends it to llFirst when getFirstFlag() is 1, or to llSecond
     * for any other value. Types are matched case-insensitively, so "wx" and "WX" get the same
     * icon; an unknown type gets no icon but keeps its tag and opens nothing when tapped.
     */
    private void addPayTypeView(final BankTypeEntity bkBean) {
        DrawableCenterTextView textview = new DrawableCenterTextView(this);
        textview.setTextColor(Color.parseColor("#333333"));
        textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textview.setGravity(Gravity.CENTER_VERTICAL);

        Drawable leftDrawable = null;

        // A null bank type leaves the tag unset, so a tap passes null and openBindingPage returns
        // at once.
        if (bkBean.getBankType() != null) {
            if (bkBean.getBankType().equalsIgnoreCase("WX")) {
                leftDrawable = ResourceUtils.getDrawable(R.drawable.ic_pay_wx);
            } else if (bkBean.getBankType().equalsIgnoreCase("ZFB")) {
                leftDrawable = ResourceUtils.getDrawable(R.drawable.ic_pay_zfb);
            } else if (bkBean.getBankType().equalsIgnoreCase("BANK")) {
                leftDrawable = ResourceUtils.getDrawable(R.drawable.ic_pay_bank);
            } else if (bkBean.getBankType().equalsIgnoreCase("Paypal")) {
                leftDrawable = ResourceUtils.getDrawable(R.drawable.ic_pay_paypal);
            } else if (bkBean.getBankType().equalsIgnoreCase("Gcash")) {
                leftDrawable = ResourceUtils.getDrawable(R.drawable.ic_pay_gcash);
            } else if (bkBean.getBankType().equalsIgnoreCase("eWallet")) {
                leftDrawable = ResourceUtils.getDrawable(R.drawable.ic_pay_ewallet);
            }
            textview.setTag(bkBean.getBankType());
        }

        // The icon is sized 14 by 14 dp before it is set at the start edge, with 8 dp between icon
        // and text.
        if (leftDrawable != null) {
            leftDrawable.setBounds(0, 0, DeviceUtils.dpToPx(getApplicationContext(), 14),
                    DeviceUtils.dpToPx(getApplicationContext(), 14));
            textview.setCompoundDrawablesRelative(leftDrawable, null, null, null);
            textview.setCompoundDrawablePadding(DeviceUtils.dpToPx(getApplicationContext(), 8));
        }

        // A blank name leaves the row without text; there is no fallback to the other name.
        if (language == 1) {
            if (!CommonUtils.isBlank(bkBean.getBankName()))
                textview.setText(bkBean.getBankName());
        } else {
            if (!CommonUtils.isBlank(bkBean.getBankNameEnUs()))
                textview.setText(bkBean.getBankNameEnUs());
        }

        textview.setOnClickListener(new DebouncedClickListener(v -> onPayTypeClicked(v)));

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtils.dpToPx(this, 40));
        layoutParams.topMargin = DeviceUtils.dpToPx(getApplicationContext(), 16);

        if (bkBean.getFirstFlag() == 1) {
            textview.setBackgroundResource(R.drawable.bg_pay_type_first);
            llFirst.addView(textview, layoutParams);

        } else {
            textview.setBackgroundResource(R.drawable.bg_pay_type_second);
            llSecond.addView(textview, layoutParams);
        }
    }


    /**
     * addPayTypeView stores the bank type String as the tag, so this cast holds for every row
     * built there.
     */
    private void onPayTypeClicked(View view) {
        openBindingPage((String)view.getTag());
    }

    /**
     * Opens the binding page for a bank type, matched case-insensitively. Example: with
     * payTypesLoaded false, a tap on "Paypal" calls loadPayTypes("Paypal"); its onSuccess sets the
     * flag and calls back here, which now reaches BindPaypalActivity.start with whatever
     * paypalCard holds. A failed load opens nothing, and the next tap tries again.
     */
    private void openBindingPage(String bankType) {
        if (bankType == null) {
            return;
        }

        // The call back from loadPayTypes comes after payTypesLoaded is set, so it goes on to the
        // branches below.
        if(!payTypesLoaded) {
            loadPayTypes(bankType);
            return;
        }

        if (bankType.equalsIgnoreCase("WX")) {
            bindWechat();
        } else if (bankType.equalsIgnoreCase("ZFB")) {
            bindAlipay();
        } else if (bankType.equalsIgnoreCase("BANK")) {
            bindBankCard();
        } else if (bankType.equalsIgnoreCase("Paypal")) {
            // Paypal, Gcash and eWallet pass their cached card even when it is null; Gcash and
            // eWallet share one screen and differ only in the last argument, 1 or 2.
            BindPaypalActivity.start(this,paypalCard);
        } else if (bankType.equalsIgnoreCase("Gcash")) {
            BindOtherThirdActivity.start(this,gcashCard,1);
        } else if (bankType.equalsIgnoreCase("eWallet")) {
            BindOtherThirdActivity.start(this,eWalletCard,2);
        }
    }

    /**
     * Keeps one card per wallet type. Blank and BANK types are skipped, unmatched types are
     * ignored, and of two cards with one type the later wins. Fields are only overwritten, never
     * cleared, so a type missing from a later list keeps its earlier card.
     */
    private void cacheBindCards(List<BindCard> bankCards) {

        for (BindCard card : bankCards) {
            String bType = card.getBankType();

            if(CommonUtils.isBlank(bType)) {
                continue;
            }

            if(bType.equalsIgnoreCase("BANK")) {
                continue;
            }

            if (bType.equalsIgnoreCase("WX")) {
                wechatCard = card;
            } else if (bType.equalsIgnoreCase("ZFB")) {
                alipayCard = card;
            } else if(bType.equalsIgnoreCase("Gcash")) {
                gcashCard = card;
            } else if(bType.equalsIgnoreCase("eWallet")) {
                eWalletCard = card;
            } else if(bType.equalsIgnoreCase("Paypal")) {
                paypalCard = card;
            }
        }
    }

    /**
     * Logs the analytics event, then opens BindAlipayActivity, adding the cached card under
     * AppKeys.BIND_CARD only when one exists.
     */
    private void bindAlipay() {
        AnalyticsTracker.getInstance().logBindCard("bind_alipay");
        Intent intent = new Intent(this.activity, BindAlipayActivity.class);
        if (alipayCard != null) {
            intent.putExtra(AppKeys.BIND_CARD, alipayCard);
        }
        startActivity(intent);
    }

    private void bindWechat() {
        AnalyticsTracker.getInstance().logBindCard("bind_wechat");
        Intent intent = new Intent(this.activity, BindWeixinPayActivity.class);
        if (wechatCard != null) {
            intent.putExtra(AppKeys.BIND_CARD, wechatCard);
        }
        startActivity(intent);
    }


    /**
     * Bank cards are never cached, so this page always starts without a BIND_CARD extra.
     */
    private void bindBankCard() {
        AnalyticsTracker.getInstance().logBindCard("bind_add_card");
        Intent intent = new Intent(this.activity, BindBankCardActivity.class);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_pay;
    }

    @Override
    protected RxPresenter createPresenter() {
        return null;
    }

    @Override
    protected TipsDisplay createTipHelper() {
        TipsHelper.Builder builder = new TipsHelper.Builder();

        builder.setTarget(llContext);
        builder.setListener(this);
        builder.setLoadingLayout(R.layout.tips_loading);
        builder.setHideUnderlyingOnLoading(false);


        return builder.build(getApplicationContext());
    }

    @Override
    protected void initView() {
        super.initView();

        initLanguage();
        loadBankTypes();
    }

    private void initLanguage() {
        language =  LanguageUtils.getLanguageSelect(BaseApplication.getAppContext());
    }

    /**
     * Fallback for a failed type request: three fixed entries, added in this order and unsorted,
     * each going through addPayTypeView like a server entry.
     */
    private void addDefaultPayTypes() {
        List<BankTypeEntity> banks = new ArrayList<>();

        BankTypeEntity firstPayBank = new BankTypeEntity("BANK", "BANK", "添加银行卡", "Add Bank Card", 1);
        BankTypeEntity wxPayType = new BankTypeEntity("WX", "WX", "绑定微信支付", "Add Wechat payment", 0);
        BankTypeEntity zfbPayType = new BankTypeEntity("ZFB", "ZFB", "绑定支付宝", "Add Alipay", 0);

        banks.add(firstPayBank);
        banks.add(wxPayType);
        banks.add(zfbPayType);

        for (BankTypeEntity bankTypeEntity : banks) {
            addPayTypeView(bankTypeEntity);
        }
    }

    // With a bank type given, shows loading and opens that binding page once the cards are loaded
    private void loadPayTypes(String bankType) {
        // A null bank type marks the background load from loadBankTypes, which shows no loading
        // tip and no failure toast.
        if(bankType != null) {
            tipHelper.showLoading(true);
        }

        AccountApi.getPayTypes().as(createAutoDispose()).subscribe(new ApiObserver<PayTypeEntity>() {
            @Override
            protected void onFailure(String msg) {
                if(bankType != null) {
                    tipHelper.hideLoading();
                    showToast(msg);
                }
            }

            @Override
            protected void onSuccess(PayTypeEntity response) {
                // Set even when the response is null or empty. In that case no cards are cached
                // and a waiting tap opens its page empty.
                payTypesLoaded = true;
                // Cards are cached before openBindingPage runs, so the page receives the card from
                // this response.
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    List<BindCard> bindCards = response.getData();
                    cacheBindCards(bindCards);
                }
                if(bankType != null) {
                    openBindingPage(bankType);
                }
            }

            @Override
            public void onComplete() {
                if(bankType != null) {
                    tipHelper.hideLoading();
                }
            }
        });
    }


    // First-flag types go to the upper list, the rest to the lower one, each group sorted
    private void showBankTypes(List<BankTypeEntity> bankTypes) {
        List<BankTypeEntity> firstPays = new ArrayList<>();
        List<BankTypeEntity> secondPays = new ArrayList<>();
        for (BankTypeEntity item : bankTypes) {
            if (item.getFirstFlag() == 1) {
                firstPays.add(item);
            } else {
                secondPays.add(item);
            }
        }

        // Each group is sorted on its own by BankTypeEntity's natural order. Example: flags 0, 1,
        // 0 give one row in llFirst and two sorted rows in llSecond.
        Collections.sort(firstPays);
        Collections.sort(secondPays);

        for (BankTypeEntity item : firstPays) {
            addPayTypeView(item);
        }

        for (BankTypeEntity item : secondPays) {
            addPayTypeView(item);
        }

    }

    /**
     * The loading tip covers only the type request. On failure the three default rows are drawn; a
     * successful but null or empty list adds no rows.
     */
    private void loadBankTypes() {
        tipHelper.showLoading(true);
        AccountApi.getBankTypes().as(createAutoDispose()).subscribe(new ApiObserver<SWrapper<List<BankTypeEntity>>>() {
            @Override
            protected void onFailure(String msg) {
                tipHelper.hideLoading();
                addDefaultPayTypes();
            }

            @Override
            protected void onSuccess(SWrapper<List<BankTypeEntity>> responseBean) {
                if (responseBean != null && responseBean.getData() != null && responseBean.getData().size() != 0) {
                    showBankTypes(responseBean.getData());
                }
            }

            @Override
            public void onComplete() {
                tipHelper.hideLoading();
            }
        });
        // Started right after the type request rather than after its result, so the two requests
        // run independently; a tap before the cards arrive is handled by openBindingPage.
        loadPayTypes(null);
    }

    @Override
    public int getFlags() {
        return FLAG_EVENT_BUS;
    }

    /**
     * Both events are delivered on the main thread and just close this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginExpiredEvent event) {
        activity.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindCardEvent(BindPayTypeResult event) {
        activity.finish();
    }
}
