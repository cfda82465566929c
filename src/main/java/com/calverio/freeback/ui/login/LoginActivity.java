/*
 * Signs a user in by email and password, or through a third-party account, then sends them on to a
 * stored return link. Tapping login runs the email and password checks, and only when both pass
 * asks the presenter to call the server. Results come back through the LoginView callbacks, which
 * hide the spinner and, on success, save the LoginInfo in UserSession before routing onward with
 * returnTarget and closing. A third-party result handed in by the parent class goes to the
 * presenter as a registration, and its answer returns through the onThirdParty callbacks. The
 * presenter field is filled only by setPresenter, which the constructor of the LoginPresenterImpl
 * made in createPresenter calls.
 */
package com.calverio.freeback.ui.login;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.calverio.freeback.R;
import com.calverio.freeback.constant.AppKeys;
import com.calverio.freeback.util.IntentRouter;
import com.calverio.freeback.util.UserSession;
import com.calverio.freeback.model.bean.LoginEntity;
import com.calverio.freeback.model.data.LoginInfo;
import com.calverio.freeback.ui.ThirdPartyLoginActivity;
import com.calverio.freeback.ui.oauth.UserInfo;
import com.calverio.freeback.ui.register.RegisterActivity;
import com.calverio.freeback.ui.resetpw.ForgotPwActivity;
import com.calverio.freeback.widget.ThirdPartyLoginView;
import com.calverio.lib.base.RxPresenter;
import com.calverio.lib.common.CommonUtils;
import com.calverio.lib.common.RegexUtils;
import com.calverio.lib.common.ResourceUtils;

public class LoginActivity extends ThirdPartyLoginActivity implements LoginView {

    @BindView(R.id.et_name)
    EditText mEmailEdt;
    @BindView(R.id.et_password)
    EditText mPWEdt;
    @BindView(R.id.iv_show_pw)
    ImageView mShowPwImg;
    @BindView(R.id.loading_view)
    SpinKitView mSkvLoading;
    @BindView(R.id.tpl)
    ThirdPartyLoginView mTPL;

    private LoginPresenter presenter;
    /**
     * email and password hold only values that passed validation; each is written just before its
     * validator returns true and is read by onLogin.
     */
    private String email;
    private String password;
    /**
     * Link to open after a successful sign-in; stays null when the starting Intent carried no
     * SIGN_TARGET extra.
     */
    private String returnTarget;
    /**
     * Whether the password is shown as plain text; flipped on each onPwShow tap.
     */
    private boolean passwordVisible = false;

    /**
     * Stops at the first failing check, blank and then format, with one toast, so the user sees
     * one message at a time; email is set only when both checks pass.
     */
    private boolean validateEmail() {
        String enterText = mEmailEdt.getText().toString();

        if (CommonUtils.isBlank(enterText)) {
            showToast(getString(R.string.login_email_blank_error));
            return false;
        }

        if (!RegexUtils.isEmail(enterText)) {
            showToast(getString(R.string.login_email_format_error));
            return false;
        }

        email = enterText;
        return true;
    }

    /**
     * The password is judged by strength score, not just blankness: a score below 20 gives the
     * first error, 20 to 89 the second, and only 90 or more passes. For example a score of 50
     * passes the first test, fails the second and toasts the pass_error message.
     */
    private boolean validatePassword() {
        String enterText = mPWEdt.getText().toString();

        if (CommonUtils.isBlank(enterText)) {
            showToast(getString(R.string.sing_up_password_blank_error));
            return false;
        }

        int passwordStrength = RegexUtils.getPasswordStrength(enterText);
        if (passwordStrength < 20) {
            showToast(getString(R.string.sing_up_password_ona_error));
            return false;
        }

        if (passwordStrength < 90) {
            showToast(getString(R.string.sing_up_password_pass_error));
            return false;
        }

        password = enterText;
        return true;
    }

    /**
     * The extra is put only for a non-blank link, so a blank or null link leaves returnTarget null
     * in the new screen.
     */
    public static void start(Context context, String link) {
        Intent in = new Intent(context, LoginActivity.class);

        if (!CommonUtils.isBlank(link)) {
            in.putExtra(AppKeys.SIGN_TARGET, link);
        }

        context.startActivity(in);
    }

