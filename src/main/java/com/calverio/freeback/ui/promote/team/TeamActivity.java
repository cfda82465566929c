/*
 * Shows a team summary screen: five counts at the top and two tabs of member lists below. initView
 * creates the tab lists and calls loadTeamInfo, which asks RevenueApi for the team info. Each
 * onNext hides the loading tip, writes the counts into the text views and then builds the two
 * tabs. The pager is built only inside onNext, so if the request fails the tabs stay empty. A
 * LoginExpiredEvent from the event bus closes the screen.
 */
package com.calverio.freeback.ui.promote.team;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.calverio.freeback.R;
import com.calverio.freeback.manager.api.RevenueApi;
import com.calverio.freeback.model.bean.SWrapper;
import com.calverio.freeback.model.bean.TeamInfoEntity;
import com.calverio.lib.base.BaseActivity;
import com.calverio.lib.base.BaseFragment;
import com.calverio.lib.base.RxPresenter;
import com.calverio.lib.common.ErrorObserver;
import com.calverio.lib.stub.LoginExpiredEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeamActivity extends BaseActivity {
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R.id.tv_val_a)
    AppCompatTextView tvValA;
    @BindView(R.id.tv_val_b)
    AppCompatTextView tvValB;
    @BindView(R.id.tv_val_count)
    AppCompatTextView tvValCount;
    @BindView(R.id.tv_val_yesterday)
    AppCompatTextView tvValYesterday;
    @BindView(R.id.tv_val_mouth)
    AppCompatTextView tvValMonth;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * titles and fragments are parallel lists. The title at index i labels the fragment at index
     * i, and TeamPagerAdapter reads both by the same index, so they must always grow together.
     */
    private ArrayList<String> titles;
    private ArrayList<BaseFragment> fragments;

    /**
     * tipHelper comes from the base class, so it is checked for null before both the loading and
     * the failed tips are hidden.
     */
    private void hideLoading() {
        if (tipHelper != null) {
            tipHelper.hideLoading();
            tipHelper.hideFailed();
        }
    }

    /**
     * Adds two tabs, one TeamFragment for level 1 and one for level 2. The adapter is set before
     * tabLayout.setViewPager because the tab layout takes its tabs from the pager's adapter.
     */
    private void setupViewPager() {
        titles.add(getString(R.string.team_tab_a));
        fragments.add(TeamFragment.newInstance(1));
        titles.add(getString(R.string.team_tab_b));
        fragments.add(TeamFragment.newInstance(2));
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new TeamPagerAdapter(getSupportFragmentManager()));
        tabLayout.setViewPager(viewPager);
    }

    /**
     * A null wrapper or null data returns early and leaves the previous text in place. Each count
     * is turned into text by concatenating it with an empty string.
     */
    private void bindTeamInfo(SWrapper<TeamInfoEntity> info) {
        if (info == null || info.getData() == null) return;
        TeamInfoEntity teamInfo = info.getData();
        tvValA.setText(teamInfo.getFirstCount() + "");
        tvValB.setText(teamInfo.getSecondCount() + "");
        tvValCount.setText(teamInfo.getTotal() + "");
        tvValYesterday.setText(teamInfo.getYesterdayCount() + "");
        tvValMonth.setText(teamInfo.getMonthCount() + "");
    }

    private void loadTeamInfo() {
        RevenueApi.getTeamInfo().as(createAutoDispose())
                .subscribe(new ErrorObserver<SWrapper<TeamInfoEntity>>() {
                    @Override
                    public void onNext(SWrapper<TeamInfoEntity> teamInfoSWrapper) {
                        hideLoading();
                        bindTeamInfo(teamInfoSWrapper);
                        // The pager is set up only after a response arrives, so the tabs appear
                        // together with the counts.
                        setupViewPager();
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first so ErrorObserver's own error handling still
                        // happens, and then the loading tip is hidden.
                        super.onError(e);
                        hideLoading();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_info;
    }

    @Override
    protected RxPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        // Both lists must exist before loadTeamInfo runs, because its onNext callback adds to
        // them.
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        loadTeamInfo();
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, TeamActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, if this activity is already in the task, the activities
        // above it are cleared and that instance is reused instead of another being stacked.
        starter.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(starter);
    }

    /**
     * Any LoginExpiredEvent posted on the event bus closes this screen. Delivery is on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginExpiredEvent event) {
        finish();
    }

    /**
     * Reads the activity's lists directly. The page count comes from fragments, and titles must
     * hold at least as many entries.
     */
    class TeamPagerAdapter extends FragmentPagerAdapter {
        public TeamPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    @Override
    public int getFlags() {
        // Returns FLAG_EVENT_BUS, the flag that goes with the @Subscribe handler above.
        return FLAG_EVENT_BUS;
    }
}
