/*
 * Shows two tabs for one platform, settled and pending revenue, each a RevenueDetailFragment built
 * from the TARGET extra and a settled flag of true or false. pageTitles and fragments are parallel
 * lists: index 0 is the settled tab and index 1 the pending one. DetailPagerAdapter reads both
 * lists by position. An expired login closes the screen.
 */
package com.calverio.freeback.ui.promote.detail;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.calverio.freeback.R;
import com.calverio.lib.base.BaseActivity;
import com.calverio.lib.base.BaseFragment;
import com.calverio.lib.base.RxPresenter;
import com.calverio.lib.stub.LoginExpiredEvent;
import com.calverio.lib.widget.AppToolBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RevenueDetailActivity extends BaseActivity {
  @BindView(R.id.toolbar)
  AppToolBar toolBar;

  @BindView(R.id.tab_layout)
  SlidingTabLayout tabLayout;

  @BindView(R.id.vp)
  ViewPager viewPager;

  /**
   * Null when the intent carries no TARGET extra; it is copied into each fragment's arguments.
   */
  private String target;

  private ArrayList<BaseFragment> fragments;
  private ArrayList<String> pageTitles;

  DetailPagerAdapter pagerAdapter;

  public static void start(Context context, String target) {
    Intent intent = new Intent(context, RevenueDetailActivity.class);
    intent.putExtra("TARGET", target);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    context.startActivity(intent);
  }

  private void initTabs() {
    String title = getString(R.string.revenue_settled);
    pageTitles.add(title);
    // true selects settled records, matching the title added just before it.
    fragments.add(RevenueDetailFragment.newInstance(target, true));

    title = getString(R.string.revenue_pending);
    pageTitles.add(title);
    fragments.add(RevenueDetailFragment.newInstance(target, false));

    pagerAdapter = new DetailPagerAdapter(getSupportFragmentManager());
    // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
    // rebuild the other list.
    viewPager.setOffscreenPageLimit(2);
    viewPager.setAdapter(pagerAdapter);
    // Called after setAdapter, because the tab strip needs the adapter for the page count and
    // titles.
    tabLayout.setViewPager(viewPager);
  }

  @Override
  protected void initView() {
    super.initView();

    // The lists are created before initTabs fills them, and target is read first because
    // newInstance copies it.
    pageTitles = new ArrayList<>();
    fragments = new ArrayList<>();

    if (getIntent() != null) {
      target = getIntent().getStringExtra("TARGET");
    }

    initTabs();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(LoginExpiredEvent event) {
    finish();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_revenue_detail;
  }

  @Override
  protected RxPresenter createPresenter() {
    return null;
  }

  private class DetailPagerAdapter extends FragmentPagerAdapter {
    public DetailPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public int getCount() {
      return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
      return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return pageTitles.get(position);
    }
  }

  @Override
  public int getFlags() {
    return FLAG_EVENT_BUS;
  }
}
