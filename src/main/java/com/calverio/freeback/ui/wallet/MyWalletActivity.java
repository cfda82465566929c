/*
 * Shows a wallet screen with the available balance, an optional pending amount and a paged list of
 * transaction flows, acting as the WalletView of a WalletPresenterImpl. A full load starts with
 * the wallet request: a good wallet response calls fetchFlows(1), and the flow stream's completion
 * or error then calls finishRefresh, which reveals the content and turns on pull to refresh and
 * load more. Pull to refresh and a WithdrawalResult event both repeat that chain, while a pull up
 * asks only for the next flow page. pageNum is shared state: fetchFlows sets it, onLoadMore
 * advances it and rollBackPage steps it back after a failed later page.
 */
package com.calverio.freeback.ui.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calverio.freeback.R;
import com.calverio.freeback.model.bean.MyWalletEntity;
import com.calverio.freeback.model.bean.TransactionFlowEntity;
import com.calverio.freeback.model.data.MyWallet;
import com.calverio.freeback.model.data.TransactionFlow;
import com.calverio.freeback.model.event.WithdrawalResult;
import com.calverio.freeback.ui.wallet.adapter.MyWalletListAdapter;
import com.calverio.freeback.ui.wallet.received.AmountReceivedActivity;
import com.calverio.freeback.ui.wallet.withdrawal.WithdrawalActivity;
import com.calverio.lib.analytics.AnalyticsTracker;
import com.calverio.lib.base.BaseActivity;
import com.calverio.lib.base.RxPresenter;
import com.calverio.lib.common.CommonUtils;
import com.calverio.lib.common.MiscUtils;
import com.calverio.lib.common.RecyclerViewUtils;
import com.calverio.lib.common.ResourceUtils;
import com.calverio.lib.entity.CountryEnum;
import com.calverio.lib.stub.LoginExpiredEvent;
import com.calverio.lib.widget.AppToolBar;
import com.calverio.lib.widget.tips.TipsDisplay;
import com.calverio.lib.widget.tips.TipsHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyWalletActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, WalletView {
    @BindView(R.id.top_bar)
    AppToolBar mTopBar;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.context_layout)
    NestedScrollView mContextLayout;
    @BindView(R.id.tv_amount)
    TextView mAmountTv;
    @BindView(R.id.tv_cash)
    TextView mCashTv;
    @BindView(R.id.tv_coming_amount)
    TextView mComingAmountTv;
    @BindView(R.id.ll_flow)
    LinearLayout mFlowLl;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    /**
     * Current flow page, starting at 1; setFlowData reads it to decide between replacing the list
     * (page 1) and appending to it (later pages).
     */
    private int pageNum =1;
    private MyWalletListAdapter adapter;
    private WalletPresenter presenter;
    /**
     * Comma-separated filters sent unchanged with every flow request.
     */
    private String statusFilter="PAYIN,FROZEN,SUCC";
    private String changeTypeFilter="06,07,08,09";
    /**
     * Set by each good wallet response in setWalletData.
     */
    private MyWallet wallet;

    /**
     * The page is recorded before the request so that setFlowData, which runs when the response
     * arrives, knows whether to replace or append.
     */
    private void fetchFlows(int page){
        pageNum=page;
        presenter.loadFlows(pageNum,statusFilter,changeTypeFilter);
    }

    private void fetchWallet(){
        presenter.loadWallet();
    }



    /**
     * A null entity or null data leaves the list and refresh state untouched. On page 1 an empty
     * result clears the list and keeps load more off, and a non-empty one replaces it. On a later
     * page an empty result marks the end, so no further pull up is offered; for example, an empty
     * page 3 calls finishLoadMoreWithNoMoreData.
     */
    private void setFlowData(TransactionFlowEntity flowEntity){
        if(flowEntity==null || flowEntity.getData()==null){
           return;
        }
        List<TransactionFlow> transactionFlows=flowEntity.getData().getList();
        if(pageNum>1){
            if(transactionFlows==null || transactionFlows.isEmpty()){
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }else{
                adapter.addAll(transactionFlows);
                mRefreshLayout.finishLoadMore();
            }
        }else{
            if(transactionFlows==null || transactionFlows.isEmpty()){
                adapter.clear();
                mRefreshLayout.setEnableLoadMore(false);
            }else{
                if(mFlowLl.getVisibility()!=View.VISIBLE){
                    mFlowLl.setVisibility(View.VISIBLE);
                }
                adapter.setDatas(transactionFlows);
            }
        }
    }

    private void setWalletData(MyWalletEntity walletEntity){
        if (walletEntity==null || walletEntity.getData()==null){
            tipHelper.showEmpty();
        }else {
            // Each good wallet response reloads flows from page 1, so refreshing the wallet also
            // resets the list.
            wallet=walletEntity.getData();
            fetchFlows(1);
            //可用余额
            double balance=wallet.getDisposable();
            String symbol=CountryEnum.account2Symbol(wallet.getAccountType());
            // A zero or negative balance shows "0": 0 or -2.5 gives "0", while 12.5 goes through
            // formatDouble.
            String amountStr="0";
            if(balance>0){
                amountStr=CommonUtils.formatDouble(balance);
            }
            mAmountTv.setText(MiscUtils.buildHighlightedText(symbol,amountStr));
            //在途余额
            double pendingAmount=wallet.getPayinBalance();
            // The pending line is hidden whenever the amount is not positive, so a refresh that
            // drops it to zero removes a line that was shown before.
            if(pendingAmount>0){
                mComingAmountTv.setVisibility(View.VISIBLE);
                String pending= CommonUtils.formatDouble(pendingAmount);
                pending=ResourceUtils.getFormattedString(R.string.wallet_coming,symbol,pending);
                mComingAmountTv.setText(pending);
            }else{
                mComingAmountTv.setVisibility(View.GONE);
            }
        }

    }

    private void initAdapter(){
        adapter=new MyWalletListAdapter(this);
        RecyclerViewUtils.setupLinearLayout(mRecyclerView,adapter);
    }
    private void initListeners(){
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // Both gestures stay off until finishRefresh, so no pull can start before the first load
        // has settled.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        mTopBar.setToolBarLeftListener(this::onBackClicked);
    }
    private void onBackClicked(View view){
        finish();
    }
    /**
     * Hides the content and flow section, shows loading over them and starts the wallet request;
     * the content comes back only through finishRefresh.
     */
    private void resetViews(){
        mContextLayout.setVisibility(View.GONE);
        mFlowLl.setVisibility(View.GONE);
        tipHelper.showLoading(true);
        presenter.loadWallet();
    }
    private void showContent(){
        if(mContextLayout.getVisibility()!=View.VISIBLE){
            mContextLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Reached after a wallet failure or error and after the flow stream completes or errors, so the
     * content becomes visible even when a request fails. Load more stays off while the list is empty.
     */
    private void finishRefresh(){
        showContent();
        tipHelper.hideLoading();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(adapter.getItemCount() > 0);
    }

    @Override
    protected RxPresenter createPresenter() {
        // The presenter's constructor calls setPresenter on this activity, which is how the
        // presenter field gets set; the activity is passed both as host and as the WalletView.
        return new WalletPresenterImpl(this,new WalletModelImpl(),this);
    }

    @Override
    protected TipsDisplay createTipHelper() {
        TipsHelper.Builder builder=new TipsHelper.Builder();
        builder.setTarget(mRefreshLayout);
        builder.setListener(this);
        builder.setLoadingLayout(R.layout.tip_home_loading);
        builder.setFailedLayout(R.layout.tip_home_fail);
        builder.setEmptyLayout(R.layout.tip_home_empty);
        builder.setHideUnderlyingOnEmpty(true);
        builder.setHideUnderlyingOnFailed(true);
        builder.setHideUnderlyingOnLoading(false);
        return builder.build(getApplicationContext());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void initView() {
        super.initView();
        initAdapter();
        initListeners();
        resetViews();
    }

    @Override
    public int getFlags() {
        // Flag read by the base class; the two @Subscribe handlers here receive their events on
        // the main thread.
        return FLAG_EVENT_BUS;
    }

    @Override
    public void showFlows(TransactionFlowEntity entity) {
        setFlowData(entity);
    }

    @Override
    public void showWallet(MyWalletEntity walletEntity) {
        setWalletData(walletEntity);
    }

    @Override
    public void onWalletFailed(String msg) {
        showToast(msg);
        finishRefresh();
    }

    @Override
    public void onWalletError(String msg) {
        // Unlike onWalletFailed, no toast is shown; the view is only settled.
        finishRefresh();
    }

    /**
     * Shows the message and gives back a later page; the loading state is closed by onFlowComplete
     * when the flow stream completes.
     */
    @Override
    public void onFlowFailed(String msg) {
        showToast(msg);
        rollBackPage();
    }

    @Override
    public void onFlowComplete() {
        finishRefresh();
    }

    /**
     * An Rx stream that errors does not complete, so this path settles the view itself.
     */
    @Override
    public void onFlowError(String err) {
        finishRefresh();
        rollBackPage();
    }

    /**
     * A later page that did not arrive is asked for again by the next pull up.
     */
    private void rollBackPage() {
        if (pageNum > 1) {
            pageNum--;
            mRefreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void setPresenter(WalletPresenter presenter) {
        this.presenter = presenter;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginExpiredEvent finishEvent) {
        activity.finish();
    }
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Restarts from the wallet request; the flows are then reloaded by setWalletData, not
        // here.
        fetchWallet();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The pre-increment advances pageNum before the request, for example from 2 to 3; if page
        // 3 fails, rollBackPage returns it to 2.
        fetchFlows(++pageNum);
    }
    @OnClick({R.id.tv_cash, R.id.tv_coming_amount})
    public void onViewClicked(View view) {
        // A click rejected by isNotFastClick only shows a too-fast toast.
        if (isNotFastClick(view)) {
            switch (view.getId()) {
                case R.id.tv_coming_amount:
                    startActivity(new Intent(activity, AmountReceivedActivity.class));
                    break;
                case R.id.tv_cash:
                    // The withdrawal entry is logged before the withdrawal screen is launched.
                    AnalyticsTracker.getInstance().logWithdrawalEntry();
                    startActivity(new Intent(activity, WithdrawalActivity.class));
                    break;
            }
        } else {
            showToast(ResourceUtils.getString(R.string.msg_op_too_fast));
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWithdrawal(WithdrawalResult withdrawalResult){
        // A finished withdrawal reloads the wallet and, through it, the first flow page, so the
        // shown amounts follow the withdrawal.
        fetchWallet();
    }
}
