/*
 * Shows one trial order and drives it through its steps. The order arrives as an id, which is
 * loaded through the presenter, or as a serialized OrderDetail that is bound at once. Each bind
 * stores the order in orderDetail, then maps its numeric state onto the status text, top
 * background, the four process views and the bottom buttons. User actions show a loading tip and
 * call the presenter; its callbacks hide the tip, rebind the returned order and, on success, post
 * OrderStatusResult on EventBus. Pull-to-refresh starts disabled, is disabled again while a
 * refresh runs, and is turned back on by onLoadComplete or showDetailError.
 */
package com.calverio.freeback.ui.order.detail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.calverio.freeback.R;
import com.calverio.freeback.constant.AppKeys;
import com.calverio.freeback.model.bean.BooleanEntity;
import com.calverio.freeback.model.bean.OrderDetailEntity;
import com.calverio.freeback.model.data.OrderDetail;
import com.calverio.freeback.model.enums.OrderStateEnum;
import com.calverio.freeback.model.event.OrderStatusResult;
import com.calverio.freeback.ui.dialog.ApplySuccessDialogFragment;
import com.calverio.freeback.ui.dialog.InputOrderIdDialogFragment;
import com.calverio.freeback.ui.wallet.MyWalletActivity;
import com.calverio.freeback.widget.OrderDetailProcessView1;
import com.calverio.freeback.widget.OrderDetailProcessView2;
import com.calverio.freeback.widget.OrderDetailProcessView3;
import com.calverio.freeback.widget.OrderDetailProcessView4;
import com.calverio.lib.analytics.AnalyticsTracker;
import com.calverio.lib.base.BaseActivity;
import com.calverio.lib.base.RxPresenter;
import com.calverio.lib.common.AppSettings;
import com.calverio.lib.common.CommonUtils;
import com.calverio.lib.common.MiscUtils;
import com.calverio.lib.common.ResourceUtils;
import com.calverio.lib.common.SpanUtils;
import com.calverio.lib.common.transform.GlideLoader;
import com.calverio.lib.entity.CountryEnum;
import com.calverio.lib.stub.LoginExpiredEvent;
import com.calverio.lib.widget.AppToolBar;
import com.calverio.lib.widget.tips.TipsDisplay;
import com.calverio.lib.widget.tips.TipsHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrialOrderDetailActivity extends BaseActivity implements com.scwang.smart.refresh.layout.listener.OnRefreshListener, OrderDetailView {

    @BindView(R.id.tv_test_case)
    AppCompatTextView tvTestCase;

    @BindView(R.id.val_award)
    AppCompatTextView valAward;

    @BindView(R.id.val_cashback)
    AppCompatTextView valCashback;

    @BindView(R.id.process1)
    OrderDetailProcessView1 mProcess1;

    @BindView(R.id.process2)
    OrderDetailProcessView2 mProcess2;

    @BindView(R.id.process3)
    OrderDetailProcessView3 mProcess3;

    @BindView(R.id.process4)
    OrderDetailProcessView4 mProcess4;

    @BindView(R.id.bottom_ll1)
    ConstraintLayout mBottomLl1;

    @BindView(R.id.enter_num_tv)
    AppCompatTextView mEnterNumTv;

    @BindView(R.id.submit_tv)
    AppCompatTextView mSubmitTv;

    @BindView(R.id.bottom_ll2)
    ConstraintLayout mBottomLl2;

    @BindView(R.id.top_layout)
    ConstraintLayout mTopLayout;

    @BindView(R.id.top_tip_rl)
    RelativeLayout mTopTipRl;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.top_bar)
    AppToolBar mTopBar;

    @BindView(R.id.context_layout)
    NestedScrollView mContextLayout;

    @BindView(R.id.status_tv)
    AppCompatTextView mStatusTv;

    @BindView(R.id.goods_title_tv)
    AppCompatTextView mGoodsTitleTv;

    @BindView(R.id.goods_price_tv)
    AppCompatTextView mGoodsPriceTv;

    @BindView(R.id.time_tv)
    AppCompatTextView mTimeTv;

    @BindView(R.id.goods_img)
    AppCompatImageView mGoodsImg;

    @BindView(R.id.goods_source_img)
    AppCompatImageView mGoodsSourceImg;

    /**
     * Assigned through setPresenter. Every load, confirm, upload and order-number request goes
     * through it.
     */
    private OrderDetailPresenter detailPresenter;

    /**
     * The last order bound. The dialog, copy, link and submit handlers read it directly, so they
     * expect a bind to have happened first.
     */
    private OrderDetail orderDetail;
    /**
     * False until confirmReceipt reports true. In the awaiting-evaluation state it switches
     * goSubmit from confirming receipt to uploading pictures.
     */
    private boolean applied = false;
    /**
     * Taken from the id extra or from the passed order's id. The load, confirm and upload calls
     * use it.
     */
    private String orderId;
    /**
     * Both dialogs are built on first use and reused afterwards, so they keep the arguments of
     * that first call.
     */
    private InputOrderIdDialogFragment inputOrderIdDialog;
    private ApplySuccessDialogFragment applySuccessDialog;

    /**
     * Handed to the first process view only while the order awaits placement. Its two buttons copy
     * the discount code or open the order-number dialog.
     */
    private OrderDetailProcessView1.ActionListener processListener = new OrderDetailProcessView1.ActionListener() {
        @Override
        public void onContactClick() {
            copyDiscountCode();
        }

        @Override
        public void onDetailClick() {
            showInputOrderIdDialog();
        }
    };

    /**
     * "View order" opens the platform link, confirm copies the discount code, and cancel does
     * nothing.
     */
    private ApplySuccessDialogFragment.ApplySuccessListener applySuccessListener = new ApplySuccessDialogFragment.ApplySuccessListener() {
        @Override
        public void onViewOrder() {
            openPlatformApp();
        }

        @Override
        public void onConfirm() {
            copyDiscountCode();
        }

        @Override
        public void onCancel() {
        }
    };

    private void showInputOrderIdDialog() {
        // Analytics are logged only when the release detail id is non-blank. The dialog still
        // opens otherwise.
        if (orderDetail != null && !CommonUtils.isBlank(orderDetail.getReleaseOrderDetailId())) {
            AnalyticsTracker.getInstance().logInputOrder(orderDetail.getReleaseOrderDetailId());
        }
        String platType = orderDetail.getPlatTypeHump();
        // The platform type is fixed when the dialog is first built. Later calls reuse it, even
        // after a rebind.
        if (inputOrderIdDialog == null) {
            inputOrderIdDialog = InputOrderIdDialogFragment.newInstance(platType);
            inputOrderIdDialog.setListener(inputOrderIdListener);
        }
        inputOrderIdDialog.show(getSupportFragmentManager(), null);
    }

    private void showApplySuccessDialog(String platType, String disCode, String prodDesc) {
        // Built once, so a second call shows the code and description from the first call.
        if (applySuccessDialog == null) {
            applySuccessDialog = ApplySuccessDialogFragment.newInstance(platType, disCode, prodDesc);
            applySuccessDialog.setListener(applySuccessListener);
        }
        applySuccessDialog.show(getSupportFragmentManager(), null);
    }

    private InputOrderIdDialogFragment.OrderIdListener inputOrderIdListener = new InputOrderIdDialogFragment.OrderIdListener() {
        @Override
        public void onSubmit(String orderNo) {
            // The order's own id is sent rather than orderId. The reply arrives in
            // showEnterOutOrderNo or one of its error and failure callbacks.
            String orderDetailId = orderDetail.getId();
            tipHelper.showLoading(true);
            detailPresenter.enterOutOrderNo(orderDetailId, orderNo);
        }

        @Override
        public void onCancel() {
        }
    };

    private void submitPics() {
        // Pictures come from the third process view. An empty selection shows a toast and makes no
        // request.
        ArrayList<String> picList = mProcess3.getPicList();
        if (picList.size() > 0) {
            tipHelper.showLoading(true);
            detailPresenter.uploadTryReportImages(orderId, picList);
        } else {
            showToast(ResourceUtils.getString2(R.string.lit_order_select_image));
        }
    }

    private void requestCheck() {
        // The result comes back in showConfirmReceipt, which sets applied when the server answers
        // true.
        tipHelper.showLoading(true);
        detailPresenter.confirmReceipt(orderId);
    }

    private void copyDiscountCode() {
        // A blank code shows a "no discount code" toast instead of touching the clipboard.
        String text = orderDetail.getDiscountCode();
        if (!CommonUtils.isBlank(text)) {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", text);
            cm.setPrimaryClip(clipData);
            showToast(ResourceUtils.getString2(R.string.lit_order_copied));
        } else {
            showToast(ResourceUtils.getString2(R.string.lit_order_no_discount_code));
        }
    }

    private void openPlatformApp() {
        String url = orderDetail.getOutUrl();
        // A blank link returns before any analytics or intent work.
        if (CommonUtils.isBlank(url)) {
            showToast(ResourceUtils.getString2(R.string.lit_trial_invalid_link));
            return;
        }
        if (orderDetail != null && !CommonUtils.isBlank(orderDetail.getReleaseOrderDetailId())) {
            AnalyticsTracker.getInstance().logGoPay(orderDetail.getReleaseOrderDetailId());
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // For a known platform type a target app package is chosen. For one platform it also
        // depends on the country setting, and a country outside the three listed leaves pkg null.
        // The package is set only if it is installed; otherwise any app that handles the link may
        // open it.
        if (orderDetail.getPlatformType() != null) {
            String pkg = null;
            if (orderDetail.getPlatformType().equals("lazada")) {
                pkg = "com.lazada.android";
            } else if (orderDetail.getPlatformType().equals("shopee")) {
                CountryEnum ce = AppSettings.getInstance().getNation();
                if (ce.getId() == CountryEnum.Malaysia.getId()) {
                    pkg = "com.shopee.my";
                } else if (ce.getId() == CountryEnum.Philippines.getId()) {
                    pkg = "com.shopee.ph";
                } else if (ce.getId() == CountryEnum.Singapore.getId()) {
                    pkg = "com.shopee.sg";
                }
            }
            if (!CommonUtils.isBlank(pkg) && MiscUtils.isPackageInstalled(getApplicationContext(), pkg)) {
                intent.setPackage(pkg);
            }
        }
        intent.setData(Uri.parse(url));
        // If no activity can handle the intent, a toast is shown instead of starting it, which
        // avoids an ActivityNotFoundException.
        if (intent.resolveActivity(getPackageManager()) != null) {
            Toast.makeText(this.getApplicationContext(), "Loading...", Toast.LENGTH_LONG).show();
            startActivity(intent);
        } else {
            showToast(ResourceUtils.getString2(R.string.lit_trial_no_app_install));
        }
    }

    private void refreshOrderDetail() {
        // Refresh is switched off until onLoadComplete or showDetailError turns it back on, which
        // blocks overlapping pull-to-refresh requests.
        detailPresenter.loadOrderDetail(orderId);
        mRefreshLayout.setEnableRefresh(false);
    }

    /**
     * States not listed here leave both bars as they were. The awaiting-placement branch also
     * leaves the submit and enter-number views' text and visibility untouched.
     */
    private void updateBottomButtons(int state) {
        if (state == OrderStateEnum.WAIT_ORDER.getKey()) {
            // 待下单
            mBottomLl1.setVisibility(View.VISIBLE);
            mBottomLl2.setVisibility(View.GONE);
        } else if (state == OrderStateEnum.WAIT_EVALUATION.getKey()) {
            // 待评价 只显示评价那一步
            mBottomLl1.setVisibility(View.VISIBLE);
            mBottomLl2.setVisibility(View.GONE);
            mEnterNumTv.setVisibility(View.GONE);
            mSubmitTv.setText(ResourceUtils.getString2(R.string.lit_order_confirm_order_status));
            mSubmitTv.setEnabled(true);
        } else if (state == OrderStateEnum.WATE_AUDIT.getKey()) {
            // 待审核
            mBottomLl1.setVisibility(View.GONE);
            mBottomLl2.setVisibility(View.GONE);
        } else if (state == OrderStateEnum.AUDIT_NOT_PASS.getKey()) {
            // 审核不通过 跟待评价一样
            mBottomLl1.setVisibility(View.VISIBLE);
            mBottomLl2.setVisibility(View.GONE);
            mEnterNumTv.setVisibility(View.GONE);
            mSubmitTv.setText(ResourceUtils.getString2(R.string.lit_order_modify_evima));
            mSubmitTv.setEnabled(true);
        } else if (state == OrderStateEnum.PAY_IN.getKey()) {
            // 待入账 显示提现入口
            mBottomLl1.setVisibility(View.GONE);
            mBottomLl2.setVisibility(View.VISIBLE);
        } else if (state == OrderStateEnum.COMPLETE.getKey()) {
            // 已入账 显示提现入口
            mBottomLl1.setVisibility(View.GONE);
            mBottomLl2.setVisibility(View.VISIBLE);
        } else if (state == OrderStateEnum.CANCEL.getKey()) {
            // 已取消 不显示任何东西
            mBottomLl1.setVisibility(View.GONE);
            mBottomLl2.setVisibility(View.GONE);
        }
    }

    private void bindOrderDetail(OrderDetail data) {
        if (data != null) {
            // The content view is hidden by loadOrder while the first load runs and is shown again
            // here on the first successful bind.
            if (mContextLayout.getVisibility() != View.VISIBLE) {
                mContextLayout.setVisibility(View.VISIBLE);
            }
            // Stored before the helper binds below, because they all read orderDetail rather than
            // taking data as a parameter.
            orderDetail = data;

            int orderState = data.getOrderState();
            // status top tip
            if (orderState == OrderStateEnum.WAIT_ORDER.getKey()) {
                mTopTipRl.setVisibility(View.VISIBLE);
            } else {
                mTopTipRl.setVisibility(View.GONE);
            }

            // status
            String[] statusRawList = getResources().getStringArray(R.array.order_status_all);
            // The state value is used directly as the array index: state 3 shows the fourth entry.
            // The array therefore needs an entry for every state the server can send.
            mStatusTv.setText(statusRawList[orderState]);

            String title = data.getName();
            mGoodsTitleTv.setText(title);

            String imgUrl = data.getItemImage();
            GlideLoader.getInstance().loadRoundedUrl(activity, imgUrl, 8, mGoodsImg);

            // pic logo
            String platType = data.getPlatformType();
            // getPlatformType must be non-null here. An unrecognised type keeps whatever icon the
            // view already had.
            if (platType.equals("lazada")) {
                mGoodsSourceImg.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.header_icon_filter_lazada));
            } else if (platType.equals("shopee")) {
                mGoodsSourceImg.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.header_icon_filter_shopee));
            } else if (platType.equals("facebook")) {
                mGoodsSourceImg.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.header_icon_filter_facebook));
            } else if (platType.equals("twitter")) {
                mGoodsSourceImg.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.header_icon_filter_twitter));
            } else if (platType.equals("tiktok")) {
                mGoodsSourceImg.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.header_icon_filter_tiktok));
            } else if (platType.equals("ins")) {
                mGoodsSourceImg.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.header_icon_filter_instagram));
            } else if (platType.equals("youtube")) {
                mGoodsSourceImg.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.header_icon_filter_youtube));
            }

            double price = data.getPrice();
            String accountType = data.getAccountType();
            String symbol = CountryEnum.account2Symbol(accountType);
            // The symbol and amount are joined with no space, unlike the reward text further down,
            // which inserts one.
            String priceTemplate = symbol + CommonUtils.formatDouble(price);
            String tempFmt = ResourceUtils.getFormattedString(R.string.lit_order_price, priceTemplate);
            // The span runs from where the price begins to the end of the formatted string. It
            // colours and enlarges the price and any template text after it.
            int start = tempFmt.indexOf(priceTemplate);
            SpanUtils.SpanBuilder sb = SpanUtils.of(tempFmt);
            sb.setForegroundColor(ResourceUtils.getColor(R.color.theme_tab_color_normal), start, tempFmt.length());
            sb.setAbsoluteSize(20, start, tempFmt.length());
            SpannableStringBuilder ssb = sb.build();
            mGoodsPriceTv.setText(ssb);

            if (!CommonUtils.isBlank(data.getProductDesc())) {
                String text = ResourceUtils.getFormattedString(R.string.lit_order_criterias, data.getProductDesc());
                tvTestCase.setText(text);
                tvTestCase.setVisibility(View.VISIBLE);
            } else {
                tvTestCase.setVisibility(View.GONE);
            }

            String formatDynamicPrice;
            int newbieTask = data.getNewbieTask();
            // Only the value 1 picks the cashback wording; every other value picks the withdraw
            // wording. Both wordings show the same price string.
            if (newbieTask == 1) {
                // 1 - is newbie task
                formatDynamicPrice = ResourceUtils.getFormattedString(R.string.lit_order_cashback, priceTemplate);
            } else {
                formatDynamicPrice = ResourceUtils.getFormattedString(R.string.lit_order_withdraw, priceTemplate);
            }
            valCashback.setText(formatDynamicPrice);

            double rewardAmount = data.getRewardAmount();
            String priceTemp = symbol + " " + CommonUtils.formatPositiveDouble(rewardAmount);
            String formatDynamicReward = ResourceUtils.getFormattedString(R.string.lit_order_reward, priceTemp);
            valAward.setText(formatDynamicReward);

            // These steps all read orderDetail, assigned above. The bottom buttons are updated
            // last, after the process views.
            updateTopBackground(orderState);

            bindFirstProcess(orderState);

            bindReceipt();

            bindThirdProcess(orderState);

            bindFourthProcess(orderState);

            updateBottomButtons(orderState);

        } else {
            // A null order shows the empty tip and hides both bottom bars. orderDetail keeps its
            // previous value.
            tipHelper.showEmpty();
            mBottomLl1.setVisibility(View.GONE);
            mBottomLl2.setVisibility(View.GONE);
        }
    }

    private void bindFirstProcess(int orderState) {
        // While the order awaits placement, the first step shows the discount code with the copy
        // and enter-number actions. In every other state it shows the placed order's time and
        // numbers.
        if (orderState == OrderStateEnum.WAIT_ORDER.getKey()) {
            // 待下单
            String platType = orderDetail.getPlatTypeHump();
            String discountCode = orderDetail.getDiscountCode();
            mProcess1.setOrderStatus(platType, discountCode, processListener);
        } else {
            String time = orderDetail.getCreateTime();
            String outOrderNo = orderDetail.getOrderNo();
            String outOrderId = orderDetail.getOutOrderId();
            String platType = orderDetail.getPlatTypeHump();
            mProcess1.setShipmentInfo(time, outOrderNo, platType, outOrderId);
        }
    }

    private void bindReceipt() {
        String platType = orderDetail.getPlatTypeHump();
        mProcess2.setReceiptValue(platType);
    }

    private void bindThirdProcess(int orderState) {
        ArrayList<String> imgList = orderDetail.getOrderTryReportUrlList();
        String desc = orderDetail.getEvaluateRequire();
        String platType = orderDetail.getPlatTypeHump();
        // Awaiting placement, awaiting evaluation and cancelled show the evaluation requirement
        // text. Audit-not-passed shows the existing report images with both flags true. All other
        // states show them with both flags false.
        if (orderState == OrderStateEnum.WAIT_ORDER.getKey()) {
            mProcess3.setInfo(platType, desc);
        } else if (orderState == OrderStateEnum.WAIT_EVALUATION.getKey()) {
            mProcess3.setInfo(platType, desc);
        } else if (orderState == OrderStateEnum.AUDIT_NOT_PASS.getKey()) {
            mProcess3.setPics(activity, imgList, true, true);
        } else if (orderState == OrderStateEnum.CANCEL.getKey()) {
            mProcess3.setInfo(platType, desc);
        } else {
            mProcess3.setPics(activity, imgList, false, false);
        }
    }

    private void bindFourthProcess(int orderState) {
        // Paid-in and completed show the same audit and payment times. Any state not listed shows
        // the no-data view.
        if (orderState == OrderStateEnum.WATE_AUDIT.getKey()) {
            mProcess4.showDetails();
        } else if (orderState == OrderStateEnum.AUDIT_NOT_PASS.getKey()) {
            String reviewTime = orderDetail.getAuditTime();
            String notPassReason = orderDetail.getAuditDesc();
            mProcess4.showReviewFailed(reviewTime, notPassReason);
        } else if (orderState == OrderStateEnum.COMPLETE.getKey()) {
            String reviewTime = orderDetail.getAuditTime();
            String creditedTime = orderDetail.getPayTime();
            mProcess4.showCompleted(reviewTime, creditedTime);
        } else if (orderState == OrderStateEnum.PAY_IN.getKey()) {
            String reviewTime = orderDetail.getAuditTime();
            String creditedTime = orderDetail.getPayTime();
            mProcess4.showCompleted(reviewTime, creditedTime);
        } else {
            mProcess4.showNoData();
        }
    }

    private void updateTopBackground(int orderState) {
        // Failed or cancelled orders get the fail background, paid or completed orders the second
        // one, and every other state the default.
        if (orderState == OrderStateEnum.AUDIT_NOT_PASS.getKey() || orderState == OrderStateEnum.CANCEL.getKey()) {
            mTopLayout.setBackground(ResourceUtils.getDrawable(R.drawable.drip_tags_bg_yellow_fail));
        } else if (orderState == OrderStateEnum.COMPLETE.getKey() || orderState == OrderStateEnum.PAY_IN.getKey()) {
            mTopLayout.setBackground(ResourceUtils.getDrawable(R.drawable.drip_tags_bg_yellow));
        } else {
            mTopLayout.setBackground(ResourceUtils.getDrawable(R.drawable.drip_tags_bg));
        }
    }

    private void bindEntity(OrderDetailEntity entity) {
        // An entity whose data is null is treated the same as a null entity.
        if (entity != null && entity.getData() != null) {
            OrderDetail data = entity.getData();
            bindOrderDetail(data);
        } else {
            tipHelper.showEmpty();
            mBottomLl1.setVisibility(View.GONE);
            mBottomLl2.setVisibility(View.GONE);
        }
    }

    @Override
    public void showOrderDetail(OrderDetailEntity entity) {
        // The refresh indicator stops before binding. Re-enabling refresh is left to
        // onLoadComplete.
        mRefreshLayout.finishRefresh();
        bindEntity(entity);
    }

    @Override
    public void showDetailFailure(String msg) {
        showToast(msg);
    }

    @Override
    public void showDetailError(String error) {
        // An error only clears the loading tip and the refresh state. No message is shown, and the
        // last bound order stays on screen.
        tipHelper.hideLoading();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.setEnableRefresh(true);
    }

    @Override
    public void onLoadComplete() {
        tipHelper.hideLoading();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.setEnableRefresh(true);
    }

    @Override
    public void setPresenter(OrderDetailPresenter presenter) {
        this.detailPresenter = presenter;
    }

    @Override
    public void showEnterOutOrderNo(OrderDetailEntity entity) {
        tipHelper.hideLoading();
        bindEntity(entity);
        // Posted after rebinding with the server's updated order.
        EventBus.getDefault().post(new OrderStatusResult());
    }

    @Override
    public void showEnterOutOrderNoError(String error) {
        tipHelper.hideLoading();
    }

    @Override
    public void showEnterOutOrderNoFailure(String msg) {
        tipHelper.hideLoading();
        showToast(msg);
    }

    @Override
    protected RxPresenter createPresenter() {
        // The presenter is given this activity as its view, together with a new repository.
        return new OrderDetailPresenterImpl(this, new OrderDetailRepositoryImpl(), this);
    }

    public void doCloseTopTip(View view) {
        // Hides only the tip row. The next bind in the awaiting-placement state shows it again.
        mTopTipRl.setVisibility(View.GONE);
    }

    public void goEnterNum(View view) {
        // isNotFastClick rejects repeated taps on the same view, and rejected taps get a toast
        // instead.
        if (isNotFastClick(view)) {
            showInputOrderIdDialog();
        } else {
            showToast(ResourceUtils.getString2(R.string.yx_click_too_fast));
        }
    }

    public void goSubmit(View view) {
        if (isNotFastClick(view)) {
            // Awaiting placement opens the platform link. Awaiting evaluation confirms receipt
            // first and uploads pictures once applied is true. Audit-not-passed uploads directly.
            // Any other state does nothing.
            int orderState = orderDetail.getOrderState();
            if (orderState == OrderStateEnum.WAIT_ORDER.getKey()) {
                openPlatformApp();
            } else if (orderState == OrderStateEnum.WAIT_EVALUATION.getKey()) {
                if (!applied) {
                    requestCheck();
                } else {
                    submitPics();
                }
            } else if (orderState == OrderStateEnum.AUDIT_NOT_PASS.getKey()) {
                submitPics();
            }
        } else {
            showToast(ResourceUtils.getString2(R.string.yx_click_too_fast));
        }
    }

    public void goMyWallet(View view) {
        if (isNotFastClick(view)) {
            Intent intent = new Intent(this, MyWalletActivity.class);
            this.startActivity(intent);
        } else {
            showToast(ResourceUtils.getString2(R.string.yx_click_too_fast));
        }
    }

    @Override
    public void showConfirmReceipt(BooleanEntity entity) {
        tipHelper.hideLoading();
        if (entity != null && entity.getData() != null) {
            // True marks the order as applied and switches the third step to picture selection.
            // False shows a toast naming the platform. A null entity or null data only hides the
            // loading tip.
            if (entity.getData()) {
                applied = true;
                prepareSubmit();
            } else {
                showToast(ResourceUtils.getFormattedString(R.string.lit_order_purchased, orderDetail.getPlatTypeHump()));
            }
        }
    }

    @Override
    public void showConfirmReceiptError(String error) {
        tipHelper.hideLoading();
    }

    @Override
    public void showConfirmReceiptFailure(String msg) {
        tipHelper.hideLoading();
        showToast(msg);
    }

    @Override
    public void showUploadTryReportSuccess(OrderDetailEntity entity) {
        tipHelper.hideLoading();
        bindEntity(entity);
        // As with an order-number submit, the returned order is rebound and then the status event
        // is posted.
        EventBus.getDefault().post(new OrderStatusResult());
    }

    @Override
    public void showUploadTryReportError(String error) {
        tipHelper.hideLoading();
    }

    @Override
    public void showUploadTryReportFailure(String msg) {
        tipHelper.hideLoading();
        showToast(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trial_order_detail;
    }

    @Override
    public int getFlags() {
        return 1;
    }

    @Override
    protected TipsDisplay createTipHelper() {
        TipsHelper.Builder builder = new TipsHelper.Builder();
        // Tips cover the refresh layout. Empty and failed views hide the content beneath, while
        // the loading view leaves it visible.
        builder.setTarget(mRefreshLayout);
        builder.setListener(this);
        builder.setLoadingLayout(R.layout.layout_loading);
        builder.setFailedLayout(R.layout.layout_error);
        builder.setEmptyLayout(R.layout.layout_empty);
        builder.setHideUnderlyingOnEmpty(true);
        builder.setHideUnderlyingOnFailed(true);
        builder.setHideUnderlyingOnLoading(false);
        return builder.build(getApplicationContext());
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        if (intent == null) {
            showToast(ResourceUtils.getString2(R.string.lit_order_invalid));
            finish();
            return;
        }
        boolean hasData = false;
        OrderDetail data = null;
        // The id extra is checked first. If both extras are present, only the id is used and the
        // order is fetched from the server.
        if (intent.hasExtra(AppKeys.ORDER_ID)) {
            hasData = true;
            orderId = intent.getStringExtra(AppKeys.ORDER_ID);
            if (CommonUtils.isBlank(orderId)) {
                showToast(ResourceUtils.getString2(R.string.lit_order_invalid));
                finish();
                return;
            }
        } else if (intent.hasExtra(AppKeys.ORDER_DATA)) {
            hasData = true;
            data = (OrderDetail) intent.getSerializableExtra(AppKeys.ORDER_DATA);
            // A serialized order without an id is rejected, because its id becomes orderId for
            // every later request.
            if (data == null || CommonUtils.isBlank(data.getId())) {
                showToast(ResourceUtils.getString2(R.string.lit_order_invalid));
                finish();
                return;
            }
            orderId = data.getId();
        }
        if (hasData) {
            initPlaceholder();
            initRefreshAndToolbar();
            // A passed order is bound at once and the apply-success dialog is shown, with no
            // network load. Refresh stays disabled until a later load re-enables it.
            if (data != null && !CommonUtils.isBlank(data.getId())) {
                bindOrderDetail(data);
                showApplySuccessDialog(data.getPlatTypeHump(), data.getDiscountCode(), data.getProductDesc());
                mRefreshLayout.finishRefresh();
            } else {
                loadOrder();
            }
        } else {
            showToast(ResourceUtils.getString2(R.string.lit_order_invalid));
            finish();
        }
    }

    private void initPlaceholder() {
    }

    private void initRefreshAndToolbar() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setEnableLoadMore(false);
        // Refresh starts disabled and is first enabled when a presenter callback reports
        // completion or an error.
        mRefreshLayout.setEnableRefresh(false);
        mTopBar.setToolBarLeftListener(view -> {
            onBackClick(view);
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    private void loadOrder() {
        // Both bars and the content are hidden during the first load. bindOrderDetail shows the
        // content again, and updateBottomButtons shows the bar that matches the state.
        mBottomLl1.setVisibility(View.GONE);
        mBottomLl2.setVisibility(View.GONE);
        mContextLayout.setVisibility(View.GONE);
        tipHelper.showLoading(true);
        detailPresenter.loadOrderDetail(orderId);
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        refreshOrderDetail();
    }

    private void prepareSubmit() {
        mSubmitTv.setText(ResourceUtils.getString2(R.string.lit_order_submit_images));
        // A null list with both flags true gives an empty, editable picker. The button label now
        // points to submitting images, matching goSubmit's upload branch.
        mProcess3.setPics(activity, null, true, true);
    }

    /**
     * Any LoginExpiredEvent delivered on the main thread finishes this activity, whatever it
     * contains.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginExpiredEvent httpResult) {
        activity.finish();
    }

}
