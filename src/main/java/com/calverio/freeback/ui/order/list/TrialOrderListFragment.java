/*
 * Shows one tab of trial orders as a paged list with pull-to-refresh and load-more, and lets the
 * user enter an outside order number for a row. The tab type from the arguments picks the
 * order-state keys, and refresh and load-more send those keys with a page number to the presenter,
 * whose results come back through the TrialOrderView methods. pageNum is shared state: it is
 * raised or reset before each request and read again when the reply arrives, to choose between
 * appending and replacing rows. A successful number entry posts an OrderStatusResult, and the
 * subscriber here reloads page 1.
 */
package com.calverio.freeback.ui.order.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calverio.freeback.R;
import com.calverio.freeback.constant.AppKeys;
import com.calverio.freeback.model.bean.OrderDetailEntity;
import com.calverio.freeback.model.bean.OrdersEntity;
import com.calverio.freeback.model.data.OrderDetail;
import com.calverio.freeback.model.enums.OrderStateEnum;
import com.calverio.freeback.model.event.OrderStatusResult;
import com.calverio.freeback.ui.dialog.InputOrderIdDialogFragment;
import com.calverio.freeback.ui.order.adapter.TrialOrderListAdapter;
import com.calverio.freeback.ui.order.detail.TrialOrderDetailActivity;
import com.calverio.lib.base.BaseFragment;
import com.calverio.lib.base.RxPresenter;
import com.calverio.lib.common.RecyclerViewUtils;
import com.calverio.lib.common.ResourceUtils;
import com.calverio.lib.listener.ItemClickListener;
import com.calverio.lib.stub.LoginExpiredEvent;
import com.calverio.lib.widget.tips.TipsDisplay;
import com.calverio.lib.widget.tips.TipsHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:订单记录
 */
