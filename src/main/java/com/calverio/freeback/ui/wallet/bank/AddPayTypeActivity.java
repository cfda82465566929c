/*
 * Screen with three fixed rows (bank card, WX and ZFB), each opening its binding page. initView
 * starts a card load through PayTypePresenter, which reports back through the PayTypeView methods:
 * onPayTypesLoaded caches the WX and ZFB cards, while onLoadComplete and onLoadFailed hide the
 * loading tip. The content layout is hidden while loading. Either EventBus event closes the
 * screen.
 */
package com.calverio.freeback.ui.wallet.bank;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.calverio.freeback.R;
import com.calverio.freeback.constant.AppKeys;
import com.calverio.freeback.model.bean.PayTypeEntity;
import com.calverio.freeback.model.data.BindCard;
import com.calverio.freeback.model.event.BindPayTypeResult;
import com.calverio.freeback.ui.wallet.bank.bind.BindAlipayActivity;
import com.calverio.freeback.ui.wallet.bank.bind.BindBankCardActivity;
import com.calverio.freeback.ui.wallet.bank.bind.BindWeixinPayActivity;
import com.calverio.freeback.widget.DrawableCenterTextView;
import com.calverio.lib.analytics.AnalyticsTracker;
import com.calverio.lib.base.BaseActivity;
import com.calverio.lib.base.RxPresenter;
import com.calverio.lib.common.CommonUtils;
import com.calverio.lib.common.ResourceUtils;
import com.calverio.lib.stub.LoginExpiredEvent;
import com.calverio.lib.widget.AppToolBar;
import com.calverio.lib.widget.tips.TipsDisplay;
import com.calverio.lib.widget.tips.TipsHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddPayTypeActivity extends BaseActivity implements PayTypeView {


    @BindView(R.id.mTopBar)
    AppToolBar mTopBar;
    @BindView(R.id.act_add_pay_type_context_ll)
    LinearLayout mContextLayout;
    @BindView(R.id.tv_add_bank)
    DrawableCenterTextView mAddBankTv;
    @BindView(R.id.tv_add_alipay)
    DrawableCenterTextView mAddAlipayTv;
    @BindView(R.id.tv_add_weixin)
    DrawableCenterTextView mAddWeiXinTv;

    /**
     * Assigned only by setPresenter, which the PayTypePresenterImpl constructor calls during
     * createPresenter; loadPayTypes dereferences it, so that must have happened before initView.
     */
    private PayTypePresenter payTypePresenter;

    /**
     * Filled by cacheBindCards; a null card means its binding page opens without a BIND_CARD
     * extra.
     */
    private BindCard wechatCard;
    private BindCard alipayCard;

    private void initPayTypeData() {

    }
    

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

    private void bindBankCard() {
        AnalyticsTracker.getInstance().logBindCard("bind_add_card");
        Intent intent = new Intent(this.activity, BindBankCardActivity.class);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_pay_type;
    }


    @Override
    protected RxPresenter createPresenter() {
        // The presenter's constructor hands itself to this view through setPresenter, so no
        // separate call is needed.
        return new PayTypePresenterImpl(this, new PayTypeRemoteDataSource(), this);
    }

    @Override
    protected TipsDisplay createTipHelper() {

        TipsHelper.Builder builder = new TipsHelper.Builder();
        builder.setTarget(mContextLayout);
        builder.setLoadingLayout(R.layout.tips_loading);
        builder.setHideUnderlyingOnLoading(false);

        return builder.build(getApplicationContext());
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void onLoadFailed(String msg) {
        // Hiding the loading tip makes its target, the content layout, visible again.
        tipHelper.hideLoading();
    }

    @Override
    protected void initView() {
        super.initView();
        initPayTypeData();
        loadPayTypes();
    }

    /**
     * Unlike AddPayActivity this matches case-sensitively, so only exact "WX" and "ZFB" are
     * cached; blank and BANK types are skipped and the last card of a type wins.
     */
    private void cacheBindCards(List<BindCard> bankCards) {

        for (BindCard card : bankCards) {
            String bType = card.getBankType();

            if (CommonUtils.isBlank(bType)) {
                continue;
            }

            if (bType.equals("BANK")) {
                continue;
            }

            if (bType.equals("WX")) {
                wechatCard = card;
            } else if (bType.equals("ZFB")) {
                alipayCard = card;
            }
        }
    }

    /**
     * The content is shown again even for a null or empty response, which then caches nothing.
     */
    private void showPayTypes(PayTypeEntity payTypeEntity) {
        mContextLayout.setVisibility(View.VISIBLE);
        if (payTypeEntity != null && payTypeEntity.getData() != null && payTypeEntity.getData().size() > 0) {
            List<BindCard> bindCards = payTypeEntity.getData();
            cacheBindCards(bindCards);
        }
    }

    /**
     * Hides the content, which showPayTypes sets visible again when a load succeeds.
     */
    private void loadPayTypes() {
        mContextLayout.setVisibility(View.GONE);
        tipHelper.showLoading(true);
        payTypePresenter.loadPayTypes();
    }

    @Override
    public void setPresenter(PayTypePresenter presenter) {
        payTypePresenter = presenter;
    }

    /**
     * Either event closes this screen on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginExpiredEvent event) {
        activity.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindCardEvent(BindPayTypeResult event) {
        activity.finish();
    }

    @Override
    public void onLoadComplete() {
        tipHelper.hideLoading();
    }

    @Override
    public void onPayTypesLoaded(PayTypeEntity payTypeEntity) {
        showPayTypes(payTypeEntity);
    }

    @Override
    public int getFlags() {
        return FLAG_EVENT_BUS;
    }

    @OnClick({R.id.tv_add_alipay, R.id.tv_add_bank, R.id.tv_add_weixin})
    public void onViewClicked(View view) {
        // When isNotFastClick returns false, a tip_too_fast toast is shown and no page opens.
        if (!isNotFastClick(view)) {
            showToast(ResourceUtils.getString2(R.string.tip_too_fast));
            return;
        }
        // These are the same three ids as in @OnClick, so the default branch is not reached from
        // those bindings.
        switch (view.getId()) {
            case R.id.tv_add_bank:
                bindBankCard();
                break;
            case R.id.tv_add_weixin:
                bindWechat();
                break;
            case R.id.tv_add_alipay:
                bindAlipay();
                break;
            default:
                break;
        }
    }
}
