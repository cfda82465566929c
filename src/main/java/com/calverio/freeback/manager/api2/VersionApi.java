package com.calverio.freeback.manager.api2;

import com.calverio.freeback.model.bean.SWrapper;
import com.calverio.freeback.model.bean.VersionEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;

/**
 * Version check API
 */
public interface VersionApi {
    /**
     * Get app version information
     */
    @GET("/v1/user/getAppVersion")
    Observable<SWrapper<VersionEntity>> getAppVersion();
}
