/*
 * Shows a pull-to-refresh list of goods from RevenueApi.getNewbieGoods(1), with a fixed header row
 * and an empty-state footer. initView puts TyroAdapter inside a HeaderRecyclerAdapter, inflates
 * the header and the empty view, then starts the first load. Swiping to refresh and tip button
 * action 2 start the same load again. Row clicks come back through
 * TyroAdapter.OnItemActionListener: a buy goes through checkLogin and then AccountApi.fetchRemind,
 * and a detail opens GoodsDetailActivity. Both requests are bound with createAutoDispose and
 * report through tipHelper.
 */
package com.calverio.freeback.ui.promote.tyro;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.calverio.freeback.R;
import com.calverio.freeback.util.UserSession;
import com.calverio.freeback.manager.api.AccountApi;
import com.calverio.freeback.manager.api.RevenueApi;
import com.calverio.freeback.model.bean.BooleanEntity;
import com.calverio.freeback.model.bean.GoodsEntity;
import com.calverio.freeback.model.data.LoginInfo;
import com.calverio.freeback.ui.dialog.RemindDialogFragment;
import com.calverio.freeback.ui.home.detail.GoodsDetailActivity;
import com.calverio.freeback.ui.unlogin.UnLoginActivity;
import com.calverio.freeback.widget.SpacesItemDecoration;
import com.calverio.lib.base.BaseActivity;
import com.calverio.lib.base.RxPresenter;
import com.calverio.lib.common.ApiObserver;
import com.calverio.lib.widget.EmptyRecyclerView;
import com.calverio.lib.widget.HeaderRecyclerAdapter;
import com.calverio.lib.widget.tips.TipsHelper;
import com.calverio.lib.widget.tips.TipsDisplay;

public class TyroActivity extends BaseActivity {

  @BindView(R.id.rv)
  EmptyRecyclerView rv;
  @BindView(R.id.swipe)
  SwipeRefreshLayout swipe;

  TyroAdapter adapter;
  /**
   * Wraps adapter so the header and the empty footer sit around the goods rows; the RecyclerView
   * is given this wrapper, not adapter itself.
   */
  HeaderRecyclerAdapter headerAdapter;

  View headerView;
  /**
   * Inflated once in initEmptyView and reused as the footer, so loadGoods can remove and re-add
   * the same instance.
   */
  View emptyView;


  private void addHeaderView() {
    headerView = LayoutInflater.from(this).inflate(R.layout.layout_tyro_header, rv, false);
    headerAdapter.addHeaderView(headerView);
  }

  /**
   * Returns true only when login info exists and reports itself logged in. With no login info it
   * opens UnLoginActivity and returns false. With info that reports not logged in, it returns
   * false without opening anything.
   */
  private boolean checkLogin() {
    LoginInfo loginInfo = UserSession.getInstance(activity).getLoginInfo();
    if (loginInfo != null) {
      return loginInfo.isLogin(activity);
    } else {
      startActivity(new Intent(activity, UnLoginActivity.class));
    }

    return false;
  }

  public static void start(Context context) {
    Intent starter = new Intent(context, TyroActivity.class);
    context.startActivity(starter);
  }

  @Override
  protected RxPresenter createPresenter() {
    return null;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_tyro;
  }

  @Override
  protected TipsDisplay createTipHelper() {
    // Installs the tips overlay on swipe and sends its button clicks to onTipsButtonClick.
    TipsHelper helper = TipsHelper.install(swipe);
    helper.setListener((view, action) -> onTipsButtonClick(view, action));

    return helper;
  }

  /**
   * Ends both loading cues: the swipe spinner and the overlay's loading and failed states. Either
   * may be null, so each is checked first.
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

  private void initEmptyView() {
    emptyView = LayoutInflater.from(this).inflate(R.layout.layout_tyro_empty, rv, false);
  }

  @Override
  protected void initView() {
    super.initView();
    setupRecyclerView();
    addHeaderView();
    initEmptyView();
    loadGoods();
  }

  private void setupRecyclerView() {
    adapter = new TyroAdapter();
    headerAdapter = new HeaderRecyclerAdapter(adapter);
    rv.setAdapter(headerAdapter);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    rv.setLayoutManager(layoutManager);
    rv.setNestedScrollingEnabled(false);

    // Puts 8 dp, converted to pixels, of spacing between rows, laid out according to the linear
    // layout manager.
    SpacesItemDecoration itemDecoration =
        new SpacesItemDecoration(SpacesItemDecoration.dpToPx(8.0F),
            layoutManager);
    rv.addItemDecoration(itemDecoration);

    adapter.setOnItemActionListener(new TyroAdapter.OnItemActionListener() {
      @Override
      public void onBuy(String id) {
        // A buy request is sent only for a logged-in user; otherwise checkLogin may open the login
        // screen and nothing is requested.
        if (checkLogin()) {
          purchaseGoods(id);
        }
      }

      @Override
      public void onDetail(String id) {
        GoodsDetailActivity.start(activity, id, true);
      }
    });

    swipe.setOnRefreshListener(
        () -> loadGoods()
    );
  }

  private void onTipsButtonClick(View v, int action) {
    // action 2 reloads the list
    if (action == 2) {
      loadGoods();
    }
  }

  /**
   * A true flag from fetchRemind shows RemindDialogFragment. A false flag shows the server
   * message. Null data or a null flag only hides the loading tip.
   */
  private void purchaseGoods(String id) {
    tipHelper.showLoading(true);

    // The loading tip is hidden in failure, success and completion alike, so it clears whichever
    // callback arrives.
    AccountApi.fetchRemind(id)
        .as(createAutoDispose())
        .subscribe(new ApiObserver<BooleanEntity>() {

          @Override
          protected void onFailure(String message) {
            tipHelper.hideLoading();
            showToast(message);
          }

          @Override
          protected void onSuccess(BooleanEntity data) {
            tipHelper.hideLoading();
            if (data != null && data.getData() != null) {
              if (data.getData()) {
                RemindDialogFragment.newInstance().show(getSupportFragmentManager(), null);
              } else {
                showToast(data.getMsg());
              }
            }
          }

          @Override
          public void onComplete() {
            tipHelper.hideLoading();
          }
        });
  }

  private void loadGoods() {
    if (tipHelper != null) {
      tipHelper.showLoading(true);
    }
    // Page 1 is always requested, and each load replaces the whole list rather than appending to
    // it.
    RevenueApi.getNewbieGoods(1)
        .as(createAutoDispose())
        .subscribe(new ApiObserver<GoodsEntity>() {

          @Override
          protected void onFailure(String message) {
            hideLoading();
            if (tipHelper != null) {
              tipHelper.showFailed(true, message);
            }
          }

          @Override
          protected void onSuccess(GoodsEntity data) {
            // The list is made visible on every success. When data or its list is null, the rows
            // from an earlier load stay as they were.
            rv.setVisibility(View.VISIBLE);

            hideLoading();
            if (data != null && data.getData() != null && data.getData().getList() != null) {
              if (data.getData().getList().size() > 0) {
                headerAdapter.removeFooterView(emptyView);
              } else if (headerAdapter.getFooterCount() == 0) {
                // An empty list drops the rows of an earlier load; the empty footer is added only once.
                headerAdapter.addFooterView(emptyView);
              }
              // The adapter's list is replaced by the server's list object and the whole list is
              // redrawn.
              adapter.items = data.getData().getList();
              adapter.notifyDataSetChanged();
            }
          }

          @Override
          public void onComplete() {
            hideLoading();
          }
        });
  }
}
