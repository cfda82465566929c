/*
 * Shows trial orders in five tabs, each a TrialOrderListFragment built with its own index from 0
 * to 4, and can open on a tab given by the caller. initView creates the title and fragment lists,
 * reads the start tab, fills the pages and attaches the adapter, then wires the tab strip and back
 * button. The inner adapter reads the same two lists, so a tab's title and its fragment are paired
 * by their position in them. A LoginExpiredEvent closes the screen.
 */
package com.calverio.freeback.ui.order;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.calverio.freeback.R;
import com.calverio.freeback.constant.AppKeys;
import com.calverio.freeback.ui.order.list.TrialOrderListFragment;
import com.calverio.lib.base.BaseActivity;
import com.calverio.lib.base.BaseFragment;
import com.calverio.lib.base.RxPresenter;
import com.calverio.lib.stub.LoginExpiredEvent;
import com.calverio.lib.widget.AppToolBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrialOrderListActivity extends BaseActivity {
    @BindView(R.id.top_bar)
    AppToolBar mTopBar;
    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private TabPagerAdapter pagerAdapter;
    private ArrayList<String> tabTitles;
    private ArrayList<BaseFragment> fragments;
    /**
     * Tab to open first; 0 when the caller passed no TABINDEX extra. For example start(context, 2)
     * opens the third tab.
     */
    private int initialTab;

    private void initTabs() {
        mTopBar.setToolBarLeftListener(v -> onBackClicked(v));
        // The tab strip is attached only after initPages has set the pager's adapter, since the
        // strip takes its titles and count from that adapter.
        mTabLayout.setViewPager(mViewPager);
        // Keeps the pager in step with taps on the strip; tapping the tab that is already selected
        // does nothing.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mViewPager.setCurrentItem(initialTab);
    }

    /**
     * Titles and fragments are appended in step, so the title at each position names the fragment
     * at that position; the index passed to newInstance follows tab order, 0 through 4.
     */
    private void initPages(){
        tabTitles.add(getString(R.string.trial_order_all));
        fragments.add(TrialOrderListFragment.newInstance(0));

        tabTitles.add(getString(R.string.trial_order_status1));
        fragments.add(TrialOrderListFragment.newInstance(1));

        tabTitles.add(getString(R.string.trial_order_status3));
        fragments.add(TrialOrderListFragment.newInstance(2));

        tabTitles.add(getString(R.string.trial_order_status4));
        fragments.add(TrialOrderListFragment.newInstance(3));

        tabTitles.add(getString(R.string.trial_order_status2));
        fragments.add(TrialOrderListFragment.newInstance(4));

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

        // With five pages and a limit of 5, every page lies within range of any current page, so
        // all five fragments stay alive while switching tabs; from tab 0, for example, tabs 1 to 4
        // are all within 5.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setAdapter(pagerAdapter);
    }

    private void onBackClicked(View v) {
        finish();
    }

    public static void start(Context context, int tabIndex) {
        Intent intent = new Intent(context, TrialOrderListActivity.class);
        intent.putExtra(AppKeys.TABINDEX, tabIndex);
        context.startActivity(intent);
    }

    @Override
    public int getFlags() {
        return 1;
    }

    @Override
    protected void initView() {
        super.initView();

        tabTitles = new ArrayList<>();
        fragments = new ArrayList<>();

        Intent intent = getIntent();
        if (intent != null && intent.hasExtra(AppKeys.TABINDEX)) {
            initialTab = intent.getIntExtra(AppKeys.TABINDEX, 0);
        }

        // Pages come first, because both the tab strip and the start tab need the adapter in
        // place.
        initPages();
        initTabs();
    }

    @Override
    protected RxPresenter createPresenter() {
        return null;
    }

    /**
     * Any LoginExpiredEvent on the bus closes this screen, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginExpiredEvent event) {
        activity.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trial_order_list;
    }

    /**
     * Reads the activity's lists on each call, so the pager's count and titles follow whatever
     * initPages put in them.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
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
            return tabTitles.get(position);
        }
    }
}
