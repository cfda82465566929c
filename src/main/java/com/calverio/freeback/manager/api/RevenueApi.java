/*
 * Revenue, invite and team requests, each built as a Retrofit call and observed on the main
 * thread. Most go to DistributionApi; getNewbieGoods goes to TrialApi instead. The paginated calls
 * start from SettingsApi.buildPageParams, which sets pageNum and a page size of 10, and then add
 * their own filter keys to that map. No state is shared between calls.
 */
package com.calverio.freeback.manager.api;

import com.calverio.freeback.app.AppApplication;
import com.calverio.freeback.manager.api2.DistributionApi;
import com.calverio.freeback.model.bean.GoodsEntity;
import com.calverio.freeback.model.bean.RevenueDetailEntity;
import com.calverio.freeback.model.bean.RevenueDetailWrapper;
import com.calverio.freeback.model.bean.RevenueStatistics;
import com.calverio.freeback.model.bean.SWrapper;
import com.calverio.freeback.model.bean.TeamInfoEntity;
import com.calverio.freeback.model.bean.TeamWrapper;
import com.calverio.freeback.ui.home.ontrial.TrialApi;
import com.calverio.lib.entity.InviteSettingEntity;
import com.calverio.lib.net.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RevenueApi {

    /**
     * Only page 1 is requested, with a page size of 100, so settled records beyond the first
     * hundred the server pages out are never fetched by this method.
     */
    public static Observable<SWrapper<List<RevenueDetailEntity>>> getSettledRevenue() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", 1);
        params.put("pageSize", 100);
        params.put("settledStatus", "SETTLED");
        return RetrofitClient.getInstance().createService(DistributionApi.class)
                .getIncomeList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same endpoint as SettingsApi.getInviteSettings, but this one observes on the main thread
     * while that one stays on an io thread.
     */
    public static Observable<SWrapper<InviteSettingEntity>> getInviteConfig() {
        return RetrofitClient.getInstance().createService(DistributionApi.class)
                .getDistributionSetting()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds its own map instead of using buildPageParams because it adds country, task type and
     * client type; the page size of 10 matches buildPageParams.
     */
    public static Observable<GoodsEntity> getNewbieGoods(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("countryAbridge", AppApplication.getCountryCode());
        map.put("type", "newbieTask");
        map.put("pageNum", page);
        map.put("pageSize", 10);
        map.put("clientType", "android");
        return RetrofitClient.getInstance().createService(TrialApi.class)
                .fetchPage(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The type string is sent unchanged as platformType, and the boolean picks the settled status:
     * for example, getRevenueDetails(t, false, 2) sends pageNum 2, pageSize 10, platformType t and
     * settledStatus "WAIT".
     */
    public static Observable<RevenueDetailWrapper> getRevenueDetails(String type, boolean isSettled, int page) {
        Map<String, Object> map = SettingsApi.buildPageParams(page);
        map.put("platformType", type);
        if (isSettled) {
            map.put("settledStatus", "SETTLED");
        } else {
            map.put("settledStatus", "WAIT");
        }

        return RetrofitClient.getInstance().createService(DistributionApi.class)
                .getIncomeDetailPage(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uses a different statistics endpoint from getRevenueOverview, although both deliver a
     * RevenueStatistics.
     */
    public static Observable<SWrapper<RevenueStatistics>> getRevenueSummary() {
        return RetrofitClient.getInstance().createService(DistributionApi.class)
                .getIncomeStatistics()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<SWrapper<RevenueStatistics>> getRevenueOverview() {
        return RetrofitClient.getInstance().createService(DistributionApi.class)
                .getIncomeStatisticsForCenter()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<SWrapper<TeamInfoEntity>> getTeamInfo() {
        return RetrofitClient.getInstance().createService(DistributionApi.class)
                .getPersonStatistics()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Only type 1 selects "first"; any other value, including 0 or 2, selects "second".
     */
    public static Observable<TeamWrapper> getTeamList(int type, int page) {
        Map<String, Object> map = SettingsApi.buildPageParams(page);
        if (type == 1) {
            map.put("personType", "first");
        } else {
            map.put("personType", "second");
        }
        return RetrofitClient.getInstance().createService(DistributionApi.class)
                .getPersonPage(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
