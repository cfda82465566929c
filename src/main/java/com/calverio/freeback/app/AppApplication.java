/*
 * Application entry point that, only in the app's main process, sets up crash reporting, resolves
 * the country code, loads the saved user session and refreshes the invite setting from the server.
 * A static block registers global default header and footer factories for every SmartRefreshLayout
 * as soon as the class loads. The order in onCreate matters, because the invite sync reads
 * UserSession and so needs it initialized first. The instance and country code are shared through
 * static getters and stay unset in any other process.
 */
package com.calverio.freeback.app;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calverio.freeback.R;
import com.calverio.freeback.manager.api.SettingsApi;
import com.calverio.freeback.model.bean.SWrapper;
import com.calverio.freeback.ui.SplashActivity;
import com.calverio.freeback.util.UserSession;
import com.calverio.lib.base.BaseApplication;
import com.calverio.lib.common.AppSettings;
import com.calverio.lib.common.LogUtils;
import com.calverio.lib.common.MiscUtils;
import com.calverio.lib.common.ResponseChecker;
import com.calverio.lib.common.SessionManager;
import cat.ereza.customactivityoncrash.config.CaocConfig;
import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;
import com.calverio.lib.entity.InviteSettingEntity;
import com.calverio.lib.core.ActivityStack;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AppApplication extends BaseApplication {
    /**
     * Holds the stored country value, or "my" when none is saved (see initCountryCode).
     */
    private static String countryCode;

    static {
        //设置全局默认配置
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new MaterialHeader(context);
            }
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public com.scwang.smart.refresh.layout.api.RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                ClassicsFooter footer = new ClassicsFooter(context);
                footer.setDrawableSize(20);
                return footer;
            }
        });
    }

    /**
     * Assigned only in onCreate of the main process, so getInstance returns null before that and
     * in any other process.
     */
    private static AppApplication instance;
    @Override
    protected void initModules() {

    }

    public static String getCountryCode() {
        return countryCode;
    }

    public static AppApplication getInstance() {
        return instance;
    }
    /**
     * Falls back to "my" for a null or empty country, so after startup in the main process this is
     * never empty unless setCountryCode overrides it.
     */
    private void initCountryCode() {
        String currentCountry = AppSettings.getInstance().getCountryCode();
        if (TextUtils.isEmpty(currentCountry)) {
            countryCode = "my";
        } else {
            countryCode = currentCountry;
        }
    }

    private void initCrashHandler() {
        CaocConfig.Builder configBuilder = CaocConfig.Builder.create();
        // In silent mode, a crash while the app is in the background does not bring up the error
        // screen.
        configBuilder.backgroundMode(CaocConfig.BACKGROUND_MODE_SILENT);
        configBuilder.enabled(true);
        configBuilder.showErrorDetails(true);
        configBuilder.showRestartButton(true);
        configBuilder.trackActivities(true);
        // A crash within 1000 ms of the previous one is not routed to the error screen again,
        // which keeps a crash during restart from looping.
        configBuilder.minTimeBetweenCrashesMs(1000);
        configBuilder.errorDrawable(R.mipmap.ic_launcher);
        configBuilder.restartActivity(SplashActivity.class);//这里主要提供一个重启的activity
        configBuilder.errorActivity(DefaultErrorActivity.class);//错误提示activity
         configBuilder.eventListener(new CustomEventListener());
        configBuilder.apply();
    }



    /**
     * With no login info, wipes the token and login JSON held by SessionManager. Otherwise it asks
     * the server for invite settings and stores whether invites are enabled.
     */
    private void syncInviteStatus() {
        // getInstance throws unless UserSession.init has already run. It also resets the session
        // when no token is stored, so a missing token lands in this branch too.
        if (UserSession.getInstance(this).getLoginInfo() == null) {
            SessionManager.getInstance(BaseApplication.getAppContext()).setToken(null);
            SessionManager.getInstance(BaseApplication.getAppContext()).setLoginInfoJson(null);
        } else {
            SettingsApi.getInviteSettings().subscribe(new Observer<SWrapper<InviteSettingEntity>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(SWrapper<InviteSettingEntity> inviteSettingEntitySWrapper) {
                    // A failed check or null data leaves the stored invite flag unchanged; status
                    // 0 enables invites and any other status disables them.
                    if (ResponseChecker.checkResponse(inviteSettingEntitySWrapper)) {
                        if (inviteSettingEntitySWrapper.getData() != null) {
                            if (inviteSettingEntitySWrapper.getData().getStatus() == 0) {
                                AppSettings.getInstance().setInviteEnabled(true);

                            } else {
                                AppSettings.getInstance().setInviteEnabled(false);
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Errors are only printed, so the previous invite flag stays in effect.
                    e.printStackTrace();
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    private void initInviteStatus() {
        syncInviteStatus();
    }

    public static void setCountryCode(String countryCode) {
        AppApplication.countryCode = countryCode;
    }

    /**
     * Finishes every activity tracked by ActivityStack, then broadcasts the "app_finish" action so
     * receivers registered for it can close as well.
     */
    public void finishApp() {
        ActivityStack.finishAll();
        sendBroadcast(new Intent("app_finish"));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Other processes of the app stop here, leaving instance, crash handling, country code and
        // session uninitialized in them.
        if (!getPackageName().equals(MiscUtils.getProcessName(getApplicationContext()))) return;
        instance = this;
        LogUtils.setEnabled(false);
        initCrashHandler();
        initCountryCode();
        // Must come before initInviteStatus, whose UserSession.getInstance call throws
        // IllegalStateException if init has not run.
        UserSession.init(getApplicationContext());
        initInviteStatus();
    }

}