public class TrialOrderListFragment extends BaseFragment implements OnRefreshListener, com.scwang.smart.refresh.layout.listener.OnLoadMoreListener,
        TrialOrderView, ItemClickListener {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private TrialOrderListAdapter mAdapter;
    private TrialOrderPresenter orderPresenter;
    /**
     * State keys sent with every list request; built once in initView from listType, and left
     * empty when listType matches no case.
     */
    private ArrayList<Integer> orderStates;
    private int listType; // 1是待下单订单  2是待返款订单  3是已完成订单
    /**
     * Page currently shown. showOrderPage reads it to decide between appending rows (above 1) and
     * replacing them (1).
     */
    private int pageNum = 1;
    /**
     * Created on first use and kept for later taps, so its listener is attached only once.
     */
    private InputOrderIdDialogFragment inputDialog;
    /**
     * Row last tapped through either adapter callback; the dialog's onSubmit reads its id, so it
     * must be set before the dialog opens.
     */
    private OrderDetail selectedOrder;

    private InputOrderIdDialogFragment.OrderIdListener inputListener = new InputOrderIdDialogFragment.OrderIdListener() {

        @Override
        public void onSubmit(String orderNo) {
            String orderId = selectedOrder.getId();
            // The loading tip shown here is hidden again by onEnterSuccess, onEnterFailure or
            // onEnterError, whichever the presenter calls.
            tipHelper.showLoading(true);
            orderPresenter.enterOrderNo(orderId,orderNo);
        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * Raises pageNum before the request so that showOrderPage, reading it when the reply arrives,
     * appends. A failed page lowers it again: if page 3 fails, pageNum drops back to 2, and the
     * next load-more asks for 3 again.
     */
    private void loadNextPage() {
        pageNum = pageNum + 1;
        orderPresenter.loadOrders(orderStates, pageNum);
    }

    /**
     * Resets to page 1 so the reply replaces the adapter rows instead of being appended to them.
     */
    private void reload() {
        pageNum = 1;
        orderPresenter.loadOrders(orderStates, pageNum);
    }

    /**
     * struct order state
     */
    private void initOrderStates() {
        orderStates = new ArrayList<>();
        // Type 2 sends four state keys at once and types 1, 3 and 4 send one each; any other
        // value, including the 0 left when the argument is missing, sends none.
        switch (listType) {
            case 1:
                orderStates.add(OrderStateEnum.WAIT_ORDER.getKey());
                break;
            case 2:
                orderStates.add(OrderStateEnum.WAIT_EVALUATION.getKey());
                orderStates.add(OrderStateEnum.WATE_AUDIT.getKey());
                orderStates.add(OrderStateEnum.AUDIT_NOT_PASS.getKey());
                orderStates.add(OrderStateEnum.PAY_IN.getKey());
                break;
            case 3:
                orderStates.add(OrderStateEnum.COMPLETE.getKey());
                break;
            case 4:
                orderStates.add(OrderStateEnum.CANCEL.getKey());
                break;
        }
    }

    /**
     * listType is kept in the arguments bundle under AppKeys.TABSTATUS so that it survives
     * fragment recreation. initView reads it back.
     */
    public static TrialOrderListFragment newInstance(int listType) {
        TrialOrderListFragment f = new TrialOrderListFragment();
        Bundle args = new Bundle();
        args.putInt(AppKeys.TABSTATUS, listType);
        f.setArguments(args);
        return f;
    }


    /**
     * 订单详情
     * @param orderId
     */
    private void openDetail(String orderId) {
        Intent intent = new Intent(activity, TrialOrderDetailActivity.class);
        intent.putExtra(AppKeys.ORDER_ID,orderId);
        startActivity(intent);
    }

    @Override
    protected void lazyLoad() {
        // autoRefresh fires the refresh listener, so the first load also runs through onRefresh
        // and reload.
        mRefreshLayout.autoRefresh();
    }

    /**
     * show the loaded page of orders
     *
     * @param orders orders
     */
    private void showOrderPage(OrdersEntity orders) {
        // A missing body or data only shows the empty tip; the rows already in the adapter are
        // left as they are.
        if (orders == null || orders.getData() == null) {
            tipHelper.showEmpty();
            return;
        }

        List<OrderDetail> details = orders.getData().getList();

        // pageNum here is the page of the latest request, since loadNextPage and reload set it
        // before asking.
        if (pageNum > 1) {
            // load more
            if (details == null || details.isEmpty()) {
                // An empty later page marks the layout as having no more data, and the rows
                // already shown stay.
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mAdapter.addAll(details);
                mRefreshLayout.finishLoadMore(); // 结束加载
            }
        } else {
            // refresh
            mRefreshLayout.finishRefresh(); // 结束刷新
            // An empty first page shows the empty tip without clearing the adapter.
            if (details == null || details.isEmpty()) {
                tipHelper.showEmpty();
            } else {
                mAdapter.setDatas(details);
            }
        }
    }

    private void showInputDialog(String platType) {
        // Created once and reused; each call names the platform of the row tapped now.
        if (inputDialog == null) {
            inputDialog = InputOrderIdDialogFragment.newInstance(platType);
            inputDialog.setListener(inputListener);
        }
        // Rewrites the platform argument on every call, because a reused dialog still holds the
        // value from its first creation.
        inputDialog.getArguments().putString(AppKeys.PLATFORM, platType);

        inputDialog.show(getActivity().getSupportFragmentManager(), null);
    }

    /**
     * Needs mAdapter to exist already; initView creates the adapter before calling this.
     */
    private void initListeners() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mAdapter.setOnOrderDetailListener(new TrialOrderListAdapter.OnOrderDetailListener() {
            @Override
            public void onOrderDetailClick(OrderDetail detail) {
                selectedOrder = detail;
                openDetail(selectedOrder.getId());
            }

            @Override
            public void onOrderDetailAction(OrderDetail detail) {
                // Stores the row first, so onSubmit later acts on the row whose action was tapped.
                selectedOrder = detail;
                String plat = selectedOrder.getPlatTypeHump();
                showInputDialog(plat);
            }
        });
    }

    @Override
    protected RxPresenter createPresenter() {
        // The presenter constructor calls setPresenter on this view, which is what assigns
        // orderPresenter.
        return new TrialOrderPresenterImpl(this, new TrialOrderApiImpl(), this);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        Bundle bundle = getArguments();
        // Without the argument, listType stays 0, which gives an empty state list and so no
        // orderStateList in the query.
        if (bundle != null && bundle.containsKey(AppKeys.TABSTATUS)) {
            listType = bundle.getInt(AppKeys.TABSTATUS, 0);
        }

        mAdapter = new TrialOrderListAdapter(this,this);
        RecyclerViewUtils.setupLinearLayout(mRecyclerView, mAdapter);
        RecyclerViewUtils.addDivider(activity, 0, mRecyclerView, 1, ResourceUtils.getColor(R.color.bg_page));

        // Must run after listType is read from the arguments, since it switches on that value.
        initOrderStates();

        initListeners();
    }

    @Override
    public int getFlags() {
        return 1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trial_order_list;
    }

    @Override
    protected TipsDisplay createTipHelper() {
        TipsHelper.Builder builder = new TipsHelper.Builder();
        // Tips are placed over the refresh layout and report taps back to this fragment.
        builder.setTarget(mRefreshLayout);
        builder.setListener(this);
        builder.setLoadingLayout(R.layout.tips_loading);
        builder.setFailedLayout(R.layout.tips_loading_failed);
        builder.setEmptyLayout(R.layout.tips_empty);

        builder.setHideUnderlyingOnEmpty(true);
        builder.setHideUnderlyingOnFailed(true);
        builder.setHideUnderlyingOnLoading(false);

        return builder.build(getActivity().getApplicationContext());
    }

    @Override
    public void showOrders(OrdersEntity orders) {
        // Ends the refresh indicator before the page is applied; showOrderPage ends load-more
        // itself on later pages.
        mRefreshLayout.finishRefresh(); // 结束刷新
        // Clears a previous empty tip before showOrderPage decides again.
        tipHelper.hideEmpty();
        showOrderPage(orders);
    }

    @Override
    public void setPresenter(TrialOrderPresenter presenter) {
        orderPresenter = presenter;
    }

    @Override
    public void onTipClick(View v, int whichTip) {
        super.onTipClick(v, whichTip);

        // Tip values 2 and 3 reload from page 1; any other value is left to the base handler
        // alone.
        switch (whichTip) {
            case 2:
            case 3:
                reload();
                break;
        }
    }

    @Override
    public void onEnterSuccess(OrderDetailEntity entity) {
        // Hides the loading tip shown in onSubmit.
        tipHelper.hideLoading();
        // onOrderStatusChange handles this event in every registered instance and reloads from
        // page 1.
        EventBus.getDefault().post(new OrderStatusResult());
    }

    @Override
    public void onEnterFailure(String msg) {
        tipHelper.hideLoading();
        showToast(msg);
    }

    @Override
    public void onListError(String errorMsg) {
        // Undoes the increment from loadNextPage so the failed page is asked for again; page 1 is
        // never lowered.
        if (pageNum > 1) pageNum--;
        tipHelper.showFailed(true, errorMsg);
        // Ends the refresh indicator and re-enables refresh here, because onListComplete does not
        // run after an error.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.setEnableRefresh(true);
    }

    @Override
    public void onEnterError(String errorMsg) {
        tipHelper.hideLoading();
    }

    @Override
    public void onListFailure(String msg) {
        // A reply that checkResponse rejects lowers the page just as an error does, but its
        // message only appears as a toast.
        if (pageNum > 1) pageNum--;
        showToast(msg);
    }

    @Override
    public void onListComplete() {
        // Runs after a list stream ends normally, and clears any loading or failed tips left by an
        // earlier attempt.
        tipHelper.hideLoading();
        tipHelper.hideFailed();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.setEnableRefresh(true);
    }

    @Override
    public void onItemClick(Object o, int position, int flag) {
        // Casts the clicked item, so the adapter must pass an OrderDetail here; unlike the adapter
        // callbacks, this path does not set selectedOrder.
        OrderDetail order = (OrderDetail) o;
        openDetail(order.getId());
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {
        reload();
    }

    @Override
    public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {
        loadNextPage();
    }

    /**
     * Any LoginExpiredEvent closes the host activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginExpiredEvent event) {
        activity.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderStatusChange(OrderStatusResult msg) {
        // Reloads from page 1 with this tab's own states whenever an OrderStatusResult is posted,
        // including one posted by another instance.
        reload();
    }
}
