/*
 * Builds the home screen: two OnTrialFragment pages, created with the mode strings "current" and
 * "advance", sit in a ViewPager that is kept in step with an icon tab bar, alongside a card pager
 * and a gift button that opens TyroActivity. initView runs initPages, then setupTabs, then
 * checkTyroStatus, and setupTabs depends on the titles list that initPages fills, so that order
 * must hold. The titles and fragments lists are shared by index with the inner TabPagerAdapter.
 * checkTyroStatus shows the newcomer dialog for a user either at once or after a server check, and
 * records the outcome through AppSettings.markVersionDone.
 */
package com.calverio.freeback.ui.home;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.calverio.freeback.R;
import com.calverio.freeback.util.UserSession;
import com.calverio.freeback.manager.api.AccountApi;
import com.calverio.freeback.model.bean.BooleanEntity;
import com.calverio.freeback.model.bean.TabEntity;
import com.calverio.freeback.model.vo.ImageInfoEntity;
import com.calverio.freeback.ui.dialog.TyroDialog;
import com.calverio.freeback.ui.home.ontrial.OnTrialFragment;
import com.calverio.freeback.ui.promote.tyro.TyroActivity;
import com.calverio.freeback.widget.CardViewPager;
import com.calverio.lib.base.BaseFragment;
import com.calverio.lib.base.RxPresenter;
import com.calverio.lib.common.ApiObserver;
import com.calverio.lib.common.AppSettings;

import java.util.ArrayList;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    AppCompatTextView title;
    @BindView(R.id.mTabLayout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.card_view)
    CardViewPager cardViewPager;
    @BindView(R.id.iv_gift)
    AppCompatImageView ivGift;

    /**
     * Parallel lists: the title at index i labels the page whose fragment sits at index i, and
     * both are read by TabPagerAdapter and setupTabs.
     */
    private ArrayList<String> titles;
    private ArrayList<BaseFragment> fragments;

    private TabPagerAdapter pagerAdapter;

    /**
     * Created on first use and then reused, so every later call shows the same dialog instance.
     */
    TyroDialog tyroDialog;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected RxPresenter createPresenter() {
        // No presenter; the one request here goes through AccountApi directly.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        initPages();
        setupTabs();

        checkTyroStatus();
    }

    /**
     * Indexed by tab position together with unselectedIcons; each holds exactly two entries.
     */
    private int[] selectedIcons = new int[]{
            R.drawable.tab_current_selected,
            R.drawable.tab_advance_selected
    };

    private int[] unselectedIcons = new int[]{
            R.drawable.tab_current_normal,
            R.drawable.tab_advance_normal
    };

    private void setupTabs() {
        // setup tabs
        ArrayList<CustomTabEntity> list = new ArrayList<>();
        // Tab i takes title i and icon i from each array, so adding a third title in initPages
        // without a third icon in both arrays throws an out-of-bounds error here.
        for (int i = 0; i < titles.size(); i++) {
            list.add(new TabEntity(titles.get(i), unselectedIcons[i], selectedIcons[i]));
        }
        mTabLayout.setTabData(list);
        // The tab listener and the page listener below keep the two widgets in step both ways:
        // picking a tab moves the pager, and swiping the pager highlights the matching tab.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                mTabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        mViewPager.setCurrentItem(0);


        ivGift.setOnClickListener(this::onGiftClick);
    }

    private void initPages() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();

        titles.add(getString(R.string.home_tab_current));
        fragments.add(OnTrialFragment.newInstance("current"));

        titles.add(getString(R.string.home_tab_advance));
        fragments.add(OnTrialFragment.newInstance("advance"));

        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        // A limit of 2 with only two pages keeps both pages alive off screen, and together with
        // the empty destroyItem, neither page fragment is torn down while the user switches pages.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(pagerAdapter);

        ArrayList<ImageInfoEntity> images = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            ImageInfoEntity infoEntity = new ImageInfoEntity();
            images.add(infoEntity);
        }
        // Four entities created with no fields set are passed as the card pager's source.
        cardViewPager.setSource(images);
    }

    private void checkTyroStatus() {
        String userId = UserSession.getInstance(activity).getUserId();
        // Returns early when AppSettings reports the version as not checked for this user; only
        // past this point is one of the two paths below chosen.
        if(!AppSettings.getInstance().hasVersionChecked(userId)) {
            return;
        }
        // A user id equal to the literal string "null" shows the dialog at once, with no request,
        // and marks that id done; any other id, including a null reference, goes to the server
        // request instead.
        if(userId != null && userId.equals("null")) {
            showTyroDialog();
            AppSettings.getInstance().markVersionDone(userId);
        }else {
            requestTyroStatus(userId);
        }
    }

    private void onGiftClick(View view) {
        TyroActivity.start(getContext());
    }

    /**
     * Serves pages straight from the fragments list, so its count and page order follow initPages.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {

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

        /**
         * Left empty so the base class never removes a page fragment once it has been added.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // pages are kept, never destroyed
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    private void showTyroDialog() {
        if(tyroDialog == null) {
            tyroDialog = new TyroDialog();
        }
        // Shown through the child fragment manager with no tag.
        tyroDialog.show(getChildFragmentManager(), null);
    }

    private void requestTyroStatus(String userId) {
        // Asks the server whether the newbie task is valid; userId is used only to mark the result
        // afterward.
        AccountApi.getValidNewbieTask()
                .as(createAutoDispose()).subscribe(new ApiObserver<BooleanEntity>() {
            @Override
            protected void onSuccess(BooleanEntity entity) {
                // A missing body or missing data ends here without marking the user done, and so
                // does a failure, whose handler is empty.
                if(entity == null || entity.getData() == null) return;
                if(entity.getData()) {
                    showTyroDialog();
                }
                // Marks the user done whether the answer was true or false.
                AppSettings.getInstance().markVersionDone(userId);
            }

            @Override
            protected void onFailure(String msg) {
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
