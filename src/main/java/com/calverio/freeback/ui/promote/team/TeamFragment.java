/*
 * Shows one level's paged list of team members, with pull to refresh, load more on scroll and tip
 * overlays. newInstance stores the level in the arguments. initView sets up the list, reads the
 * level and loads page 1 behind a loading overlay. Refresh, retry and load more all go through
 * requestTeams. Page 1 replaces the list through showFirstPage and later pages are appended
 * through appendPage. endReached and the footer record whether more pages exist.
 */
package com.calverio.freeback.ui.promote.team;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.calverio.freeback.R;
import com.calverio.freeback.manager.api.RevenueApi;
import com.calverio.freeback.model.bean.TeamWrapper;
import com.calverio.lib.base.BaseFragment;
import com.calverio.lib.base.RxPresenter;
import com.calverio.lib.common.ApiObserver;
import com.calverio.lib.widget.EmptyRecyclerView;
import com.calverio.lib.widget.EndlessRecyclerOnScrollListener;
import com.calverio.lib.widget.FooterView;
import com.calverio.lib.widget.HeaderRecyclerAdapter;
import com.calverio.lib.widget.tips.TipsDisplay;
import com.calverio.lib.widget.tips.TipsHelper;

public class TeamFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    /**
     * Wraps TeamAdapter so that a footer view can be added under the member rows.
     */
    private HeaderRecyclerAdapter headerAdapter;
    private LinearLayoutManager layoutManager;
    private FooterView footerView;
    /**
     * Set to true when a page reports it is the last one, after which the scroll listener stops
     * requesting. It is reset whenever a first page shows that more pages exist.
     */
    private boolean endReached = false;

    private TeamAdapter adapter;
    private int level;

    /**
     * Adds the footer only if none exists, so loading the first page again does not stack extra
     * footers.
     */
    private void ensureFooter() {
        if (headerAdapter.getFooterCount() == 0) {
            footerView = new FooterView(getContext());
            headerAdapter.addFooterView(footerView);
        }
    }

    /**
     * The page number comes from EndlessRecyclerOnScrollListener. Once endReached is true, the
     * request is skipped.
     */
    private void addLoadMoreListener(LinearLayoutManager layoutManager) {
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int nextPage) {
                if (!endReached) {
                    loadPage(nextPage);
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
     * If there are no arguments or no "Level" key, level keeps its default of 0.
     */
    private void readLevelArgument(){
        Bundle bundle = getArguments();
        if (bundle != null &&  bundle.containsKey("Level")) {
            level = bundle.getInt("Level");
        }
    }

    private void setupRecyclerView() {
        adapter = new TeamAdapter();
        headerAdapter = new HeaderRecyclerAdapter(adapter);
        recyclerView.setAdapter(headerAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_horizontal));
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(layoutManager);
        // Pull to refresh reloads page 1 without showing the overlay or hiding the list, unlike
        // reloadFirstPage.
        swipe.setOnRefreshListener(() -> refreshData());
    }

    private void refreshData() {
        requestTeams(1);
    }

    private void onTipsAction(View view, int action) {
        // Only action 2 from the tips overlay triggers a reload. Every other action is ignored.
        if (action == 2) {
            reloadFirstPage();
        }
    }

    private void loadPage(int page) {
        requestTeams(page);
    }

    public static TeamFragment newInstance(int level) {
        TeamFragment fragment = new TeamFragment();
        Bundle bundle = new Bundle();
        // The key "Level" must match the one that readLevelArgument reads.
        bundle.putInt("Level", level);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void showFirstPage(TeamWrapper wrapper) {
        // A response can arrive after the fragment has been detached, and this check keeps it from
        // touching the views then.
        if (!isAdded()) return;
        // A null wrapper, null data, a null list or an empty list all show the empty tip.
        if (wrapper == null || wrapper.getData() == null || wrapper.getData().getList() == null || wrapper.getData().getList().size() <= 0) {
            tipHelper.showEmpty();
        } else {
            if (tipHelper != null)
                tipHelper.hideEmpty();
            recyclerView.setVisibility(View.VISIBLE);
            // The response list is used as it is, and later pages are appended to that same list
            // object.
            adapter.items = wrapper.getData().getList();
            adapter.notifyDataSetChanged();

            // Old listeners are removed first so that at most one load-more listener exists. If
            // this page is already the last, none is added and no further pages load.
            recyclerView.clearOnScrollListeners();
            if (!wrapper.getData().isLastPage()) {
                endReached = false;
                ensureFooter();
                footerView.showLoading();
                addLoadMoreListener(layoutManager);
            }
        }
    }

    private void appendPage(TeamWrapper wrapper) {
        if (!isAdded()) return;
        // Null data is ignored and leaves endReached unchanged. A null list still refreshes the
        // view and the last-page check.
        if (wrapper == null || wrapper.getData() == null) return;
        if (wrapper.getData().getList() != null)
            adapter.items.addAll(wrapper.getData().getList());
        adapter.notifyDataSetChanged();

        // For example, if page 3 reports isLastPage, endReached becomes true, the footer shows no
        // more, and any later onLoadMore call does nothing.
        if (wrapper.getData().isLastPage()) {
            endReached = true;
            footerView.showNoMore();
        }
    }

    private void reloadFirstPage() {
        // The list stays hidden behind the loading overlay until showFirstPage makes it visible
        // again.
        tipHelper.showLoading(true);
        recyclerView.setVisibility(View.GONE);
        requestTeams(1);
    }

    private void requestTeams(final int page) {
        RevenueApi.getTeamList(level, page).as(createAutoDispose())
                .subscribe(new ApiObserver<TeamWrapper>() {
                    @Override
                    protected void onFailure(String msg) {
                        hideLoading();
                        // On failure the current list is kept and the failure tip shows the
                        // message.
                        tipHelper.showFailed(true, msg);
                    }

                    @Override
                    protected void onSuccess(TeamWrapper teamWrapper) {
                        hideLoading();
                        // The page number decides the path. A refresh or retry asks for page 1 and
                        // replaces the list, while a load-more asks for page 2 or higher and
                        // appends.
                        if (page == 1) {
                            showFirstPage(teamWrapper);
                        } else {
                            appendPage(teamWrapper);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    protected TipsDisplay createTipHelper() {
        // The tips overlay is installed on the swipe layout, so swipe must already be bound.
        // Clicks on the overlay go to onTipsAction.
        TipsHelper helper = TipsHelper.install(swipe);
        helper.setListener((view, action) -> onTipsAction(view, action));
        return helper;
    }

    @Override
    protected void initView(View view) {
        // setupRecyclerView must come first because the response callback uses adapter and
        // layoutManager. readLevelArgument must run before the request so that the right level is
        // sent.
        super.initView(view);
        setupRecyclerView();
        readLevelArgument();
        reloadFirstPage();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_promote_flow_analysis_other;
    }

    @Override
    protected RxPresenter createPresenter() {
        return null;
    }
}
