/*
 * Shows revenue totals in a list header and one row per platform below it, all from a single
 * RevenueApi.getRevenueSummary response. initView builds the adapter chain, inflates the header
 * and starts the first request. Later requests come from pull-to-refresh or from the retry action
 * of the tips helper. Each response goes through bindData, which fills the header text views and
 * then either swaps in the statistics list or shows an empty-view footer. A row's button opens
 * RevenueDetailActivity for that row's platform.
 */
package com.calverio.freeback.ui.promote;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.calverio.freeback.R;
import com.calverio.freeback.manager.api.RevenueApi;
import com.calverio.freeback.model.bean.RevenueStatistics;
import com.calverio.freeback.model.bean.SWrapper;
import com.calverio.lib.base.BaseActivity;
import com.calverio.lib.base.RxPresenter;
import com.calverio.lib.common.ApiObserver;
import com.calverio.lib.common.AppSettings;
import com.calverio.lib.common.CommonUtils;
import com.calverio.lib.common.DeviceUtils;
import com.calverio.lib.stub.LoginExpiredEvent;
import com.calverio.lib.widget.AppToolBar;
import com.calverio.lib.widget.EmptyRecyclerView;
import com.calverio.lib.widget.HeaderRecyclerAdapter;
import com.calverio.lib.widget.tips.TipsDisplay;
import com.calverio.lib.widget.tips.TipsHelper;

import java.text.MessageFormat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Revenue screen with a summary header, a per-platform statistics list and pull-to-refresh. Any
 * LoginExpiredEvent closes it.
 */
public class RevenueActivity extends BaseActivity {
  @BindView(R.id.toolbar)
  AppToolBar toolBar;
  @BindView(R.id.recycler)
  EmptyRecyclerView recyclerView;
  @BindView(R.id.swipe)
  SwipeRefreshLayout swipe;

  /**
   * Wraps adapter so that the summary header and the empty-view footer sit around the statistics
   * rows.
   */
  private HeaderRecyclerAdapter headerAdapter;
  private RevenueStatisticsAdapter adapter;

  /**
   * Null until addHeaderView runs; bindSummary checks it before touching the four value fields
   * below.
   */
  private View headerView;
  /**
   * Replaced each time addEmptyView inflates a new footer, so removeFooterView gets the view that
   * was added last.
   */
  private View emptyView;
  private AppCompatTextView yesterdayLabel;
  private AppCompatTextView rankLabel;

  private AppCompatTextView rankPercentText;
  private AppCompatTextView yesterdayIncomeText;
  private AppCompatTextView sevenDayIncomeText;
  private AppCompatTextView monthIncomeText;

