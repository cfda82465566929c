/*
 * Settings-related calls plus the shared paging helper used by RevenueApi. buildPageParams creates
 * the base query map for paginated requests. The two request methods wrap single Retrofit calls,
 * but they deliver on different threads.
 */
package com.calverio.freeback.manager.api;

import com.calverio.freeback.manager.api2.DistributionApi;
import com.calverio.freeback.manager.api2.VersionApi;
import com.calverio.freeback.model.bean.SWrapper;
import com.calverio.freeback.model.bean.VersionEntity;
import com.calverio.lib.entity.InviteSettingEntity;
import com.calverio.lib.net.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class SettingsApi {

    /**
     * A new HashMap is built on every call, so callers can add their own keys without affecting
     * each other's requests.
     */
    public static Map<String, Object> buildPageParams(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", page);
        params.put("pageSize", 10);
        return params;
    }

    /**
     * Both subscribeOn and observeOn use io, so subscribers receive results on a background thread
     * and must switch to the main thread before touching views.
     */
    public static Observable<SWrapper<InviteSettingEntity>> getInviteSettings() {
        return RetrofitClient.getInstance().createService(DistributionApi.class)
                .getDistributionSetting()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io());
    }

    public static Observable<SWrapper<VersionEntity>> getVersion() {
        return RetrofitClient.getInstance().createService(VersionApi.class)
                .getAppVersion()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
