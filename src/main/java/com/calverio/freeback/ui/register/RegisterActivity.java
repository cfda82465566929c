/*
 * Runs the email step of registration, plus a third-party sign-in path. Requesting a code checks
 * the email format and a locally drawn image code, then asks the presenter to send an email code.
 * A sent code starts a 60-second countdown and stores the token from the reply. Submitting checks
 * the email and a six-digit code, then sends both with that token. The fields email, code and
 * verifyToken carry values from the checks and replies into those presenter calls. Given login
 * data, onRegisterSuccess saves it and opens the complete-info step, while the third-party path
 * saves the data and routes to the main screen.
 */
package com.calverio.freeback.ui.register;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.calverio.freeback.R;
import com.calverio.freeback.constant.AppKeys;
import com.calverio.freeback.util.IntentRouter;
import com.calverio.freeback.util.UserSession;
import com.calverio.freeback.model.bean.EmptyEntity;
import com.calverio.freeback.model.bean.LoginEntity;
import com.calverio.freeback.model.bean.StringEntity;
import com.calverio.freeback.model.data.LoginInfo;
import com.calverio.freeback.ui.ThirdPartyLoginActivity;
import com.calverio.freeback.ui.login.LoginActivity;
import com.calverio.freeback.ui.oauth.UserInfo;
import com.calverio.freeback.widget.ThirdPartyLoginView;
import com.calverio.lib.base.RxPresenter;
import com.calverio.lib.common.CommonUtils;
import com.calverio.lib.common.RegexUtils;
import com.calverio.lib.common.ResourceUtils;
import com.calverio.lib.widget.CaptchaGenerator;
import com.calverio.lib.widget.tips.TipsDisplay;
import com.calverio.lib.widget.tips.TipsHelper;