  /**
   * If a RevenueActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP clears the activities
   * above it rather than stacking a second copy.
   */
  public static void start(Context context) {
    Intent intent = new Intent(context, RevenueActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    context.startActivity(intent);
  }

  /**
   * Called from every request callback. The null checks cover a response that arrives after unbind
   * has cleared the bound views.
   */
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
   * Must run before addHeaderView, which adds the header to the headerAdapter created here.
   * Pull-to-refresh calls requestData directly, so the swipe spinner stands in for the full-screen
   * loading tip.
   */
  private void initList() {
    toolBar.setTitle(R.string.revenue_title);
    toolBar.setToolBarLeftListener(this::onBackClicked);
    adapter = new RevenueStatisticsAdapter();
    headerAdapter = new HeaderRecyclerAdapter(adapter);
    recyclerView.setAdapter(headerAdapter);

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(linearLayoutManager);
    recyclerView.setNestedScrollingEnabled(false);
    swipe.setOnRefreshListener(this::requestData);
  }

  private void onBackClicked(View view) {
    finish();
  }

  /**
   * Only action 2 is handled: it shows the loading tip again and repeats the request. Every other
   * action is ignored.
   */
  private void onTipsAction(View view, int action) {
    switch (action) {
      case 2:
        showLoadingAndRequest();
        break;
    }
  }

  /**
   * Returns until addHeaderView has inflated the header, because the text fields are only looked
   * up there. A response without statistics leaves the header as it is.
   */
  private void bindSummary(SWrapper<RevenueStatistics> data) {
    if (headerView == null || data.getData() == null) {
      return;
    }
    RevenueStatistics revenueStatistics = data.getData();
    yesterdayIncomeText.setText(CommonUtils.formatPositiveDouble(revenueStatistics.getYesterdayIncome()));
    sevenDayIncomeText.setText(CommonUtils.formatPositiveDouble(revenueStatistics.getSevenDayIncome()));
    monthIncomeText.setText(CommonUtils.formatPositiveDouble(revenueStatistics.getMonthIncome()));
    // Scaled by 100 before formatting, so 0.153 is passed on as 15.3.
    rankPercentText.setText(CommonUtils.formatPositiveDouble(revenueStatistics.getIncomeRankPercent() * 100.0));
  }

  /**
   * A missing or empty list clears the rows and adds the empty view as a footer. The footer count
   * check keeps it from being added twice. A non-empty list removes that footer again.
   */
  private void bindStatisticsList(SWrapper<RevenueStatistics> data) {
    if (data == null || data.getData() == null || data.getData().getIncomeStatisticsList() == null || data.getData().getIncomeStatisticsList().size() <= 0) {
      adapter.items.clear();
      if (headerAdapter.getFooterCount() == 0) {
        addEmptyView();
      }
    } else {
      if (headerAdapter.getFooterCount() > 0) {
        headerAdapter.removeFooterView(emptyView);
      }
      // The response's list object itself becomes the adapter's backing list; no copy is made.
      adapter.items = data.getData().getIncomeStatisticsList();
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * The summary goes first, then the list. A response without statistics leaves the header
   * unchanged but still switches the list to its empty state.
   */
  private void bindData(SWrapper<RevenueStatistics> data) {
    bindSummary(data);
    bindStatisticsList(data);
  }

  private void addEmptyView() {
    // Inflated against recyclerView with attachToRoot false, so getLayoutParams is non-null and
    // its height can be pinned to 200dp on the next line.
    emptyView = LayoutInflater.from(this).inflate(R.layout.tips_empty, recyclerView, false);
    emptyView.getLayoutParams().height = DeviceUtils.dpToPx(this, 200.0F);
    headerAdapter.addFooterView(emptyView);
    adapter.notifyDataSetChanged();
  }

  private void addHeaderView() {
    headerView = LayoutInflater.from(this).inflate(R.layout.layout_revenue_header, recyclerView, false);
    ViewGroup headerContainer = headerView.findViewById(R.id.card_view);
    rankPercentText = headerView.findViewById(R.id.card_num);
    yesterdayIncomeText = headerView.findViewById(R.id.yesterday_revenue_val);
    sevenDayIncomeText = headerView.findViewById(R.id.week_revenue_val);
    monthIncomeText = headerView.findViewById(R.id.month_revenue_val);
    yesterdayLabel = headerView.findViewById(R.id.revenue_recently_label);
    rankLabel = headerView.findViewById(R.id.revenue_team_label);

    // Both labels get the country symbol substituted into their string resource and are styled by
    // buildStyledText.
    yesterdayLabel.setText(buildStyledText(R.string.revenue_yesterday_label));
    rankLabel.setText(buildStyledText(R.string.revenue_rank_label));

    // Header height follows the usable screen size at a fixed aspect ratio
    int width = DeviceUtils.getScreenWidth(getApplicationContext());
    int height = DeviceUtils.getScreenHeight(getApplicationContext());
    // Example: in portrait at 1080x1920, where 16dp is 48px, the width becomes 1080 - 96 = 984. In
    // landscape the height, the shorter side, is used as the width.
    if (width <= height) {
      width = width - DeviceUtils.dpToPx(getApplicationContext(), 16.0F) * 2;
    } else {
      width = height;
    }
    // Continuing the example, 984 / 2.73 ≈ 360.4, which is truncated to a card height of 360 px.
    double ratio = width / 2.73;
    headerContainer.getLayoutParams().height = (int) ratio;
    headerAdapter.addHeaderView(headerView);
  }

  /**
   * MessageFormat fills {0} in the resource with the country symbol. The text before the first "("
   * is then bolded, and the rest is shrunk to 70% size in a lighter colour. For example, "Income
   * ({0})" with "$" gives a bold "Income " followed by a small "($)". The resource must contain
   * "(", because without it indexOf returns -1 and setSpan rejects the negative start.
   */
  private CharSequence buildStyledText(int resId) {
    String symbol = AppSettings.getInstance().getCountrySymbol();
    String label = getString(resId);
    label = MessageFormat.format(label, symbol);
    SpannableString spannableString = new SpannableString(label);
    int symbolIndex = label.indexOf("(");
    spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, symbolIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    spannableString.setSpan(new RelativeSizeSpan(0.7f), symbolIndex, label.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), symbolIndex, label.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    return spannableString;
  }

  /**
   * Hides the list while the full-screen loading tip is up. onSuccess makes the list visible
   * again, while a failure leaves it hidden behind the failed tip.
   */
  private void showLoadingAndRequest() {
    tipHelper.showLoading(true);
    recyclerView.setVisibility(View.GONE);
    requestData();
  }

  private void requestData() {
    RevenueApi.getRevenueSummary()
        .as(createAutoDispose())
        .subscribe(new ApiObserver<SWrapper<RevenueStatistics>>() {
          @Override
          protected void onFailure(String error) {
            hideLoading();
            // The server's error text is shown in the failed tip, whose retry action comes back
            // through onTipsAction.
            tipHelper.showFailed(true, error);
          }

          @Override
          protected void onSuccess(SWrapper<RevenueStatistics> data) {
            recyclerView.setVisibility(View.VISIBLE);
            hideLoading();
            bindData(data);
          }

          @Override
          public void onComplete() {
            // Runs hideLoading again after onSuccess or onFailure; repeating it only re-hides the
            // same indicators.
            hideLoading();
          }
        });
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(LoginExpiredEvent event) {
    finish();
  }

  @Override
  protected TipsDisplay createTipHelper() {
    TipsHelper tipsHelper = TipsHelper.install(swipe);
    tipsHelper.setListener(this::onTipsAction);
    return tipsHelper;
  }

  /**
   * Order matters: initList creates headerAdapter, and addHeaderView needs it and must set
   * headerView before the first response reaches bindSummary.
   */
  @Override
  protected void initView() {
    super.initView();
    initList();
    addHeaderView();
    showLoadingAndRequest();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_refresh_list;
  }

  /**
   * No presenter is used; the request is made directly in requestData.
   */
  @Override
  protected RxPresenter createPresenter() {
    return null;
  }

  @Override
  public int getFlags() {
    return FLAG_EVENT_BUS;
  }
}
