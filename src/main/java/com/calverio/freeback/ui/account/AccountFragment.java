/*
 * Shows the account tab: the user name and balance, two order-count badges and two revenue totals,
 * with taps leading to the wallet, the order list tabs, settings, team and revenue screens. Order
 * counts and the wallet are requested through the presenter, and its results come back through the
 * AccountView callbacks below. Revenue is fetched directly from RevenueApi. The flags ordersLoaded
 * and walletLoaded track the two presenter requests: refreshAll and resetAndReload clear both,
 * each result or error callback sets one, and stopRefreshIfReady hides the loading tip and the
 * swipe spinner only once both are set. The revenue request never touches these flags.
 */
package com.calverio.freeback.ui.account;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.calverio.freeback.R;
import com.calverio.freeback.manager.api.RevenueApi;
import com.calverio.freeback.model.bean.MyWalletEntity;
import com.calverio.freeback.model.bean.OrderStateCountEntity;
import com.calverio.freeback.model.bean.RevenueStatistics;
import com.calverio.freeback.model.bean.SWrapper;
import com.calverio.freeback.model.data.LoginInfo;
import com.calverio.freeback.model.data.MyWallet;
import com.calverio.freeback.model.enums.OrderStateEnum;
import com.calverio.freeback.ui.order.TrialOrderListActivity;
import com.calverio.freeback.ui.promote.RevenueActivity;
import com.calverio.freeback.ui.promote.team.TeamActivity;
import com.calverio.freeback.ui.wallet.MyWalletActivity;
import com.calverio.freeback.util.UserSession;
import com.calverio.freeback.widget.DebouncedClickListener;
import com.calverio.lib.base.BaseActivity;
import com.calverio.lib.base.BaseApplication;
import com.calverio.lib.base.BaseFragment;
import com.calverio.lib.base.RxPresenter;
import com.calverio.lib.common.CommonUtils;
import com.calverio.lib.common.ErrorObserver;
import com.calverio.lib.common.ResponseChecker;
import com.calverio.lib.entity.CountryEnum;
import com.calverio.lib.widget.tips.TipsDisplay;
import com.calverio.lib.widget.tips.TipsHelper;

import java.util.Map;

