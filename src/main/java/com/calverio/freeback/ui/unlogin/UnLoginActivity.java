/*
 * Screen for a signed-out user, offering email login, account creation, settings and third-party
 * sign-in. A third-party result arrives in onLoginSuccess(UserInfo), which shows loading and asks
 * the presenter to register that user. The presenter answers through the UnLoginView callbacks. On
 * success these store the login info in UserSession and route to the link held in loginSource.
 * loginSource is read from the intent in initView and is also forwarded to the login and register
 * screens.
 */
package com.calverio.freeback.ui.unlogin;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import com.calverio.freeback.R;
import com.calverio.freeback.constant.AppKeys;
import com.calverio.freeback.util.IntentRouter;
import com.calverio.freeback.util.UserSession;
import com.calverio.freeback.model.bean.LoginEntity;
import com.calverio.freeback.model.data.LoginInfo;
import com.calverio.freeback.ui.ThirdPartyLoginActivity;
import com.calverio.freeback.ui.account.SettingActivity;
import com.calverio.freeback.ui.login.LoginActivity;
import com.calverio.freeback.ui.oauth.UserInfo;
import com.calverio.freeback.ui.register.RegisterActivity;
import com.calverio.freeback.widget.ThirdPartyLoginView;
import com.calverio.lib.analytics.AnalyticsTracker;
import com.calverio.lib.base.RxPresenter;
import com.calverio.lib.common.ResourceUtils;
import com.calverio.lib.widget.tips.TipsDisplay;
import com.calverio.lib.widget.tips.TipsHelper;

public class UnLoginActivity extends ThirdPartyLoginActivity implements UnLoginView {

    /**
     * Filled by setPresenter, which the UnLoginPresenterImpl constructor calls from
     * createPresenter. It is null before that.
     */
    private UnLoginPresenter presenter;
    /**
     * Stays null when the screen was opened with start(). It is handed to LoginActivity,
     * RegisterActivity and IntentRouter.
     */
    private String loginSource;//登陆入口

    @BindView(R.id.context_ll)
    LinearLayout mContextLl;
    @BindView(R.id.third_ll)
    ThirdPartyLoginView mTPL;
    @BindView(R.id.ibSetting)
    AppCompatImageButton ibSetting;
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;

    public static void start(Context context) {
        Intent i = new Intent(context, UnLoginActivity.class);
        context.startActivity(i);
    }

    /**
     * link is stored under AppKeys.SIGN_TARGET and later becomes loginSource. start() leaves
     * loginSource null.
     */
    public static void startWithSource(Context context, String link) {
        Intent i = new Intent(context, UnLoginActivity.class);
        i.putExtra(AppKeys.SIGN_TARGET, link);
        context.startActivity(i);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // Without the extra, loginSource keeps its previous value, which is null on a fresh
        // activity.
        if (intent != null && intent.hasExtra(AppKeys.SIGN_TARGET)) {
            loginSource = intent.getStringExtra(AppKeys.SIGN_TARGET);
        }
    }

    private void bindSettingClick() {
        ibSetting.setOnClickListener(this::onSettingClick);
    }

    /**
     * Besides the back button, this gives the activity to the third-party login view, so that
     * view's buttons act through this activity.
     */
    private void bindBackClick() {
        ivBack.setOnClickListener(this::onBackClick);
        mTPL.bindActions(this);
    }

    private void onSettingClick(View view) {
        SettingActivity.startWithLogin(UnLoginActivity.this, false);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unlogin;
    }

    @Override
    protected boolean needStatusBar() {
        return false;
    }

    @Override
    protected RxPresenter createPresenter() {
        // The activity is passed as both the BaseActivity and the UnLoginView. The presenter's
        // constructor then calls setPresenter on it.
        return new UnLoginPresenterImpl(this, new UnLoginModelImpl(), this);
    }

    @Override
    protected TipsDisplay createTipHelper() {
        TipsHelper.Builder builder = new TipsHelper.Builder();
        builder.setTarget(mContextLl);
        builder.setListener(this);
        builder.setLoadingLayout(R.layout.layout_loading);
        // With false, content under the loading layout is not hidden while loading shows.
        builder.setHideUnderlyingOnLoading(false);

        return builder.build(getApplicationContext());
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void onLoginSuccess(LoginEntity loginEntity) {
        // A null entity or null data is ignored with no message. The loading indicator is hidden
        // separately by onLoginComplete.
        if (null != loginEntity && null != loginEntity.getData()) {
            LoginInfo loginInfo = loginEntity.getData();
            UserSession.getInstance(activity).setLoginInfo(loginEntity.getData());
            // Navigation happens only if the stored info reports a logged-in state. Otherwise the
            // user stays on this screen.
            if (loginInfo.isLogin(activity)) {
                IntentRouter.launchFromLink(this, loginSource);
            }
        }
    }

    @Override
    public void onLoginComplete() {
        tipHelper.hideLoading();
    }

    @Override
    public void onLoginFailure(String msg) {
        // msg is not shown. Only the loading indicator is hidden.
        tipHelper.hideLoading();
    }

    @Override
    protected void onLoginSuccess(UserInfo user) {
        // Loading is shown before the request, so that onLoginComplete or onLoginFailure can hide
        // it when the call ends.
        tipHelper.showLoading(true);
        presenter.login(user);
    }

    /**
     * 创建一个账号
     */
    public void goCreatePage(View view) {

        // A click that isNotFastClick rejects only shows a toast. No tracking or navigation
        // happens for it.
        if (!isNotFastClick(view)) {
            showToast(ResourceUtils.getString2(R.string.fast_clicks));
            return;
        }
        AnalyticsTracker.getInstance().logUnlogin("unlogin_create");
        RegisterActivity.start(UnLoginActivity.this, loginSource);
        // finish removes this screen, so going back from registration does not return here.
        finish();
    }

    @Override
    protected void initView() {
        // super.initView runs first, then the extras are read, then the click handlers are bound.
        super.initView();
        readIntentExtras();
        bindSettingClick();
        bindBackClick();

    }

    //跳转到登陆界面
    public void onGoLoginPage(View view) {
        // Same fast-click guard as goCreatePage.
        if (!isNotFastClick(view)) {
            showToast(ResourceUtils.getString2(R.string.fast_clicks));
            return;
        }

        AnalyticsTracker.getInstance().logUnlogin("unlogin_email");
        LoginActivity.start(UnLoginActivity.this, loginSource);
        finish();
    }

    @Override
    public void setPresenter(UnLoginPresenter presenter) {
        this.presenter = presenter;
    }
}
