/*
 * Shows one product's details, loaded by the id in the launch intent, and lets a user start a
 * trial order for it. initView reads the extras and calls loadDetail. When isTrial is set and a
 * user is logged in, loadDetail first runs the newbie-task check; otherwise it asks the presenter
 * for the detail straight away. The DetailView methods here take the results: showGoodDetail binds
 * the detail into the views and share fields, and showOrder opens the created order. goodDetail is
 * set by binding and is then shared by the click handlers, the banner, the share dialog and
 * onStop, which assume a detail has been bound.
 */
package com.calverio.freeback.ui.home.detail;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.calverio.freeback.R;
import com.calverio.freeback.constant.AppKeys;
import com.calverio.freeback.util.UserSession;
import com.calverio.freeback.manager.api.AccountApi;
import com.calverio.freeback.model.bean.BooleanEntity;
import com.calverio.freeback.model.bean.GoodDetailEntity;
import com.calverio.freeback.model.bean.OrderDetailEntity;
import com.calverio.freeback.model.data.GoodDetail;
import com.calverio.freeback.model.data.LoginInfo;
import com.calverio.freeback.model.data.OrderDetail;
import com.calverio.freeback.model.event.OnGoodsTrialResult;
import com.calverio.freeback.ui.ShareBaseActivity;
import com.calverio.freeback.ui.common.PicturePreviewPage;
import com.calverio.freeback.ui.dialog.ConfirmDialog;
import com.calverio.freeback.ui.dialog.ShareSelectDialogFragment;
import com.calverio.freeback.ui.home.adapter.BannerImageAdapter;
import com.calverio.freeback.ui.order.detail.TrialOrderDetailActivity;
import com.calverio.freeback.ui.unlogin.UnLoginActivity;
import com.calverio.freeback.widget.GoodsDetailTipView;
import com.calverio.lib.base.RxPresenter;
import com.calverio.lib.common.ApiObserver;
import com.calverio.lib.common.AppSettings;
import com.calverio.lib.common.CommonUtils;
import com.calverio.lib.common.DecimalUtils;
import com.calverio.lib.common.LogUtils;
import com.calverio.lib.common.ResourceUtils;
import com.calverio.lib.entity.CountryEnum;
import com.calverio.lib.widget.AppToolBar;
import com.calverio.lib.widget.MNestedScrollView;
import com.calverio.lib.widget.NumIndicator;
import com.calverio.lib.widget.tips.TipsDisplay;
import com.calverio.lib.widget.tips.TipsHelper;
import com.calverio.lib.analytics.AnalyticsTracker;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 产品详情
 */
public class GoodsDetailActivity extends ShareBaseActivity implements SwipeRefreshLayout.OnRefreshListener, DetailView {

    @BindView(R.id.top_tab)
    AppToolBar mTopBar;