public class RegisterActivity extends ThirdPartyLoginActivity implements RegisterView {
    @BindView(R.id.rootView_register)
    ThirdPartyLoginView mTPL;
    /**
     * Set only from the start extra. It stays null when none was given, and it is passed to the
     * login, main and complete-info screens.
     */
    String returnTarget;
    @BindView(R.id.cl_register)
    LinearLayout mLayout;
    @BindView(R.id.email_register_edt)
    EditText mEmailEdt;
    @BindView(R.id.img_code_register_edt)
    EditText mImgCodeEdt;
    @BindView(R.id.img_code_register_img)
    ImageView mImgCodeImg;
    @BindView(R.id.code_register_edt)
    EditText mCodeEdt;
    @BindView(R.id.get_code_register_tv)
    TextView mGetCodeTv;
    @BindView(R.id.submit_tv_register)
    TextView mSubmitTv;
    @BindView(R.id.skv_loading)
    SpinKitView mSkvLoading;
    private RegisterPresenter presenter;
    /**
     * At most one timer runs, because startCountDown cancels any earlier one and cancelCountDown
     * nulls this field.
     */
    private CountDownTimer countDownTimer;
    /**
     * email and code are set only by checkEmail and checkCode when their input passes.
     */
    private String email;//邮箱
    private String code;
    /**
     * Holds the data of the last code-sent reply that was not blank. It is null until such a reply
     * arrives, and a later blank reply keeps the earlier token.
     */
    private String verifyToken;

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected RxPresenter createPresenter() {
        return new RegisterPresenterImpl(this, new RegisterRepository(), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    /**
     * The loading tips cover mLayout and are used by the third-party path (showLoading,
     * hideLoading, onRequestFailed); the email path uses the spinner view instead.
     */
    @Override
    protected TipsDisplay createTipHelper() {
        TipsHelper.Builder builder = new TipsHelper.Builder();
        builder.setTarget(mLayout);
        builder.setListener(this);
        builder.setLoadingLayout(R.layout.tips_loading_white);
        builder.setHideUnderlyingOnLoading(false);
        return builder.build(getApplicationContext());
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void onSubmitStarted(String msg) {

    }

    @Override
    public void onSubmitError(String error) {

    }

    @Override
    public void onInfoSaved(EmptyEntity emptyEntity) {

    }

    /**
     * Login data is saved to the session whenever present. The screen routes to main only when
     * that data reports a logged-in state; otherwise the user stays here.
     */
    @Override
    public void onLoginSuccess(LoginEntity loginEntity) {
        if (loginEntity != null && loginEntity.getData() != null) {
            LoginInfo loginInfo = loginEntity.getData();
            UserSession.getInstance(activity).setLoginInfo(loginEntity.getData());
            if (loginInfo.isLogin(activity)) {
                goMain();
            }
        }
    }

    @Override
    public void hideLoading() {
        tipHelper.hideLoading();
    }

    @Override
    public void onRequestFailed(String msg) {
        tipHelper.hideLoading();
    }

    /**
     * Third-party sign-in result: loading is shown, then the presenter registers with the
     * provider's user info.
     */
    @Override
    protected void onLoginSuccess(UserInfo userInfo) {
        tipHelper.showLoading(true);
        presenter.registerByThirdParty(userInfo);
    }

    private void setGetCodeEnabled(boolean enabled) {
        mGetCodeTv.setEnabled(enabled);
    }

    /**
     * Checks run in order: email format, image code, then the fast-click guard. Only after all
     * three does the spinner show and the request go out with the email stored by checkEmail.
     */
    public void getCode(View view) {
        if (!checkEmail()) {
            return;
        }
        if (!checkImgCode()) {
            return;
        }
        if (!isNotFastClick(view)) {
            showToast(ResourceUtils.getString(R.string.common_prompt_operation_too_fast));
            return;
        }
        mSkvLoading.setVisibility(View.VISIBLE);
        presenter.sendVerifyCode(email);
    }

    public void getImgCode(View view) {
        if (!isNotFastClick(view)) {
            showToast(ResourceUtils.getString(R.string.common_prompt_operation_too_fast));
            return;
        }
        refreshImgCode();
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void goLoginPage(View view) {
        if (!isNotFastClick(view)) {
            showToast(ResourceUtils.getString(R.string.common_prompt_operation_too_fast));
            return;
        }
        LoginActivity.start(activity, returnTarget);
        finish();
    }

    /**
     * Needs a valid email and a six-digit code. verifyToken is sent as it stands, which is null if
     * no code-sent reply has arrived yet.
     */
    public void goSetPwPage(View view) {
        if (!checkEmail()) {
            return;
        }
        if (!checkCode()) {
            return;
        }
        if (!isNotFastClick(view)) {
            showToast(ResourceUtils.getString(R.string.common_prompt_operation_too_fast));
            return;
        }
        mSkvLoading.setVisibility(View.VISIBLE);
        presenter.checkVerifyCode(email, code, verifyToken);
    }

    private boolean checkCode() {
        String codeText = mCodeEdt.getText().toString();
        if (CommonUtils.isBlank(codeText)) {
            showToast(getString(R.string.code_forget_pw_hint));
            return false;
        }
        if (!RegexUtils.isSixDigitCode(codeText)) {
            showToast(getString(R.string.code_forget_pw_hint2));
            return false;
        }
        code = codeText;
        return true;
    }

    private boolean checkEmail() {
        String emailText = mEmailEdt.getText().toString();
        if (CommonUtils.isBlank(emailText)) {
            showToast(getString(R.string.email_forget_pw_hint));
            return false;
        }
        if (!RegexUtils.isEmail(emailText)) {
            showToast(getString(R.string.email_forget_pw_hint2));
            return false;
        }
        email = emailText;
        return true;
    }

    private boolean checkImgCode() {
        String imageCode = mImgCodeEdt.getText().toString();
        if (CommonUtils.isBlank(imageCode)) {
            showToast(getString(R.string.forget_pw_image_code_hint));
            return false;
        }
        // Exact, case-sensitive comparison with the generator's current answer; no request is
        // made.
        if (!CaptchaGenerator.getInstance().getAnswer().equals(imageCode)) {
            showToast(getString(R.string.forget_pw_image_code_hint2));
            return false;
        }
        return true;
    }

    private void refreshImgCode() {
        mImgCodeImg.setImageBitmap(CaptchaGenerator.getInstance().createImage());
    }

    /**
     * Disables the button and relabels it each second for 60 seconds. Labels use integer division,
     * so 42500 ms left shows "42s". Both callbacks check that the activity is not finishing and
     * that the view is still bound before touching it.
     */
    private void startCountDown() {
        cancelCountDown();
        setGetCodeEnabled(false);
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                if (!activity.isFinishing() && mGetCodeTv != null) {
                    mGetCodeTv.setText(l / 1000 + "s");
                }
            }

            @Override
            public void onFinish() {
                if (!activity.isFinishing() && mGetCodeTv != null) {
                    setGetCodeEnabled(true);
                    mGetCodeTv.setText(getString(R.string.get_code_btn_txt));
                }
            }
        }.start();
    }

    public static void start(Context context, String returnTarget) {
        Intent intent = new Intent(context, RegisterActivity.class);
        if (!CommonUtils.isBlank(returnTarget)) {
            intent.putExtra(AppKeys.SIGN_TARGET, returnTarget);
        }
        context.startActivity(intent);
    }

    @Override
    public void setPresenter(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    private void goMain() {
        IntentRouter.launchFromLink(this, returnTarget);
        finish();
    }

    private void goCompleteInfo() {
        cancelCountDown();
        CompleteInfoActivity.start(this, returnTarget);
        finish();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra(AppKeys.SIGN_TARGET)) {
            returnTarget = intent.getStringExtra(AppKeys.SIGN_TARGET);
        }
    }

    private void bindListeners() {
        mTPL.bindActions(this);
        // Enables the get-code button for any non-blank trimmed text; the email format is checked
        // only on tap.
        mEmailEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (CommonUtils.isBlank(s.toString().trim())) {
                    setGetCodeEnabled(false);
                } else {
                    setGetCodeEnabled(true);
                }
            }
        });
        mCodeEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Used when sending or verifying fails: stops the timer and restores the enabled button with
     * its original label.
     */
    private void resetGetCodeButton() {
        cancelCountDown();
        setGetCodeEnabled(true);
        mGetCodeTv.setText(getString(R.string.get_code_btn_txt));
    }

