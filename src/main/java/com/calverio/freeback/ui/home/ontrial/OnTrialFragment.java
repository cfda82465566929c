/*
 * Shows a paged, pull-to-refresh list of trial goods for one list type, and lets the user ask for
 * a reminder or open a goods detail screen. TrialPresenterImpl, built in createPresenter,
 * registers itself back through setPresenter and reports results to the TrialView callbacks here.
 * Refresh and load-more gestures, tip retries and EventBus events all lead to loadPage with
 * pageIndex. pageIndex is shared state: it is raised before a next-page request and lowered again
 * when that request fails. Reminder and detail taps from the adapter pass a login check first.
 */
package com.calverio.freeback.ui.home.ontrial;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calverio.freeback.R;
import com.calverio.freeback.constant.AppKeys;
import com.calverio.freeback.util.UserSession;
import com.calverio.freeback.model.bean.BooleanEntity;
import com.calverio.freeback.model.bean.GoodsEntity;
import com.calverio.freeback.model.data.GoodDetail;
import com.calverio.freeback.model.data.LoginInfo;
import com.calverio.freeback.model.event.OnGoodsTrialResult;
import com.calverio.freeback.model.event.SelectedCountryResult;
import com.calverio.freeback.ui.dialog.RemindDialogFragment;
import com.calverio.freeback.ui.home.adapter.OnTrialAdapter;
import com.calverio.freeback.ui.home.detail.GoodsDetailActivity;
import com.calverio.freeback.ui.unlogin.UnLoginActivity;
import com.calverio.lib.analytics.AnalyticsTracker;
import com.calverio.lib.base.BaseFragment;
import com.calverio.lib.base.RxPresenter;
import com.calverio.lib.listener.ItemClickListener;
import com.calverio.lib.common.AppSettings;
import com.calverio.lib.common.RecyclerViewUtils;
import com.calverio.lib.widget.tips.TipsDisplay;
import com.calverio.lib.widget.tips.TipsHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OnTrialFragment extends BaseFragment implements OnRefreshListener, com.scwang.smart.refresh.layout.listener.OnLoadMoreListener, TrialView,
        ItemClickListener {

    @BindView(R.id.rv_ontrial)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_ontrial)
    SmartRefreshLayout srlRefreshLayout;

    private OnTrialAdapter adapter;
    private TrialPresenter presenter;
    /**
     * List type sent as the type query value; it stays null when the arguments lack
     * AppKeys.TRIAL_TYPE.
     */
    private String type;
    /**
     * One-based page last requested; 1 means the next result replaces the list, and anything
     * higher means it is appended.
     */
    private int pageIndex = 1;

    /**
     * Returns false after launching UnLoginActivity when no login info is stored; when login info
     * exists it returns isLogin's answer and does not navigate anywhere.
     */
    private boolean isLoggedIn() {
        LoginInfo loginInfo = UserSession.getInstance(activity).getLoginInfo();
        if (loginInfo != null) {
            return loginInfo.isLogin(activity);
        } else {
            startActivity(new Intent(activity, UnLoginActivity.class));
            return false;
        }
    }

    /**
     * Increments before requesting so handleGoodsPage can tell an append from a refresh; the
     * failure handlers undo it, so a failed page 3 leaves pageIndex at 2 and the next load-more
     * asks for page 3 again.
     */
    private void loadNextPage() {
        this.pageIndex++;
        this.presenter.loadPage(this.type, this.pageIndex);
    }

    private void reloadFirstPage() {
        this.pageIndex = 1;
        this.presenter.loadPage(this.type, this.pageIndex);
    }

    /**
     * The type is stored under AppKeys.TRIAL_TYPE and read back in initView.
     */
    public static OnTrialFragment newInstance(String type) {
        OnTrialFragment fragment = new OnTrialFragment();
        Bundle bundle = new Bundle();
        bundle.putString(AppKeys.TRIAL_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Logs the selection under "list_free" for the "current" type and "list_next" for every other
     * type, including null, then opens the detail screen.
     */
    private void openGoodsDetail(String id) {
        if (type != null && type.equals("current")) {
            AnalyticsTracker.getInstance().logSelectItem(id, "list_free");
        } else {
            AnalyticsTracker.getInstance().logSelectItem(id, "list_next");
        }
        GoodsDetailActivity.start(activity, id, false);
    }

    private void handleGoodsPage(GoodsEntity goodsEntity) {
        if (goodsEntity != null && goodsEntity.getData() != null) {
            List<GoodDetail> list = goodsEntity.getData().getList();
            // Load-more result: a non-empty page is appended, while an empty or null list marks
            // the end so the footer stops offering more.
            if (pageIndex > 1) {
                if (list != null && !list.isEmpty()) {
                    adapter.addAll(list);
                    srlRefreshLayout.finishLoadMore();
                } else {
                    srlRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                // Refresh result: the list is replaced, or the empty tip is shown when the first
                // page has no items.
                srlRefreshLayout.finishRefresh();
                if (list != null && !list.isEmpty()) {
                    adapter.setDatas(list);
                } else {
                    tipHelper.showEmpty();
                }
            }
        } else {
            // A missing entity or data block shows the empty tip whichever page was requested.
            tipHelper.showEmpty();
        }
    }

    private void setupListeners() {
        this.srlRefreshLayout.setOnRefreshListener(this);
        this.srlRefreshLayout.setOnLoadMoreListener(this);
        adapter.setItemEventListener(new OnTrialAdapter.ItemEventListener() {
            @Override
            public void onTrialRequested(String id) {
                if (isLoggedIn()) {
                    // This loading tip is hidden again by showRemindResult, showRemindFailed or
                    // onRemindError.
                    tipHelper.showLoading(true);
                    presenter.remind(id);
                }
            }

            @Override
            public void onDetailRequested(String id) {
                if (isLoggedIn()) {
                    openGoodsDetail(id);
                }
            }
        });
    }

    @Override
    public void onRemindError(String msg) {
        tipHelper.hideLoading();
    }

    @Override
    public int getFlags() {
        return 1;
    }

    @Override
    public void onTipClick(View label, int action) {
        super.onTipClick(label, action);
        // Action codes 2 and 3 restart from the first page behind a loading tip; other codes only
        // get the base handling.
        if (action == 2 || action == 3) {
            tipHelper.showLoading(true);
            reloadFirstPage();
        }
    }

    @Override
    protected RxPresenter createPresenter() {
        // The presenter field is filled by the setPresenter call this constructor makes, not from
        // this return value.
        return new TrialPresenterImpl(this, new TrialNetworkSource(), this);
    }

    @Override
    protected TipsDisplay createTipHelper() {
        TipsHelper.Builder builder = new TipsHelper.Builder();
        builder.setTarget(srlRefreshLayout);
        builder.setListener(this);
        builder.setLoadingLayout(2131493092);
        builder.setFailedLayout(2131493093);
        builder.setEmptyLayout(2131493091);
        // The list stays visible under the loading tip but is hidden behind the empty and failed
        // tips.
        builder.setHideUnderlyingOnEmpty(true);
        builder.setHideUnderlyingOnFailed(true);
        builder.setHideUnderlyingOnLoading(false);
        return builder.build(getContext().getApplicationContext());
    }


    @Override
    public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        reloadFirstPage();
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(AppKeys.TRIAL_TYPE)) {
                // The "current" default applies only when the key exists with a null value; with
                // no arguments or no key, type stays null.
                this.type = args.getString(AppKeys.TRIAL_TYPE, "current");
            }
        }
        this.adapter = new OnTrialAdapter(this, this);
        RecyclerViewUtils.setupLinearLayout(this.mRecyclerView, this.adapter);
        setupListeners();
    }

    @Override
    protected void lazyLoad() {
        // Nothing loads until a nation has been chosen; autoRefresh then fires onRefresh, which
        // loads page one.
        if (AppSettings.getInstance().getNation() == null) return;
        srlRefreshLayout.autoRefresh();
    }

    @Override
    protected int getLayoutId() {
        return 2131492967;
    }

    @Override
    public void showGoods(GoodsEntity goodsEntity) {
        handleGoodsPage(goodsEntity);
    }

    @Override
    public void setPresenter(TrialPresenter trialPresenter) {
        this.presenter = trialPresenter;
    }

    @Override
    public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        loadNextPage();
    }

    @Override
    public void onItemClick(Object obj, int type, int requestCode) {
        // Casts obj to GoodDetail and opens it directly, without the login check that
        // onDetailRequested makes.
        openGoodsDetail(((GoodDetail) obj).getId());
    }

    @Override
    public void showGoodsError(String msg) {
        // Transport error: the page is rolled back as described in loadNextPage, the failed tip
        // carries the message, and refresh is stopped and re-enabled, since onGoodsFinished is not
        // called on this path.
        if (pageIndex > 1) pageIndex--;
        tipHelper.hideLoading();
        tipHelper.showFailed(true, msg);
        srlRefreshLayout.finishRefresh();
        srlRefreshLayout.setEnableRefresh(true);
    }

    @Override
    public void showGoodsFailed(String msg) {
        // Server rejected the page: only a toast here, because onComplete still follows and
        // onGoodsFinished then clears the tips and refresh state.
        if (pageIndex > 1) pageIndex--;
        showToast(msg);
    }

    @Override
    public void onGoodsFinished() {
        tipHelper.hideLoading();
        tipHelper.hideFailed();
        srlRefreshLayout.finishRefresh();
        srlRefreshLayout.setEnableRefresh(true);
    }

    @Override
    public void showRemindFailed(String msg) {
        tipHelper.hideLoading();
        showToast(msg);
    }

    /**
     * Both EventBus handlers run on the main thread and restart the list from page one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindCardEvent(OnGoodsTrialResult event) {
        reloadFirstPage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectedCountry(SelectedCountryResult event) {
        reloadFirstPage();
    }

    @Override
    public void showRemindResult(BooleanEntity booleanEntity) {
        tipHelper.hideLoading();
        // A true data flag opens the reminder dialog, false toasts the server message, and a
        // missing flag leaves only the loading tip hidden.
        if (booleanEntity != null && booleanEntity.getData() != null) {
            if (booleanEntity.getData()) {
                DialogFragment dialogFragment = RemindDialogFragment.newInstance();
                if (getFragmentManager() != null) {
                    dialogFragment.show(getFragmentManager(), null);
                }
            } else {
                showToast(booleanEntity.getMsg());
            }
        }
    }
}