    @BindView(R.id.bottom_layout)
    ConstraintLayout mBottomLayout;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.context_layout)
    MNestedScrollView mContextLayout;

    @BindView(R.id.banner)
    Banner mBanner;

    @BindView(R.id.banner_indicator_tv)
    AppCompatTextView mBannerIndicatorTv;

    @BindView(R.id.title_tv)
    AppCompatTextView mTitleTv;

    @BindView(R.id.desc_tv)
    AppCompatTextView mDescTv;

    @BindView(R.id.desc_trial_gdt)
    GoodsDetailTipView mDescTrialGdt;

    @BindView(R.id.price_ll)
    RelativeLayout mPriceLl;

    @BindView(R.id.price_tip_tv)
    TextView mPriceTipTv;

    @BindView(R.id.price_tv)
    TextView mPriceTv;

    @BindView(R.id.iv_tyro_label)
    AppCompatTextView tvTyroLabel;

    @BindView(R.id.tv_rule)
    TextView tvRule;

    @BindView(R.id.iv_platform)
    AppCompatImageView ivPlatform;

    @BindView(R.id.tv_cash_back)
    AppCompatTextView tvCashBack;

    @BindView(R.id.tv_award)
    AppCompatTextView tvAward;

    @BindView(R.id.trial_report_gdt)
    GoodsDetailTipView mTrialReportGdt;

    @BindView(R.id.copyright_notice_tv)
    AppCompatTextView mCopyrightNoticeTv;

    @BindView(R.id.submit_tv)
    AppCompatTextView mSubmitTv;

    /**
     * Created in initBanner around itemImageList; each bind that has images replaces it with a new
     * adapter.
     */
    private BannerImageAdapter bannerAdapter;

    /**
     * The same list object the banner adapter shows. bindGoodDetail replaces its contents, so
     * initItemImageList must create it before the first load.
     */
    private List<String> itemImageList;

    private String goodsId;

    /**
     * Read from GOODS_ISTYRO. It decides whether loadDetail runs the newbie-task check first and
     * which cash-back string is shown.
     */
    private boolean isTrial;

    /**
     * Null until a response with data is bound, and set back to null when an empty response
     * arrives. The rule, submit and banner handlers and updatePlatformIcon assume it is set.
     */
    private GoodDetail goodDetail;

    /**
     * Created on the first share tap and reused after that.
     */
    private ShareSelectDialogFragment shareDialog;

    //如果submit了Gt,onStop中会绑定字段
    private boolean submitted;

    /**
     * Assigned only through setPresenter; the value returned by createPresenter is not stored
     * here.
     */
    private DetailPresenter presenter;

    @Override
    public void setPresenter(DetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected RxPresenter createPresenter() {
        return new DetailPresenterImpl(this, new DetailRepositoryImpl(), this);
    }

    @Override
    protected TipsDisplay createTipHelper() {
        TipsHelper.Builder builder = new TipsHelper.Builder();
        builder.setTarget(mRefreshLayout);
        builder.setListener(this);
        builder.setLoadingLayout(R.layout.layout_loading);
        builder.setFailedLayout(R.layout.layout_failed);
        builder.setEmptyLayout(R.layout.layout_empty);
        // The loading, failed and empty overlays sit over the refresh layout. Empty and failed
        // hide the content beneath them, while loading leaves it visible.
        builder.setHideUnderlyingOnEmpty(true);
        builder.setHideUnderlyingOnFailed(true);
        builder.setHideUnderlyingOnLoading(false);
        return builder.build(getApplicationContext());
    }

    @Override
    public void showGoodDetailMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showGoodDetailError(String msg) {
        // Stops the pull-to-refresh spinner and hides the loading overlay. The message is neither
        // shown nor logged.
        tipHelper.hideLoading();
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showGoodDetail(GoodDetailEntity response) {
        // Turns the refresh spinner on while binding; onLoadComplete or showGoodDetailError turns
        // it off again.
        mRefreshLayout.setRefreshing(true);
        bindGoodDetail(response);
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        // GOODS_ID must be present and non-blank, or the page toasts and closes. If GOODS_ISTYRO is
        // absent, isTrial is false.
        if (intent != null && intent.hasExtra(AppKeys.GOODS_ID)) {
            goodsId = intent.getStringExtra(AppKeys.GOODS_ID);
            isTrial = intent.getBooleanExtra(AppKeys.GOODS_ISTYRO, false);
            if (CommonUtils.isBlank(goodsId)) {
                showToast(ResourceUtils.getString(R.string.failed_to_load_product_data));
                finish();
                return;
            }
            // The image list must exist before loadDetail, because a bound detail copies its
            // images into it.
            initItemImageList();
            bindListeners();
            loadDetail();
        } else {
            showToast(ResourceUtils.getString(R.string.failed_to_load_product_data));
            finish();
        }
    }

    @Override
    public void showOrderError(String msg) {
        // Only the loading overlay is hidden. The message is dropped and the page stays as it was.
        tipHelper.hideLoading();
    }

    @Override
    public void onLoadComplete() {
        tipHelper.hideLoading();
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // Pull to refresh reloads only the detail. The newbie-task check does not run again, so
        // hasPurchased keeps its last value.
        refreshDetail();
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Tracking is skipped until a detail has been bound. It reports the account type, the
            // price, how far the content was scrolled, the id and whether an order was requested.
            // Any exception is caught and ignored, so onStop still completes.
            if (goodDetail != null) {
                double currentProgress = mContextLayout.getScrollProgress();
                AnalyticsTracker.getInstance().logViewItem(goodDetail.getAccountType(), goodDetail.getPrice(), currentProgress, goodsId, submitted);
            }
        } catch (Exception e) {

        }
    }

    @OnClick({R.id.back_iv, R.id.tv_rule, R.id.submit_tv, R.id.share_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_rule:
                // Opens the rule page with the detail's platform type; this needs goodDetail to be
                // bound.
                RuleActivity.start(this, goodDetail.getPlatTypeHump());
                break;
            case R.id.back_iv:
                closePage();
                break;
            case R.id.share_iv:
                showShareDialog();
                break;
            case R.id.submit_tv:
                // If there is no login info, checkLogin sends the user to the login page and
                // returns false, so nothing else happens here.
                if (checkLogin()) {
                    String orderId = goodDetail.getOrderId();
                    // A blank order id means no order exists yet for this product. A non-blank id
                    // opens that existing order instead.
                    boolean liveData = CommonUtils.isBlank(orderId);
                    if (liveData) {
                        // Remaining stock is the launch count minus the sale count. For example,
                        // launch 10 and sale 10 gives 0, so the tap only shows the out-of-stock
                        // toast.
                        if (DecimalUtils.subtract(goodDetail.getLaunchNum(), goodDetail.getSaleNum()) <= 0) {
                            showToast(ResourceUtils.getString(R.string.no_remaining_goods));
                            return;
                        }
                        // When isGtShown is set, the order is created only after the user
                        // confirms. The dialog is built on the first tap and reused on later taps.
                        if (AppSettings.getInstance().isGtShown()) {
                            if (confirmDialog == null) {
                                confirmDialog = new ConfirmDialog(this, () -> {
                                    submitTrial();
                                });
                            }
                            confirmDialog.show();
                        } else {
                            // Same steps as submitTrial: show the loading overlay, request the
                            // order, and mark submitted so onStop reports it.
                            tipHelper.showLoading(true);
                            presenter.createOrder(goodsId);
                            submitted = true;
                        }
                    } else {
                        openTrialOrderDetailById(orderId);
                    }
                }
                break;
        }
    }

    /**
     * Created lazily in onViewClicked; its confirm action calls submitTrial.
     */
    private ConfirmDialog confirmDialog;

    @Override
    public void showOrder(OrderDetailEntity response) {
        tipHelper.hideLoading();
        onOrderDetail(response);
        // The event is posted whether or not the response held an order.
        EventBus.getDefault().post(new OnGoodsTrialResult());
    }

    @Override
    public void showOrderMessage(String msg) {
        tipHelper.hideLoading();
        showToast(msg);
    }

    private void initItemImageList() {
        itemImageList = new ArrayList<>();
    }

    /**
     * The share fields start empty and are filled at the end of bindGoodDetail. Opening the share
     * dialog before any bind uses the empty values.
     */
    private String shareContent = "";

    private String shareUrl = "";

    private String shareTitle = "";

    private String shareDesc = "";

    private void bindListeners() {
        mRefreshLayout.setOnRefreshListener(this);
        mTopBar.setToolBarLeftListener(view -> onTopBarBack(view));
    }

    private void shareGoods() {
        shareLink(shareUrl, shareContent);
    }

    private void onTopBarBack(View view) {
        finish();
    }

    private void submitTrial() {
        tipHelper.showLoading(true);
        presenter.createOrder(goodsId);
        submitted = true;
    }

    private void onBannerClick(Object data, int position) {
        // Images come from goodDetail, not from itemImageList. The cast below requires the
        // returned list to actually be an ArrayList.
        List<String> imageUrlList = goodDetail.getItemImageList();
        if (imageUrlList == null || imageUrlList.isEmpty()) {
            return;
        }

        Intent intent = new Intent(activity, PicturePreviewPage.class);
        intent.putExtra("previewImageIndex", position);
        intent.putExtra("previewImageList", (ArrayList<String>) imageUrlList);
        startActivity(intent);
    }

    private void loadDetail() {
        // Both content areas stay hidden until bindGoodDetail shows them for a response with data.
        mBottomLayout.setVisibility(View.GONE);
        mContextLayout.setVisibility(View.GONE);
        tipHelper.showLoading(true);
        if (UserSession.getInstance(activity).getLoginInfo() != null && isTrial) {
            checkPurchase();
        } else {
            presenter.loadGoodDetail(goodsId);
        }
    }

    private void initBanner() {
        // This runs on every bind that has images, so a fresh adapter and indicator are attached
        // each time. Clicks go to onBannerClick with the tapped position.
        bannerAdapter = new BannerImageAdapter(activity, itemImageList);
        mBanner.addBannerLifecycleObserver(this)
                .setAdapter(bannerAdapter)
                .setIndicator(new NumIndicator(this))
                .start();
        mBanner.setOnBannerListener((data, position) -> onBannerClick(data, position));
    }

    private void checkPurchase() {
        AccountApi.getValidNewbieTask().as(createAutoDispose()).subscribe(new ApiObserver<BooleanEntity>() {
            @Override
            protected void onFailure(String message) {
                // When the check fails, the failed layout is shown and the detail is never
                // requested.
                tipHelper.hideLoading();
                tipHelper.showFailed(true, null);
            }

            @Override
            protected void onSuccess(BooleanEntity entity) {
                if (entity == null || entity.getData() == null) {
                    showToast("Error!!!");
                    tipHelper.hideLoading();
                    tipHelper.showFailed(true, null);
                    return;
                }
                // The detail is requested before hasPurchased is stored. A false value disables
                // the submit button here only when a detail is already bound; bindGoodDetail
                // applies the same rule, for newbieTask 1, each time it binds.
                presenter.loadGoodDetail(goodsId);
                hasPurchased = entity.getData();
                if (goodDetail != null && hasPurchased != null && !hasPurchased) {
                    mSubmitTv.setText(R.string.you_already_purchased_this_tyro_product);
                    mSubmitTv.setEnabled(false);
                }
            }

            @Override
            public void onComplete() {
            }
        });

    }

    private boolean checkLogin() {
        LoginInfo loginInfo = UserSession.getInstance(activity).getLoginInfo();
        // When login info is present, the result is whatever isLogin reports. No redirect happens
        // here when it returns false.
        if (loginInfo != null) {
            return loginInfo.isLogin(activity);
        } else {
            //Source传值
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("detail;");
            stringBuffer.append(goodsId);
            stringBuffer.append(";");
            stringBuffer.append(isTrial);
            LogUtils.info("TT", stringBuffer.toString());
            UnLoginActivity.startWithSource(activity, stringBuffer.toString());
            return false;
        }
    }

    private void refreshDetail() {
        presenter.loadGoodDetail(goodsId);
    }

    /**
     * Null until checkPurchase succeeds; only a false value changes the submit button.
     */
    private Boolean hasPurchased;

    private void showShareDialog() {
        if (shareDialog == null) {
            // The dialog is built once, with the share fields as they are at that moment. Its
            // listener calls shareGoods, which reads shareUrl and shareContent at the time of the
            // tap.
            shareDialog = ShareSelectDialogFragment.forShare(shareTitle, shareDesc, shareUrl, shareContent);
            shareDialog.setShareListener(() -> {
                shareGoods();
            });
        }
        shareDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * isTryo is stored under GOODS_ISTYRO and read back as isTrial.
     */
    public static void start(Context context, String goodsId, boolean isTryo) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra(AppKeys.GOODS_ID, goodsId);
        intent.putExtra(AppKeys.GOODS_ISTYRO, isTryo);
        context.startActivity(intent);
    }

    private void closePage() {
        finish();
    }

    private void openTrialOrderDetail(OrderDetail data) {
        // Both order-detail launchers finish this page, so going back from the order page does not
        // return here.
        Intent intent = new Intent(activity, TrialOrderDetailActivity.class);
        intent.putExtra(AppKeys.ORDER_DATA, data);
        startActivity(intent);
        finish();
    }

    private void openTrialOrderDetailById(String orderId) {
        Intent intent = new Intent(activity, TrialOrderDetailActivity.class);
        intent.putExtra(AppKeys.ORDER_ID, orderId);
        startActivity(intent);
        finish();
    }

    /****************展示界面****************************/
    private void bindGoodDetail(GoodDetailEntity response) {
        // An empty response clears goodDetail, shows the empty layout and hides the bottom bar.
        if (response == null || response.getData() == null) {
            goodDetail = null;
            tipHelper.showEmpty();
            mBottomLayout.setVisibility(View.GONE);
            return;
        }
        GoodDetail data = response.getData();
        if (data != null) {
            goodDetail = data;
            if (mContextLayout.getVisibility() != View.VISIBLE) {
                mContextLayout.setVisibility(View.VISIBLE);
            }
            if (mBottomLayout.getVisibility() != View.VISIBLE) {
                mBottomLayout.setVisibility(View.VISIBLE);
            }
            String launchType = data.getType();
            String symbol = AppSettings.getInstance().getCountrySymbol();
            String btnText;
            // The button is disabled with the already-purchased text only for a newbieTask 1
            // product whose hasPurchased is false. Otherwise it shows submit_xx formatted with the
            // country symbol and is enabled, so a later bind can undo an earlier disable.
            if (data.getNewbieTask() == 1 && hasPurchased != null && !hasPurchased) {
                btnText = ResourceUtils.getString(R.string.you_already_purchased_this_tyro_product);
                mSubmitTv.setEnabled(false);
            } else {
                btnText = MessageFormat.format(ResourceUtils.getString(R.string.submit_xx), symbol);
                mSubmitTv.setEnabled(true);
            }
            mSubmitTv.setText(btnText);

            // Submit is shown only when the type is exactly current; launchType must not be null.
            if (launchType.equals("current")) {
                mSubmitTv.setVisibility(View.VISIBLE);
            } else {
                mSubmitTv.setVisibility(View.GONE);
            }
            if (data.getNewbieTask() != 1) {
                tvTyroLabel.setVisibility(View.GONE);
            } else {
                tvTyroLabel.setVisibility(View.VISIBLE);
            }
            /**Banner set here*/
            List<String> imageUrlList = data.getItemImageList();
            // With no images, the banner keeps whatever it showed after the previous bind.
            if (imageUrlList != null && !imageUrlList.isEmpty()) {
                itemImageList.clear();
                itemImageList.addAll(imageUrlList);
                initBanner();
            }
            String title = data.getName();
            mTitleTv.setText(title);
            double price = data.getPrice();
            // symbolSuf comes from the account type and prefixes every amount on the page,
            // followed by one space.
            String symbolSuf = CountryEnum.account2Symbol(data.getAccountType());
            String priceVal = symbolSuf + " " + CommonUtils.formatDouble(price);
            mPriceTv.setText(priceVal);
            // isTrial picks between two cash-back strings; both are filled with the same price
            // text.
            String cashBack = isTrial ? ResourceUtils.getFormattedString(R.string.cash_back_tip_xx, priceVal) : ResourceUtils.getFormattedString(R.string.cash_back_tip2_xx, priceVal);
            tvCashBack.setText(cashBack);
            String award = ResourceUtils.getFormattedString(R.string.award_tip_xx, symbolSuf + " " + CommonUtils.formatPositiveDouble(data.getRewardAmount()));
            tvAward.setText(award);
            //平台图标
            updatePlatformIcon();
            //邮费
            if (data.getPostageDesc() != null) {
                if (data.getPostageDesc().equals("Y")) {
                    mDescTv.setText(R.string.post_fr);
                } else if (data.getPostageDesc().equals("N")) {
                    mDescTv.setText(R.string.post_pay);
                } else {
                    try {
                        double value = Double.parseDouble(data.getPostageDesc());
                        mDescTv.setText(ResourceUtils.getFormattedString(R.string.post_original_xx, symbolSuf + " " + value));
                    } catch (Exception e) {

                    }
                }
            }
            if (!CommonUtils.isBlank(data.getProductDesc())) {
                mDescTrialGdt.setVisibility(View.VISIBLE);
                mDescTrialGdt.setContent(ResourceUtils.getFormattedString(R.string.product_desc_xx, data.getProductDesc()));
            } else {
                mDescTrialGdt.setVisibility(View.GONE);
            }
            // A blank requirement leaves whatever the report view already shows; unlike the
            // product description, this view is never hidden.
            if (!CommonUtils.isBlank(data.getEvaluateRequire())) {
                String evaluate = data.getEvaluateRequire();
                mTrialReportGdt.setContent(evaluate);
            }
        } else {
            goodDetail = null;
            tipHelper.showEmpty();
            mBottomLayout.setVisibility(View.GONE);
        }
        // The share fields are derived last; shareContent is the description, a space, then the
        // URL.
        shareUrl = goodDetail.getShareUrl();
        shareTitle = ResourceUtils.getString(R.string.free_trial);
        shareDesc = ResourceUtils.getFormattedString(R.string.free_trial_desc_xx, CountryEnum.account2Symbol(data.getAccountType()), goodDetail.getPlatformType());
        shareContent = shareDesc + " " + shareUrl;
    }

    private void updatePlatformIcon() {
        String platform = goodDetail.getPlatformType();
        // Only lazada and shopee set an icon. Any other platform leaves the current image, and a
        // null platform type throws.
        if (platform.equals("lazada")) {
            ivPlatform.setImageDrawable(ResourceUtils.getDrawable(R.drawable.home_lazada));
        } else if (platform.equals("shopee")) {
            ivPlatform.setImageDrawable(ResourceUtils.getDrawable(R.drawable.home_shopee));
        }
    }

    private void onOrderDetail(OrderDetailEntity response) {
        // With no order data nothing is opened and the page stays as it is.
        if (response == null || response.getData() == null) {
            return;
        }
        openTrialOrderDetail(response.getData());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

}
