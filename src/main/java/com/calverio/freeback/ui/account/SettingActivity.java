/*
 * Settings page for choosing country and language, logging out, and a hidden switch between the
 * test and production environments. Country and language taps open SettingSelectActivity for a
 * result, and a language pick comes back through onActivityResult, which rebuilds the task. Logout
 * runs a confirmation dialog, then the logout request, then local session clearing and a return to
 * MainActivity. Confirming an environment clears the login, stores the choice and restarts the
 * process two seconds later. Meanwhile the restarting flag stops onMessageEvent from closing the
 * page.
 */
package com.calverio.freeback.ui.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.calverio.freeback.R;
import com.calverio.freeback.app.AppApplication;
import com.calverio.freeback.manager.api.AccountApi;
import com.calverio.freeback.model.bean.EmptyEntity;
import com.calverio.freeback.ui.MainActivity;
import com.calverio.freeback.ui.dialog.LogoutDialogFragment;
import com.calverio.freeback.widget.DebouncedClickListener;
import com.calverio.lib.base.BaseActivity;
import com.calverio.lib.base.RxPresenter;
import com.calverio.lib.common.AppSettings;
import com.calverio.lib.common.ErrorObserver;
import com.calverio.lib.common.ResponseChecker;
import com.calverio.lib.config.EnvConfig;
import com.calverio.lib.stub.LoginExpiredEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    AppCompatTextView toolBarTitle;
    @BindView(R.id.btn_country)
    AppCompatTextView btnCountry;
    @BindView(R.id.btn_lan)
    AppCompatTextView btnLan;
    @BindView(R.id.btn_logout)
    AppCompatTextView btnLogout;
    @BindView(R.id.sk_view)
    SpinKitView skView;

    /**
     * Read from the IsLogin extra. It decides whether the logout button shows and whether a
     * LoginExpiredEvent closes the page.
     */
    boolean isLogin;
    /**
     * These two fields track title taps for the environment dialog: the tap count and the time of
     * the first tap in the current run.
     */
    private int clickCount = 0;
    private long firstClickTime;

    /**
     * Set once an environment switch starts, so that later login-expired events no longer finish
     * this page.
     */
    private boolean restarting;

    /**
     * The environment checked in the dialog, seeded from AppSettings when the dialog is first
     * built.
     */
    private int envIndex;
    private AlertDialog envDialog;
    private LogoutDialogFragment logoutDialog;

    public static void startWithLogin(Context context,boolean isLogin) {
        Intent setting = new Intent(context, SettingActivity.class);
        setting.putExtra("IsLogin",isLogin);
        // With CLEAR_TOP, if a SettingActivity is already in the task, the activities above it are
        // cleared.
        setting.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(setting);
    }

    private void initClickListeners() {
        btnCountry.setOnClickListener(new DebouncedClickListener(this::onCountryClick));
        btnLan.setOnClickListener(new DebouncedClickListener(this::onLanguageClick));
        btnLogout.setOnClickListener(new DebouncedClickListener(this::doLogout));
        // The title gets a plain listener, not a debounced one, because onTitleClick counts rapid
        // taps.
        toolBarTitle.setOnClickListener(this::onTitleClick);
    }

    private void initLoginState() {
        if(getIntent()!=null){
            isLogin = getIntent().getBooleanExtra("IsLogin",false);
        }
        if(isLogin){
            btnLogout.setVisibility(View.VISIBLE);
        }else {
            btnLogout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        initLoginState();
        initClickListeners();
    }

    private void onCountryClick(View view) {
        // Type 2 selects country and type 1 selects language; from an Activity context the
        // selection page returns with request code 100.
        SettingSelectActivity.start(this,2);
    }

    private void onLanguageClick(View view) {
        SettingSelectActivity.start(this,1);
    }

    /**
     * 3秒内连续点击标题11次，弹出环境切换对话框
     */
    private void onTitleClick(View view) {
        // The first tap records the start time. Taps two through ten only count up, so clickCount
        // is 10 after ten taps.
        if (clickCount ==0){
            firstClickTime = System.currentTimeMillis();
            ++clickCount;
        }else if (clickCount <=9){
            ++clickCount;
        }else {
            // From the eleventh tap on, each tap is timed against the first. Within 3000 ms the
            // dialog shows; past that, the run resets to zero and this tap is not counted.
            // clickCount is not reset after the dialog shows, so later taps inside the window show
            // it again.
            long diff = System.currentTimeMillis() - firstClickTime;

            if(diff >3000){
                clickCount = 0;
                firstClickTime = 0;
            }else {
                showEnvSwitchDialog();
            }
        }
    }

    private void requestLogout(){
        skView.setVisibility(View.VISIBLE);
        AccountApi.logout().as(createAutoDispose())
                .subscribe(new ErrorObserver<EmptyEntity>() {
                    @Override
                    public void onNext(EmptyEntity emptyEntity) {
                        if(ResponseChecker.checkResponse(emptyEntity)){
                            // A server-accepted logout clears the session locally and returns to
                            // the main screen. A rejected one only shows the server message.
                            returnToMain();
                        }else {
                            showToast(emptyEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        skView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {
                        skView.setVisibility(View.GONE);
                    }
                });
    }

    private LogoutDialogFragment.LogoutListener logoutListener = this::requestLogout;

    private void onEnvSelected(DialogInterface dialog, int index){
        // Only records the checked item; nothing is applied until the positive button is pressed.
        envIndex = index;
    }

    private void onEnvConfirmed(DialogInterface dialog, int index){

        String hintMsg = "";
        // The button's index argument is not used here; the choice comes from envIndex. Index 0 is
        // the test environment and 1 is production, and any other value leaves the toast text
        // empty.
        switch (envIndex){

            case 0:{
                hintMsg = "测试环境";
            }break;

            case 1:{
                hintMsg = "生产环境";
            }break;
        }

        Toast.makeText(getApplicationContext(),"程序即将退出，并切换至: " + " " + hintMsg,Toast.LENGTH_SHORT).show();

        // Set before the login is cleared, so onMessageEvent ignores any LoginExpiredEvent while
        // the app restarts.
        restarting = true;
        ResponseChecker.handleLoginExpired();
        EnvConfig.getInstance().setEnvironment(envIndex);
        restartApp();
    }

    /**
     * 用户主动注销登录时，返回主界面
     */
    private void returnToMain(){
        ResponseChecker.handleLoginExpired();
        finish();
        MainActivity.start(this);
    }

    public static void startMainAndSettings(Context context){
        Intent main = new Intent(context,MainActivity.class);
        Intent setting = new Intent(context,SettingActivity.class);

        // NEW_TASK with CLEAR_TASK wipes the current task, then startActivities pushes
        // MainActivity with this page above it. The new settings intent has no IsLogin extra, so
        // its logout button is hidden.
        main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);

        context.startActivities(new Intent[]{main,setting});
    }

    private void showEnvSwitchDialog() {

        // The dialog is built once and reused. A reshown dialog keeps the last checked item and
        // envIndex rather than rereading AppSettings.
        if(envDialog!=null){
            envDialog.show();
            return;
        }

        envIndex = AppSettings.getInstance().getEnvironment();

        envDialog = new AlertDialog.Builder(this)
                            .setTitle("切换环境")
                            .setSingleChoiceItems(new String[]{"测试环境","生产环境"}, AppSettings.getInstance().getEnvironment(),this::onEnvSelected)
                            .setNegativeButton( "取消",(dialog, index)->dialog.dismiss())
                            .setPositiveButton("确定",this::onEnvConfirmed)
                            .setCancelable(false)
                            .show();
    }

    public void doLogout(View view) {
        // The fragment and its listener are created once and reused for later taps.
        if(logoutDialog==null){
            logoutDialog = new LogoutDialogFragment();
            logoutDialog.setListener(logoutListener);
        }

        logoutDialog.show(getSupportFragmentManager(),null);
    }

    @Override
    protected RxPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public int getFlags() {
        return FLAG_EVENT_BUS;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // SettingSelectActivity.start uses request code 100 from an Activity, and that page sets
        // RESULT_OK only after a language pick, so only a language pick rebuilds the task.
        if(resultCode == Activity.RESULT_OK && requestCode==100){
            SettingActivity.startMainAndSettings(this);
        }

    }

    /**
     * 已登录且不在切换环境重启中时，收到事件即关闭本页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginExpiredEvent event) {
        // A page opened without login stays open, and so does a page in the middle of an
        // environment restart.
        if(isLogin&&!restarting){
            finish();
        }
    }

    /**
     * 两秒后重新启动应用并结束当前进程
     */
    private void restartApp() {

        // Waits two seconds while the toast from onEnvConfirmed shows. The timer's single value is
        // ignored, and the restart runs in onComplete on the main thread.
        Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .as(createAutoDispose())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        try {
                            // Relaunches the launcher activity in a cleared task, then kills this
                            // process. If the launch intent is null, the resulting exception is
                            // caught and only logged.
                            Intent launchIntent = AppApplication.getInstance().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(launchIntent);
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                            Process.killProcess(Process.myPid());
                        } catch (Exception e) {
                            Log.e("TEST", e.getMessage());
                        }
                    }
                });
    }


}