public class AccountFragment extends BaseFragment implements AccountView {
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.mContextLayout)
    NestedScrollView mContextLayout;
    @BindView(R.id.mUserIconImg)
    ImageView mUserIconImg;
    @BindView(R.id.mUserNameTv)
    TextView mUserNameTv;
    @BindView(R.id.mAmountTv)
    TextView mAmountTv;
    @BindView(R.id.mWaitCountTv)
    TextView mWaitCountTv;
    @BindView(R.id.mDoingCountTv)
    TextView mDoingCountTv;
    @BindView(R.id.ibWallet)
    AppCompatImageButton ibWallet;
    @BindView(R.id.tvOrderTypeAll)
    TextView tvOrderTypeAll;
    @BindView(R.id.tvOrderTypeWait)
    TextView tvOrderTypeWait;
    @BindView(R.id.tvOrderTypeDoing)
    TextView tvOrderTypeDoing;
    @BindView(R.id.tvOrderTypeFinish)
    TextView tvOrderTypeFinish;
    @BindView(R.id.ibSetting)
    AppCompatImageButton ibSetting;
    @BindView(R.id.vTeam)
    View vTeam;
    @BindView(R.id.vRevenue)
    View vRevenue;
    @BindView(R.id.tvValAll)
    AppCompatTextView tvValAll;
    @BindView(R.id.tvVal30)
    AppCompatTextView tvVal30;
    /**
     * Holds the wallet data from the last non-null response; it is replaced on each successful
     * bind.
     */
    private MyWallet wallet;
    private AccountPresenter presenter;
    private boolean ordersLoaded = false;
    private boolean walletLoaded;

    /**
     * Both presenter requests must have reported before the loading tip and the swipe spinner are
     * removed; the revenue request is not part of this check.
     */
    private void stopRefreshIfReady() {
        if (ordersLoaded && walletLoaded) {
            tipHelper.hideLoading();
            // swipe can be null once the view bindings are cleared, so the spinner is stopped only
            // while the view still exists.
            if (swipe != null) {
                swipe.setRefreshing(false);
            }
        }
    }

    /**
     * Does the same as refreshAll except that revenue is not fetched again; onHiddenChanged uses
     * it when the tab is shown again.
     */
    private void resetAndReload() {
        walletLoaded = false;
        ordersLoaded = false;
        presenter.loadOrderStateCount();
        presenter.loadMyWallet();
    }

    /**
     * 显示订单状态数量。
     * 该方法根据订单状态数据更新等待订单和进行中订单的显示。
     *
     * @param orderStateCountEntity 订单状态计数实体对象，包含订单状态和数量信息。
     */
    private void showOrderCounts(OrderStateCountEntity orderStateCountEntity) {
        // orderStateCountEntity 有效性检查
        if (orderStateCountEntity == null || orderStateCountEntity.getData() == null) {
            return;
        }
        Map<String, Integer> orderMaps = orderStateCountEntity.getData();
        // The server map is keyed by the decimal text of each OrderStateEnum key, so every key is
        // converted with String.valueOf before lookup.
        String waitOrderKey = String.valueOf(OrderStateEnum.WAIT_ORDER.getKey());
        String waitEvaluationKey = String.valueOf(OrderStateEnum.WAIT_EVALUATION.getKey());
        String waitAuditKey = String.valueOf(OrderStateEnum.WATE_AUDIT.getKey());
        String auditNotPassKey = String.valueOf(OrderStateEnum.AUDIT_NOT_PASS.getKey());
        String payInKey = String.valueOf(OrderStateEnum.PAY_IN.getKey());
        // 等待订单
        if (orderMaps.containsKey(waitOrderKey)) {
            Integer waitCount = orderMaps.get(waitOrderKey);
            if (waitCount != null && waitCount > 0) {
                mWaitCountTv.setVisibility(View.VISIBLE);
                // Counts above 99 are capped; for example, 150 shows "99+" and 42 shows "42".
                String waitCountText = waitCount > 99 ? "99+" : String.valueOf(waitCount);
                mWaitCountTv.setText(waitCountText);
            } else {
                mWaitCountTv.setVisibility(View.GONE);
            }
        } else {
            // A missing key hides the badge, the same as a count of zero or null.
            mWaitCountTv.setVisibility(View.GONE);
        }
        // 进行中订单 = 等待评价+等待审核+审核未通过+PAY_IN
        if (orderMaps.containsKey(waitEvaluationKey) || orderMaps.containsKey(waitAuditKey) || orderMaps.containsKey(auditNotPassKey) || orderMaps.containsKey(payInKey)) {
            Integer waitEvaluationCount = orderMaps.get(waitEvaluationKey);
            Integer waitAuditCount = orderMaps.get(waitAuditKey);
            Integer auditNotPassCount = orderMaps.get(auditNotPassKey);
            Integer payInCount = orderMaps.get(payInKey);
            int totalDoingCount = 0;
            if (waitEvaluationCount != null && waitEvaluationCount > 0) {
                totalDoingCount += waitEvaluationCount;
            }
            if (waitAuditCount != null && waitAuditCount > 0) {
                totalDoingCount += waitAuditCount;
            }
            if (auditNotPassCount != null && auditNotPassCount > 0) {
                totalDoingCount += auditNotPassCount;
            }
            if (payInCount != null && payInCount > 0) {
                totalDoingCount += payInCount;
            }
            if (totalDoingCount > 0) {
                mDoingCountTv.setVisibility(View.VISIBLE);
                String totalDoingCountText = totalDoingCount > 99 ? "99+" : String.valueOf(totalDoingCount);
                mDoingCountTv.setText(totalDoingCountText);
            } else {
                mDoingCountTv.setVisibility(View.GONE);
            }
        } else {
            mDoingCountTv.setVisibility(View.GONE);
        }
    }

    private void bindWallet(MyWalletEntity myWallet) {
        // A null response or null data shows the empty tip and leaves the name and amount text as
        // they were.
        if (myWallet == null || myWallet.getData() == null) {
            tipHelper.showEmpty();
            return;
        }
        wallet = myWallet.getData();
        mUserNameTv.setText(wallet.getUserName());
        double amount = wallet.getBalance();
        String accountSymbol = CountryEnum.account2Symbol(wallet.getAccountType());
        // Zero or negative balances are shown as the symbol followed by " 0", so -5 shows the same
        // as 0; positive amounts go through CommonUtils.formatDouble.
        if (amount > 0.0) {
            String balance = CommonUtils.formatDouble(amount);
            mAmountTv.setText(accountSymbol + " " + balance);
        } else {
            mAmountTv.setText(accountSymbol + " 0");
        }
    }

    // region init

    private void bindClicks() {
        // The wallet button and the balance text both open the wallet screen.
        ibWallet.setOnClickListener(new DebouncedClickListener(this::onWalletClicked));
        tvOrderTypeAll.setOnClickListener(new DebouncedClickListener(this::onAllOrdersClicked));
        tvOrderTypeWait.setOnClickListener(new DebouncedClickListener(this::onWaitOrdersClicked));
        tvOrderTypeDoing.setOnClickListener(new DebouncedClickListener(this::onDoingOrdersClicked));
        tvOrderTypeFinish.setOnClickListener(new DebouncedClickListener(this::onFinishedOrdersClicked));
        mAmountTv.setOnClickListener(new DebouncedClickListener(this::onWalletClicked));
        ibSetting.setOnClickListener(new DebouncedClickListener(this::onSettingClicked));
        vTeam.setOnClickListener(new DebouncedClickListener(this::onTeamClicked));
        vRevenue.setOnClickListener(new DebouncedClickListener(this::onRevenueClicked));
        // Pull-to-refresh runs the full refreshAll, revenue included.
        swipe.setOnRefreshListener(this::refreshAll);
    }

    private void onTeamClicked(View view) {
        TeamActivity.start(getContext());
    }

    private void onRevenueClicked(View view) {
        RevenueActivity.start(getContext());
    }

    @Override
    protected void initView(View parent) {
        super.initView(parent);
        bindClicks();
        // Click listeners are bound before the first load, so the views respond while data is
        // still loading.
        loadInitialData();
    }

    public static AccountFragment newInstance() {
        AccountFragment fragment = new AccountFragment();
        return fragment;
    }

    private void loadInitialData() {
        // The loading tip is shown first and is removed only through stopRefreshIfReady, once both
        // presenter requests have reported.
        tipHelper.showLoading(true);
        refreshAll();
    }

    @Override
    protected RxPresenter createPresenter() {
        // The presenter created here gets this fragment as its view; the presenter field that
        // refreshAll uses is assigned only through setPresenter.
        return new AccountPresenterImpl((BaseActivity) activity, new AccountModelImpl(), this);
    }

    @Override
    protected TipsDisplay createTipHelper() {
        TipsHelper.Builder builder = new TipsHelper.Builder();
        // The tips overlay targets the swipe layout; content stays visible during loading but is
        // hidden for the empty and failed states.
        builder.setTarget(swipe);
        builder.setListener(this);
        builder.setLoadingLayout(R.layout.tips_loading);
        builder.setFailedLayout(R.layout.tips_loading_failed);
        builder.setEmptyLayout(R.layout.tips_empty);
        builder.setHideUnderlyingOnEmpty(true);
        builder.setHideUnderlyingOnFailed(true);
        builder.setHideUnderlyingOnLoading(false);
        return builder.build(getContext().getApplicationContext());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account;
    }

    // endregion

    /**
     * 处理钱包点击事件
     *
     * @param view 钱包视图组件的视图
     */

    public void onWalletClicked(View view) {
        startActivity(new Intent(activity, MyWalletActivity.class));
    }

    /**
     * 当所有订单点击的时候，进入订单页并定位到全部订单页
     *
     * @param view The view that was clicked
     */
    public void onAllOrdersClicked(View view) {
        // The indices passed to TrialOrderListActivity.start are 0 for all, 1 for waiting, 2 for
        // in-progress and 3 for finished, matching the four order-type labels wired in bindClicks.
        TrialOrderListActivity.start(activity, 0);
    }

    /**
     * 当点击正在进行的订单时触发此方法。
     *
     * @param view 触发点击事件的视图。
     */
    public void onDoingOrdersClicked(View view) {
        TrialOrderListActivity.start(activity, 2);
    }

    /**
     * 用户点击完成订单
     *
     * @param view 触发点击事件的视图。
     */
    public void onFinishedOrdersClicked(View view) {
        TrialOrderListActivity.start(activity, 3);
    }

    /**
     * 当点击等待订单时，它将导航到等待订单列表页。
     *
     * @param view 触发该操作的视图
     */
    public void onWaitOrdersClicked(View view) {
        TrialOrderListActivity.start(activity, 1);
    }

    /**
     * 用户点击设置
     *
     * @param view 触发该操作的视图。
     */
    public void onSettingClicked(View view) {
        SettingActivity.startWithLogin(getContext(), true);
    }

    @Override
    public void showWalletError(String msg) {
        walletLoaded = true;
        showToast(msg);
    }

    @Override
    public void showWalletLoadError(String msg) {
        // A wallet load error marks the request as finished without a toast, so a failed wallet
        // request still lets the spinner stop.
        walletLoaded = true;
        stopRefreshIfReady();
    }

    public void refreshAll() {
        walletLoaded = false;
        ordersLoaded = false;
        presenter.loadOrderStateCount();
        presenter.loadMyWallet();
        // Revenue runs in parallel with the presenter requests, and its result does not affect the
        // loading flags.
        fetchRevenue();
    }

    private void showRevenue(SWrapper<RevenueStatistics> statistics) {
        if (statistics != null && statistics.getData() != null) {
            tvValAll.setText(CommonUtils.formatPositiveDouble(statistics.getData().getTotalIncome()));
            tvVal30.setText(CommonUtils.formatPositiveDouble(statistics.getData().getMonthIncome()));
        }
    }

    private void fetchRevenue() {
        // The subscription is scoped through the fragment's createAutoDispose.
        RevenueApi.getRevenueOverview()
                .as(createAutoDispose())
                .subscribe(new ErrorObserver<SWrapper<RevenueStatistics>>() {
                    @Override
                    public void onNext(SWrapper<RevenueStatistics> revenueWrapper) {
                        // Only responses that pass ResponseChecker update the revenue text;
                        // otherwise the previous values stay on screen.
                        if (ResponseChecker.checkResponse(revenueWrapper)) {
                            showRevenue(revenueWrapper);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go to ErrorObserver's handling, and the revenue text is left
                        // unchanged.
                        super.onError(e);
                    }
                });
    }

    @Override
    public void showWallet(MyWalletEntity myWallet) {
        // The flag is set before the data is bound, so a later stop check sees the wallet as
        // finished even when the response was empty.
        walletLoaded = true;
        bindWallet(myWallet);
    }

    @Override
    public void setPresenter(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The reload runs only for a stored login with a non-empty token; otherwise the tab
            // keeps what it last showed.
            LoginInfo loginInfo = UserSession.getInstance(BaseApplication.getAppContext()).getLoginInfo();
            if (loginInfo == null) {
                return;
            }
            if (CommonUtils.isEmpty(loginInfo.getToken())) {
                return;
            }
            resetAndReload();
        }
    }

    @Override
    public void showOrderError(String error) {
        showToast(error);
        // The toast is shown first, then the request is marked as finished so the spinner can
        // stop.
        ordersLoaded = true;
        stopRefreshIfReady();
    }

    // region OrderView

    /**
     * 调用隐藏加载并尝试停止刷新（如果准备就绪）的方法。
     */
    @Override
    public void hideLoading() {
        // Hide requests from the presenter also pass through the two-flag check, so the spinner
        // stays until both requests have reported.
        stopRefreshIfReady();
    }

    @Override
    public void showOrderLoadError(String msg) {
        ordersLoaded = true;
        stopRefreshIfReady();
    }

    /**
     * 显示订单状态计数
     *
     * @param orderStateCountEntity 订单状态计数实体。
     */
    @Override
    public void showOrderStateCount(OrderStateCountEntity orderStateCountEntity) {
        // The flag is set before stopRefreshIfReady runs, so this response counts toward the
        // two-flag check.
        ordersLoaded = true;
        showOrderCounts(orderStateCountEntity);
        stopRefreshIfReady();
    }
    // endregion OrderView

}
