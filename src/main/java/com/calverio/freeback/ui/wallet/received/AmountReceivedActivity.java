package com.calverio.freeback.ui.wallet.received;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calverio.freeback.R;
import com.calverio.freeback.model.bean.AmountReceivedEntity;
import com.calverio.freeback.model.data.AmountReceived;
import com.calverio.freeback.ui.wallet.adapter.AmountReceivedAdapter;
import com.calverio.lib.base.BaseActivity;
import com.calverio.lib.base.RxPresenter;
import com.calverio.lib.common.RecyclerViewUtils;
import com.calverio.lib.stub.LoginExpiredEvent;
import com.calverio.lib.widget.AppToolBar;
import com.calverio.lib.widget.tips.TipsDisplay;
import com.calverio.lib.widget.tips.TipsHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已收金额的交互主控
 */
public class AmountReceivedActivity extends BaseActivity implements com.scwang.smart.refresh.layout.listener.OnRefreshListener,
		com.scwang.smart.refresh.layout.listener.OnLoadMoreListener, AmountReceivedView
{
	@BindView(R.id.topBar)
	AppToolBar mTopBar;
	@BindView(R.id.contextLl)
	NestedScrollView mContextLl;
	@BindView(R.id.recycler_view)
	RecyclerView mRecyclerView;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout mRefreshLayout;
	private AmountReceivedAdapter adapter;
	private AmountReceivedPresenter presenter;
	/**
	 * Set to "PAYING" in loadInitialData and sent as the payStatus query value on every page request.
	 */
	private String payStatus;

	/**
	 * Number of the last requested page, starting at 1; showData reads it to choose between
	 * appending to the list and replacing it.
	 */
	private int pageNum = 1;

	/**
	 * 加载下一页
	 */
	private void loadNextPage()
	{
		// Incremented before the request, so showData treats the next response as page pageNum.
		pageNum++;
		presenter.loadPage(pageNum, payStatus);
	}

	/**
	 * 加载第一页数据
	 */
	private void loadFirstPage()
	{
		pageNum = 1;
		presenter.loadPage(pageNum, payStatus);
	}

	/**
	 * 展示数据
	 *
	 * @param entity 实体实例
	 */
	private void showData(AmountReceivedEntity entity)
	{
		// 空库
		if (entity == null || entity.getData() == null)
		{
			mRefreshLayout.finishRefresh();
			// A later page without data ends the list; the rows already loaded stay.
			if (pageNum > 1)
			{
				mRefreshLayout.finishLoadMoreWithNoMoreData();
				return;
			}
			/*
			 * 显示空库提示
			 */
			tipHelper.showEmpty();
			return;
		}

		// The content view starts GONE in loadInitialData and is shown on the first response whose
		// getData() is non-null, even if its list is empty.
		if (mContextLl.getVisibility() != View.VISIBLE)
			mContextLl.setVisibility(View.VISIBLE);

		/*
		 * 列表数据
		 */
		List<AmountReceived> list = entity.getData().getList();

		/*
		 * 加载更多
		 */
		if (pageNum > 1)
		{
			// 不存在更多了
			if (list == null || list.isEmpty())
			{
				/*
				 * 上拉加载无数据
				 */
				mRefreshLayout.finishLoadMoreWithNoMoreData();
			}
			else
			{
				/*
				 * 追加新的列表数据
				 */
				adapter.addAll(list);

				/*
				 * 上拉加载完成
				 */
				mRefreshLayout.finishLoadMore();
			}
		}
		else
		{
			/*
			 * 结束下拉刷新
			 */
			mRefreshLayout.finishRefresh();

			/*
			 * 判断是否存在数据
			 */
			if (list == null || list.isEmpty())
			{
				/*
				 * 显示空提示
				 */
				tipHelper.showEmpty();
			}
			else
			{
				/*
				 * 设置新数据
				 */
				adapter.setDatas(list);
				// Later pages are loaded once the first one has rows.
				mRefreshLayout.setEnableLoadMore(true);
			}
		}
	}

	/**
	 * 初始化 Adapter
	 */
	private void initAdapter()
	{
		// Created before the listeners and loadInitialData run, since showData writes into it.
		adapter = new AmountReceivedAdapter(this);
		RecyclerViewUtils.setupLinearLayout(mRecyclerView, adapter);
	}

	/**
	 * 初始化视图控件监听器
	 */
	private void initListeners()
	{
		// 下拉刷新、加载更多
		mRefreshLayout.setOnRefreshListener(this);
		mRefreshLayout.setOnLoadMoreListener(this);
		mRefreshLayout.setEnableLoadMore(false);

		// 返回按钮
		mTopBar.setToolBarLeftListener(this::onBackClick);

	}

	/**
	 * 后退按钮点击事件
	 *
	 * @param view 视图
	 */
	private void onBackClick(View view)
	{
		finish();
	}

	/**
	 * 初始化数据
	 */
	private void loadInitialData()
	{
		this.payStatus = "PAYING";

		// 隐藏上下文视图
		mContextLl.setVisibility(View.GONE);

		/*
		 * 自动下拉刷新数据
		 */
		mRefreshLayout.autoRefresh();
	}

	/**
	 * 针对已加载的数据如何处理
	 *
	 * @param entity 实体数据
	 */
	@Override
	public void onLoaded(AmountReceivedEntity entity)
	{
		// 展示数据
		showData(entity);
	}

	/**
	 * 显示错误信息
	 *
	 * @param message 需要展示的错误信息
	 */
	@Override
	public void showError(String message)
	{
		mRefreshLayout.finishRefresh();
		// A later page that failed is asked for again by the next pull up; the loaded rows stay.
		if (pageNum > 1)
		{
			pageNum--;
			mRefreshLayout.finishLoadMore(false);
			return;
		}
		tipHelper.showFailed(true, message);
	}

	/**
	 * 显示消息提示
	 *
	 * @param message 需要展示的消息
	 */
	@Override
	public void showMessage(String message)
	{
		showToast(message);
	}

	/*
	 * 创建 Presenter 实现类对象
	 */
	@Override
	protected RxPresenter createPresenter()
	{
		// The presenter constructor calls setPresenter(this), so the presenter field is filled
		// here as a side effect.
		return new AmountReceivedPresenterImpl(this,
				new AmountReceivedModelImpl(), this);
	}

	/*
	 * 创建提示助手实例
	 */
	@Override
	protected TipsDisplay createTipHelper()
	{
		TipsHelper.Builder builder = new TipsHelper.Builder();
		builder.setTarget(mRefreshLayout);// 提示最大区域
		builder.setListener(this);
		builder.setLoadingLayout(R.layout.layout_wallet_list_loading);// 加载中
		builder.setFailedLayout(R.layout.layout_wallet_list_failed);// 失败提示
		builder.setEmptyLayout(R.layout.layout_my_wallet_list_empty);// 空提示
		// Empty and failed tips hide the list beneath; loading does not, so rows stay visible
		// during a reload.
		builder.setHideUnderlyingOnEmpty(true);
		builder.setHideUnderlyingOnFailed(true);
		builder.setHideUnderlyingOnLoading(false);
		return builder.build(getApplicationContext());
	}

	/*
	 * 获取当前界面的标志
	 */
	@Override
	public int getFlags()
	{
		return FLAG_EVENT_BUS;
	}

	/*
	 * 获取当前界面需要使用的布局
	 */
	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_amount_received;
	}

	/*
	 * 初始化视图控件
	 */
	@Override
	protected void initView()
	{
		super.initView();
		
		// 初始化适配器
		initAdapter();

		initListeners();

		// 初始化数据
		loadInitialData();
	}

	@Override
	public void setPresenter(AmountReceivedPresenter presenter)
	{
		this.presenter = presenter;
	}

	/**
	 * Runs on the main thread for every LoginExpiredEvent delivered, and finishes activity.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(LoginExpiredEvent model)
	{
		activity.finish();
	}

	/**
	 * 加载更多
	 *
	 * @param refreshLayout SmartRefreshLayout
	 */
	@Override
	public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout)
	{
		loadNextPage();
	}

	/**
	 * 下拉刷新
	 *
	 * @param refreshLayout SmartRefreshLayout
	 */
	@Override
	public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout)
	{
		loadFirstPage();
	}
}
