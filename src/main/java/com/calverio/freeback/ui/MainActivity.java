/*
 * Hosts the three bottom tabs (home, invite, account) as fragments that are hidden and shown
 * rather than replaced, and runs the start-up checks. initView builds the fragments and opens the
 * tab named by the "Target" extra. It then either asks for a country or loads the invite config,
 * and loading the config also starts the version check. A newer server version sets mustUpdate,
 * which picks a Play in-app update (immediate when mandatory, flexible otherwise) on API 21+, and
 * the app's own UpdateDialog below that or when Play fails. EventBus events reset the tab on login
 * expiry and reload settings after a country is chosen.
 */
package com.calverio.freeback.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;
import com.calverio.freeback.R;
import com.calverio.freeback.app.AppApplication;
import com.calverio.freeback.manager.api.RevenueApi;
import com.calverio.freeback.manager.api.SettingsApi;
import com.calverio.freeback.model.bean.SWrapper;
import com.calverio.freeback.model.bean.VersionEntity;
import com.calverio.freeback.model.data.LoginInfo;
import com.calverio.freeback.model.event.SelectedCountryResult;
import com.calverio.freeback.ui.account.AccountFragment;
import com.calverio.freeback.ui.dialog.SelectCountryDialog;
import com.calverio.freeback.ui.home.HomeFragment;
import com.calverio.freeback.ui.invite.InviteFragment;
import com.calverio.freeback.ui.unlogin.UnLoginActivity;
import com.calverio.freeback.util.UserSession;
import com.calverio.lib.base.BaseActivity;
import com.calverio.lib.base.BaseFragment;
import com.calverio.lib.base.RxPresenter;
import com.calverio.lib.common.AppSettings;
import com.calverio.lib.common.LogUtils;
import com.calverio.lib.common.ResponseChecker;
import com.calverio.lib.entity.InviteSettingEntity;
import com.calverio.lib.stub.LoginExpiredEvent;
import com.calverio.lib.widget.UpdateDialog;
import com.calverio.lib.widget.toast.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    /**
     * Play install-state callback. A finished flexible download offers the install snackbar, a
     * completed install unregisters this listener from the current manager, and other states are
     * only logged. checkAppUpdate registers it again on each new manager.
     */
    InstallStateUpdatedListener installStateListener = new InstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(InstallState installState) {
            if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                showInstallSnackbar();
            } else if (installState.installStatus() == InstallStatus.INSTALLED) {
                if (appUpdateManager != null) {
                    appUpdateManager.unregisterListener(installStateListener);
                }
            } else {
                LogUtils.info("InstallStateUpdatedListener: state: " + installState.installStatus());
            }
        }
    };
    /**
     * Created once in initView and reused; each tab keeps its state because switchFragment hides
     * and shows fragments rather than replacing them.
     */
    HomeFragment homeFragment;
    /**
     * Stays null when invites are disabled at start-up, in which case the invite tab is also
     * removed from the menu.
     */
    InviteFragment inviteFragment;
    AccountFragment accountFragment;
    @BindView(R.id.navigation)
    BottomNavigationView navigation;
    /**
     * Fragment now shown, compared by reference in switchFragment; null until the first switch.
     */
    BaseFragment currentFragment;
    /**
     * Replaced on every checkAppUpdate call, and the install listener is moved to the newest
     * instance.
     */
    private AppUpdateManager appUpdateManager;
    /**
     * Last version info from the server, used by showUpdateDialog; null until checkVersion gets
     * data.
     */
    private VersionEntity versionEntity;
    /**
     * Three states: null means no newer version has been seen, so update checks are skipped.
     * Boolean.TRUE means a mandatory update (IMMEDIATE) and Boolean.FALSE an optional one
     * (FLEXIBLE).
     */
    private Boolean mustUpdate;
    /**
     * Time the Play update flow was started; onActivityResult uses it to spot a flow that came
     * back at once.
     */
    private long updateStartTime;
    /**
     * Returning true selects the tapped item, and false keeps the previous tab selected. The
     * account tab needs login info that reports isLogin. With no login info the login screen
     * opens; with login info that is not logged in, the tap is refused.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener =
            new BottomNavigationView.OnNavigationItemSelectedListener() {

                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.navigation_home:
                            setLightStatusBar(false);
                            switchFragment(homeFragment);
                            return true;
                        case R.id.navigation_vip:
                            setLightStatusBar(true);
                            switchFragment(inviteFragment);
                            return true;
                        case R.id.navigation_account:
                            LoginInfo loginInfo = UserSession.getInstance(getApplicationContext())
                                    .getLoginInfo();
                            if (loginInfo != null) {
                                if (loginInfo.isLogin(activity)) {
                                    setLightStatusBar(false);
                                    switchFragment(accountFragment);
                                    return true;
                                }
                            } else {
                                gotoLogin();
                            }
                            return false;
                    }
                    return false;
                }
            };

    /**
     * Only acts on API 23 and up. Each call replaces the whole system UI flag set, so passing
     * false clears the light flag by setting LAYOUT_STABLE alone. Any exception is caught and
     * dropped.
     */
    private void setLightStatusBar(boolean isLightStatusBar) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (isLightStatusBar) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Does nothing until checkVersion has set mustUpdate. Every call creates a new manager and
     * moves the install listener to it, and onResume calls this again for mandatory updates.
     */
    private void checkAppUpdate() {
        if (mustUpdate == null) {
            return;
        }
        // A mandatory update uses IMMEDIATE, a full-screen flow. An optional one uses FLEXIBLE, a
        // background download that later reports DOWNLOADED to the listener.
        int updateType = mustUpdate ? AppUpdateType.IMMEDIATE : AppUpdateType.FLEXIBLE;

        // Creates instance of the manager.
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(installStateListener);
        }
        appUpdateManager = AppUpdateManagerFactory.create(this);

        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        // Registered before the info task completes, so progress from a flexible flow started in
        // handleUpdateInfo reaches the listener.
        appUpdateManager.registerListener(installStateListener);
        // If Play cannot be queried, the app falls back to its own update dialog.
        appUpdateInfoTask.addOnFailureListener(e -> onUpdateInfoFailed(e));

        appUpdateInfoTask.addOnSuccessListener(
                result -> handleUpdateInfo(updateType, result)
        );
    }

    /**
     * CLEAR_TOP: if a MainActivity is already in the task, every activity above it is cleared.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    private void gotoLogin() {
        UnLoginActivity.start(this);
    }

    /**
     * A missing nation holds back the invite-config and version requests until a country is
     * chosen, after which onMessageEvent(SelectedCountryResult) calls loadInviteSetting. The
     * dialog's target is homeFragment with request code 100.
     */
    private void checkCountrySelected() {
        if (AppSettings.getInstance().getNation() == null) {
            SelectCountryDialog selectCountryDialog = new SelectCountryDialog();
            selectCountryDialog.setTargetFragment(homeFragment, 100);
            selectCountryDialog.show(getSupportFragmentManager(), null);
        } else {
            loadInviteSetting();
        }
    }

    @Override
    protected RxPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_main;
    }

    @Override
    protected boolean needStatusBar() {
        return false;
    }

    private void initNavigation() {
        navigation.setOnNavigationItemSelectedListener(navigationListener);
    }

    /**
     * Compares the server version with the installed build. A failed response, null data or a
     * network error returns without setting mustUpdate, so no update UI appears.
     */
    private void checkVersion() {
        SettingsApi.getVersion().as(createAutoDispose()).subscribe(new Observer<SWrapper<VersionEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SWrapper<VersionEntity> wrapper) {
                if (ResponseChecker.checkResponse(wrapper)) {
                    if (wrapper.getData() == null) {
                        return;
                    }
                    versionEntity = wrapper.getData();
                    // If the package lookup fails, versionCode stays 0 and any positive server
                    // code counts as newer. Example: server 42 against installed 40 is newer, and
                    // with the must flag set, mustUpdate becomes TRUE.
                    int versionCode = 0;
                    try {
                        versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (wrapper.getData().getVersionCode() > versionCode) {
                        if (wrapper.getData().isMustFlag()) {
                            mustUpdate = Boolean.TRUE;
                        } else {
                            mustUpdate = Boolean.FALSE;
                        }
                        // Below API 21 the Play update flow is not used, so the app's own dialog
                        // is shown instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            checkAppUpdate();
                        } else {
                            showUpdateDialog();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void onUpdateInfoFailed(Exception e) {
        LogUtils.error(e.getMessage());
        showUpdateDialog();
    }

    /**
     * Three outcomes. If an update of the wanted type is available, the Play flow starts with
     * request code 11. If a flexible download has already finished, the install snackbar shows. If
     * the install status is UNKNOWN, the app's dialog appears. Any other combination does nothing.
     */
    private void handleUpdateInfo(int updateType, AppUpdateInfo appUpdateInfo) {

        if ((appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE)
                && appUpdateInfo.isUpdateTypeAllowed(updateType)) {

            try {
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, updateType, this, 11);
                // Recorded only after the start call returns, so onActivityResult can measure how
                // fast the flow came back.
                updateStartTime = System.currentTimeMillis();
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            showInstallSnackbar();
        } else if (appUpdateInfo.installStatus() == InstallStatus.UNKNOWN) {
            showUpdateDialog();
        }
    }

    private void completeUpdateInstall(View view) {
        if (appUpdateManager != null) {
            appUpdateManager.completeUpdate();
        }
    }


    /**
     * Shows nothing if no version info has been loaded; the server's must flag is passed to the
     * dialog.
     */
    private void showUpdateDialog() {
        if (this.versionEntity != null) {
            UpdateDialog dialog = new UpdateDialog(this, this.versionEntity.getVersionName(),
                    this.versionEntity.isMustFlag());
            dialog.setContentText(this.versionEntity.getVersionContent());
            dialog.setOnDismissListener((dialog1) -> {
            });
            dialog.show();
        }
    }

    /**
     * Stays until dismissed or acted on. Its Install action calls completeUpdate on the current
     * manager to install the downloaded update.
     */
    private void showInstallSnackbar() {
        Snackbar snackbar = Snackbar.make(findViewById(R.id.container), "New app is ready!", Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("Install", view -> completeUpdateInstall(view));
        snackbar.setActionTextColor(getResources().getColor(R.color.white));
        snackbar.show();
    }

    /**
     * Status 0 enables invites; any other status disables them and removes the invite tab from the
     * menu. A null entity changes nothing. The entity goes to inviteFragment only if that fragment
     * was created at start-up.
     */
    public void handleInviteSetting(InviteSettingEntity inviteSettingEntity) {
        if (inviteSettingEntity != null) {
            if (inviteSettingEntity.getStatus() == 0) {
                AppSettings.getInstance().setInviteEnabled(true);
            } else {
                AppSettings.getInstance().setInviteEnabled(false);
                navigation.getMenu().removeItem(R.id.navigation_vip);
            }
            if (inviteFragment != null) {
                inviteFragment.setSettingEntity(inviteSettingEntity);
            }
        }
    }

    /**
     * checkVersion runs right after subscribing, not after the config arrives, so both requests
     * are in flight together. Every call repeats both, including the one made after a country is
     * picked.
     */
    public void loadInviteSetting() {
        RevenueApi.getInviteConfig().as(createAutoDispose()).subscribe(new Observer<SWrapper<InviteSettingEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SWrapper<InviteSettingEntity> wrapper) {
                if (ResponseChecker.checkResponse(wrapper)) {
                    handleInviteSetting(wrapper.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
        checkVersion();
    }

    /**
     * A null fragment, or the one already shown, is a no-op. Otherwise the current fragment is
     * hidden, and the new one is added to the container the first time and shown on later
     * switches. commitAllowingStateLoss lets the switch go through even after state is saved,
     * though the change can then be lost if the activity is restored.
     */
    public void switchFragment(BaseFragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (currentFragment != fragment && fragment != null) {
            if (currentFragment != null) {
                ft.hide(currentFragment);
            }
            if (fragment != null && !fragment.isAdded()) {
                ft.add(R.id.container, fragment);
            } else {
                ft.show(fragment);
            }
            currentFragment = fragment;
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // This reads the invite flag as last saved in AppSettings, before this run's invite config
        // arrives.
        if (!AppSettings.getInstance().isInviteEnabled()) {
            navigation.getMenu().removeItem(R.id.navigation_vip);
        } else {
            inviteFragment = InviteFragment.newInstance();
        }
        homeFragment = HomeFragment.newInstance();
        accountFragment = AccountFragment.newInstance();
        initNavigation();
        Intent intent = getIntent();
        // Target extra: 0 or missing opens home, 1 the invite tab, and 2 the account tab only for
        // a logged-in user. Other values open no fragment.
        int target = 0;
        if (intent != null) {
            target = intent.getIntExtra("Target", 0);
        }
        switch (target) {
            case 0:
                switchFragment(homeFragment);
                break;
            case 1:
                switchFragment(inviteFragment);
                break;
            case 2: {
                LoginInfo loginInfo = UserSession.getInstance(getApplicationContext())
                        .getLoginInfo();
                if (loginInfo != null) {
                    if (loginInfo.isLogin(activity)) {
                        // Selecting the menu item goes through navigationListener, which also sets
                        // the status bar and switches fragments.
                        navigation.setSelectedItemId(R.id.navigation_account);
                    }
                }
            }
            break;
        }
        // Runs last so that homeFragment already exists as the dialog's target.
        checkCountrySelected();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Check which request we're responding to
        if (requestCode == 11 && resultCode != RESULT_OK) {
            LogUtils.error("onActivityResult: app download failed，" + resultCode);
            // A non-OK result within 100 ms of starting the flow means it came back at once, so
            // the app's dialog is offered. A later non-OK result, such as the user backing out, is
            // only logged. Example: started at t, a result at t+50 shows the dialog, but one at
            // t+5000 does not.
            if (System.currentTimeMillis() - updateStartTime < 100) {
                showUpdateDialog();
            }
        }
    }

    /**
     * Starts at 0, so the first back press always falls outside the window and only warns.
     */
    private long lastBackPressTime = 0;

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms exits. Example: a press at 10000 warns, a press at 11500
        // (gap 1500) exits, and a press at 12500 (gap 2500) would warn again.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtils.showWarning(activity, getString(R.string.press_again_to_leave));
            lastBackPressTime = System.currentTimeMillis();
        } else {
            AppApplication.getInstance().finishApp();
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginExpiredEvent event) {
        // Goes through navigationListener, so the home fragment is shown with its status bar
        // setting.
        navigation.setSelectedItemId(R.id.navigation_home);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Comparing by reference with Boolean.TRUE works because checkVersion assigns only the
        // Boolean.TRUE and Boolean.FALSE constants. Checking again on resume restarts a mandatory
        // flow the user left.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && mustUpdate == Boolean.TRUE) {
            checkAppUpdate();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener registered in checkAppUpdate from the last manager.
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(installStateListener);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SelectedCountryResult select) {
        loadInviteSetting();
    }

    @Override
    public int getFlags() {
        // FLAG_EVENT_BUS is returned to BaseActivity; the two @Subscribe handlers here run on the
        // main thread.
        return FLAG_EVENT_BUS;
    }
}