    /**
     * Shared exit for both successful sign-in paths: opens returnTarget, which may be null, then
     * closes this screen.
     */
    private void returnToCaller() {
        IntentRouter.launchFromLink(this, returnTarget);
        finish();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra(AppKeys.SIGN_TARGET)) {
            returnTarget = intent.getStringExtra(AppKeys.SIGN_TARGET);
        }
    }

    /**
     * HideReturnsTransformationMethod shows the text as typed, while PasswordTransformationMethod
     * masks each character.
     */
    private void applyPasswordVisibility(boolean visible, EditText editText) {
        if (visible) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        //让光标跳到最后
        editText.setSelection(editText.getText().length());
    }

    /**
     * With no data in the entity the spinner is hidden, but nothing is stored and the screen stays
     * open.
     */
    @Override
    public void onLoginSuccess(LoginEntity loginEntity) {
        mSkvLoading.setVisibility(View.GONE);
        if (loginEntity.getData() == null) {
            return;
        }

        LoginInfo loginInfo = loginEntity.getData();
        UserSession.getInstance(activity).setLoginInfo(loginInfo);
        returnToCaller();
    }

    @Override
    public void onLoginComplete() {
        mSkvLoading.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected RxPresenter createPresenter() {
        return new LoginPresenterImpl(this, new LoginModelImpl(), this);
    }

    @Override
    public void onThirdPartyFailed(String error) {
        showToast(error);
    }

    /**
     * The login info is stored before the isLogin check, so a reply that fails that check still
     * leaves its data in UserSession while the user stays on this screen.
     */
    @Override
    public void onThirdPartySuccess(LoginEntity loginEntity) {
        if (loginEntity == null || loginEntity.getData() == null) {
            return;
        }

        LoginInfo loginInfo = loginEntity.getData();
        UserSession.getInstance(activity).setLoginInfo(loginEntity.getData());

        if (loginInfo.isLogin(activity)) {
            returnToCaller();
        }
    }

    @Override
    public void onThirdPartyComplete() {
        mSkvLoading.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        mSkvLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the spinner only; the error string is not shown to the user.
     */
    @Override
    public void onThirdPartyError(String error) {
        mSkvLoading.setVisibility(View.GONE);
    }

    /**
     * Called by the parent class with the third-party account details. It shows the spinner itself
     * because the presenter's registration path, unlike email login, has no showLoading step.
     */
    @Override
    protected void onLoginSuccess(UserInfo thirdPartyInfo) {
        mSkvLoading.setVisibility(View.VISIBLE);
        // 第三方登录走注册接口
        presenter.registerThirdParty(thirdPartyInfo);
    }

    @Override
    protected void initView() {
        super.initView();

        // The return link is read here so that every later exit path, sign-in or registration, can
        // use it.
        readIntentExtras();
        mTPL.bindActions(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void setPresenter(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Passes the same return link on to registration, then closes this screen so that back does
     * not lead to login.
     */
    public void onCreateNew(View v) {
        if (!isNotFastClick(v)) {
            showToast(ResourceUtils.getString(R.string.fast_click));
            return;
        }

        RegisterActivity.start(activity, returnTarget);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void onForgot(View v) {
        if (!isNotFastClick(v)) {
            showToast(ResourceUtils.getString(R.string.fast_click));
            return;
        }

        startActivity(new Intent(activity, ForgotPwActivity.class));
    }

    /**
     * Validation runs before the fast-click check, so a rapid tap with bad input still gets its
     * field error; only a tap with valid input can be turned away as too fast. Email is checked
     * first, so a bad email hides any password error.
     */
    public void onLogin(View v) {
        CommonUtils.hideKeyboard(this);

        boolean emailValid = validateEmail();
        if (!emailValid) {
            return;
        }

        boolean passwordValid = validatePassword();
        if (!passwordValid) {
            return;
        }

        if (!isNotFastClick(v)) {
            showToast(ResourceUtils.getString(R.string.fast_click));
            return;
        }

        // 双重校验后通过，开展登录请求
        presenter.loginWithEmail(email, password);
    }

    /**
     * Each tap resets the input type to a text password field, flips passwordVisible, swaps the
     * eye icon to match, and then applies the matching transformation, which decides what is
     * actually shown.
     */
    public void onPwShow(View v) {
        mPWEdt.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        passwordVisible = !passwordVisible;
        mShowPwImg.setImageResource(passwordVisible ? R.drawable.ic_eye_grey_blue : R.drawable.ic_eye_grey_gray);
        applyPasswordVisibility(passwordVisible, mPWEdt);
    }

    /**
     * Hides the spinner without a toast; the error text is dropped.
     */
    @Override
    public void onLoginError(String error) {
        mSkvLoading.setVisibility(View.GONE);
    }

    /**
     * Shows the server's message for a reply that checkResponse rejected; the spinner is left for
     * onLoginComplete to hide.
     */
    @Override
    public void onLoginFailed(String failedMsg) {
        showToast(failedMsg);
    }
}