    /**
     * Extras are read first, so returnTarget is set before any click, and a first image code is
     * drawn before any get-code tap.
     */
    @Override
    protected void initView() {
        super.initView();
        readIntentExtras();
        bindListeners();
        refreshImgCode();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Cancels the timer so its callbacks stop once the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelCountDown();
    }

    @Override
    public void showError(String error) {
        mSkvLoading.setVisibility(View.GONE);
        showToast(error);
    }

    /**
     * Hides the spinner without showing a message.
     */
    @Override
    public void onError(String error) {
        mSkvLoading.setVisibility(View.GONE);
    }

    @Override
    public void onSendCodeError(String error) {
        mSkvLoading.setVisibility(View.GONE);
        resetGetCodeButton();
    }

    /**
     * On a sent code, the spinner goes off, the countdown starts, a new image code is drawn and
     * the submit button is enabled.
     */
    @Override
    public void onCodeSent(StringEntity stringEntity) {
        mSkvLoading.setVisibility(View.GONE);
        startCountDown();
        refreshImgCode();
        mSubmitTv.setEnabled(true);
        if (!CommonUtils.isBlank(stringEntity.getData())) {
            verifyToken = stringEntity.getData();
        }
    }

    @Override
    public void onVerifyCodeError(String error) {
        mSkvLoading.setVisibility(View.GONE);
        resetGetCodeButton();
    }

    /**
     * A reply without data leaves the user here with the spinner hidden. Otherwise the login data
     * is stored and the complete-info step starts with the same returnTarget.
     */
    @Override
    public void onRegisterSuccess(LoginEntity loginEntity) {
        mSkvLoading.setVisibility(View.GONE);

        if(loginEntity.getData() == null){
            return;
        }
        UserSession.getInstance(activity).setLoginInfo(loginEntity.getData());
        goCompleteInfo();
    }
}
