/*
 * Lists paged revenue records for one target and settled flag, both read from the arguments that
 * newInstance sets. Page 1 comes from the initial load, from pull-to-refresh or from the retry
 * action, and it replaces the list. When page 1 is not the last page, a footer and an
 * endless-scroll listener are added. Each later page is then appended until one reports
 * isLastPage. allPagesLoaded gates the scroll listener, and at the end the footer switches from
 * loading to no-more.
 */
package com.calverio.freeback.ui.promote.detail;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.calverio.freeback.R;
import com.calverio.freeback.manager.api.RevenueApi;
import com.calverio.freeback.model.bean.RevenueDetailWrapper;
import com.calverio.lib.base.BaseFragment;
import com.calverio.lib.base.RxPresenter;
import com.calverio.lib.common.ApiObserver;
import com.calverio.lib.widget.EmptyRecyclerView;
import com.calverio.lib.widget.EndlessRecyclerOnScrollListener;
import com.calverio.lib.widget.FooterView;
import com.calverio.lib.widget.HeaderRecyclerAdapter;
import com.calverio.lib.widget.tips.TipsDisplay;
import com.calverio.lib.widget.tips.TipsHelper;

public class RevenueDetailFragment extends BaseFragment {
  @BindView(R.id.swipe)
  SwipeRefreshLayout swipe;
  @BindView(R.id.recycler)
  EmptyRecyclerView recyclerView;

  private RevenueDetailAdapter detailAdapter;
  private HeaderRecyclerAdapter headerAdapter;
  private FooterView footerView;
  private LinearLayoutManager layoutManager;

  /**
   * Read only by the scroll listener. A non-last first page sets it to false, and a last appended
   * page sets it to true.
   */
  private boolean allPagesLoaded = false;
  private boolean isSettle;
  private String target;

  /**
   * The footer is added once and kept across refreshes, and footerView is assigned only then, so
   * it always refers to the view actually in the adapter.
   */
  private void addFooterIfNeeded() {
    boolean needFooter = headerAdapter.getFooterCount() == 0;
    if (needFooter) {
      footerView = new FooterView(getContext());
      headerAdapter.addFooterView(footerView);
    }
  }

  /**
   * currentPage comes from EndlessRecyclerOnScrollListener. Once allPagesLoaded is true, further
   * scroll triggers send no request.
   */
  private void addLoadMoreListener(final LinearLayoutManager layoutManager) {
    recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
      @Override
      public void onLoadMore(int currentPage) {
        if (!allPagesLoaded) {
          loadPage(currentPage);
        }
      }
    });
  }

  private void hideLoading() {
    if (swipe != null) {
      swipe.setRefreshing(false);
    }
    if (tipHelper != null) {
      tipHelper.hideLoading();
      tipHelper.hideFailed();
    }
  }

  /**
   * Without an IsSettle key, both fields keep their defaults of false and null.
   */
  private void readArguments() {
    Bundle bundle = getArguments();
    if (bundle == null || !bundle.containsKey("IsSettle")) {
      return;
    }
    isSettle = bundle.getBoolean("IsSettle");
    target = bundle.getString("Target");
  }

  private void initList() {
    detailAdapter = new RevenueDetailAdapter();
    headerAdapter = new HeaderRecyclerAdapter(detailAdapter);
    recyclerView.setAdapter(headerAdapter);

    layoutManager = new LinearLayoutManager(getContext());
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setNestedScrollingEnabled(false);
    swipe.setOnRefreshListener(this::refresh);
  }

  private void refresh() {
    requestData(1);
  }

  private void onTipsAction(View view, int action) {
    switch (action) {
      case 2:
        showLoadingAndRefresh();
        break;
    }
  }


  private void loadPage(int page) {
    requestData(page);
  }

  /**
   * The "Target" and "IsSettle" keys must match the ones read in readArguments.
   */
  public static RevenueDetailFragment newInstance(String target, boolean isSettle) {
    RevenueDetailFragment fragment = new RevenueDetailFragment();
    final Bundle bundle = new Bundle();
    bundle.putString("Target", target);
    bundle.putBoolean("IsSettle", isSettle);
    fragment.setArguments(bundle);

    return fragment;
  }

  private void bindFirstPage(RevenueDetailWrapper data) {
    // A response can arrive after the fragment is detached, and binding is then skipped.
    if(!isAdded()) {
      return;
    }
    if (data == null || data.getData() == null || data.getData().getList() == null || data.getData().getList().size() <= 0) {
      tipHelper.showEmpty();
      return;
    }
    if (tipHelper != null) {
      tipHelper.hideEmpty();
    }
    detailAdapter.items = data.getData().getList();
    detailAdapter.notifyDataSetChanged();

    // Drops the previous listener before a new one may be added, so repeated refreshes do not
    // stack listeners that each request pages.
    recyclerView.clearOnScrollListeners();
    if (!data.getData().isLastPage()) {
      allPagesLoaded = false;
      // From here on the footer exists, which appendPage relies on when it calls
      // footerView.showNoMore.
      addFooterIfNeeded();
      footerView.showLoading();

      addLoadMoreListener(layoutManager);
    }
  }

  private void appendPage(RevenueDetailWrapper data) {
    if(!isAdded()) {
      return;
    }
    if (data == null || data.getData() == null) {
      return;
    }

    // Appends into the list taken from the first page; a page without a list adds no rows.
    if (data.getData().getList() != null) {
      detailAdapter.items.addAll(data.getData().getList());
    }
    detailAdapter.notifyDataSetChanged();

    if (data.getData().isLastPage()) {
      allPagesLoaded = true;
      footerView.showNoMore();
    }
  }

  private void showLoadingAndRefresh() {
    tipHelper.showLoading(true);
    requestData(1);
  }

  /**
   * Example: page 1 with isLastPage false adds the listener. Scrolling to the end calls
   * onLoadMore, then requestData(2), and appendPage adds the rows. If page 2 is the last page,
   * allPagesLoaded turns true and the footer shows no more.
   */
  private void requestData(final int page) {
    RevenueApi.getRevenueDetails(target, isSettle, page)
        .as(createAutoDispose())
        .subscribe(new ApiObserver<RevenueDetailWrapper>() {
          @Override
          protected void onFailure(String error) {
            hideLoading();
            // Unlike on the summary screen, no server message is passed to the failed tip.
            tipHelper.showFailed(true, null);
          }

          @Override
          protected void onSuccess(RevenueDetailWrapper data) {
            hideLoading();
            // Page 1 replaces the rows; any other page number appends to them.
            if (page == 1) {
              bindFirstPage(data);
            } else {
              appendPage(data);
            }
          }

          @Override
          public void onComplete() {
            hideLoading();
          }
        });
  }

  @Override
  protected TipsDisplay createTipHelper() {
    TipsHelper tipsHelper = TipsHelper.install(swipe);
    tipsHelper.setListener(this::onTipsAction);
    return tipsHelper;
  }

  /**
   * readArguments must run before the first request, since requestData sends target and isSettle.
   */
  @Override
  protected void initView(View view) {
    super.initView(view);
    readArguments();
    initList();
    showLoadingAndRefresh();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_revenue_detail;
  }

  @Override
  protected RxPresenter createPresenter() {
    return null;
  }
}
