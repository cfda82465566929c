package com.calverio.freeback.manager.api2;

import com.calverio.freeback.model.bean.RevenueDetailEntity;
import com.calverio.freeback.model.bean.RevenueDetailWrapper;
import com.calverio.freeback.model.bean.RevenueStatistics;
import com.calverio.freeback.model.bean.SWrapper;
import com.calverio.freeback.model.bean.TeamInfoEntity;
import com.calverio.freeback.model.bean.TeamWrapper;
import com.calverio.lib.entity.InviteSettingEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Distribution (referral) APIs
 */
public interface DistributionApi {
    
    /**
     * Get invite settings
     */
    @GET("/v1/distribution/distributionSetting")
    Observable<SWrapper<InviteSettingEntity>> getDistributionSetting();

    /**
     * Get income list
     */
    @GET("/v1/distribution/incomeList")
    Observable<SWrapper<List<RevenueDetailEntity>>> getIncomeList(@QueryMap Map<String, Object> params);
    
    /**
     * Get income detail page
     */
    @GET("/v1/distribution/incomeDetailPage")
    Observable<RevenueDetailWrapper> getIncomeDetailPage(@QueryMap Map<String, Object> params);

    /**
     * Get person page (referral list)
     */
    @GET("/v1/distribution/personPage")
    Observable<TeamWrapper> getPersonPage(@QueryMap Map<String, Object> params);

    /**
     * Get person statistics
     */
    @GET("/v1/distribution/personStatistics")
    Observable<SWrapper<TeamInfoEntity>> getPersonStatistics();

    /**
     * Get income statistics
     */
    @GET("/v1/distribution/incomeStatistics")
    Observable<SWrapper<RevenueStatistics>> getIncomeStatistics();
    
    /**
     * Get income statistics for center
     */
    @GET("/v1/distribution/incomeStatisticsForCenter")
    Observable<SWrapper<RevenueStatistics>> getIncomeStatisticsForCenter();
}
