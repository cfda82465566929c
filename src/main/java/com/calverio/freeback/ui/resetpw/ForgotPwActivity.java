/*
 * Password-recovery screen: the user enters an email and the picture captcha, requests a code by
 * email, then submits that six-digit code to be checked. Button handlers validate input and call
 * the presenter through ResetPwPresenterContract. Results come back through the ResetPwView
 * callbacks, which hide the spinner and start or reset a 60-second countdown on the get-code
 * button. The fields email, verifyCode and uniqueId link the steps: a successful send stores
 * uniqueId, and the later check sends it along with the email and code. On a successful check the
 * login data goes into UserSession, and ResetPwActivity replaces this screen.
 */
package com.calverio.freeback.ui.resetpw;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.calverio.freeback.R;
import com.calverio.freeback.util.UserSession;
import com.calverio.freeback.model.bean.EmptyEntity;
import com.calverio.freeback.model.bean.LoginEntity;
import com.calverio.freeback.model.bean.StringEntity;
import com.calverio.lib.base.BaseActivity;
import com.calverio.lib.base.RxPresenter;
import com.calverio.lib.common.CommonUtils;
import com.calverio.lib.common.RegexUtils;
import com.calverio.lib.common.ResourceUtils;
import com.calverio.lib.widget.CaptchaGenerator;

public class ForgotPwActivity extends BaseActivity implements ResetPwView {

    /**
     * ForgotPwActivity_ViewBinding fills these fields from the layout and sets them back to null
     * in unbind, so they are only usable between those two calls.
     */
    @BindView(R.id.etEmail)
    EditText mEmailEdt;
    @BindView(R.id.etImgCode)
    EditText mImgCodeEdt;
    @BindView(R.id.imgCode)
    ImageView mImgCodeImg;
    @BindView(R.id.etCode)
    EditText mCodeEdt;
    @BindView(R.id.btnGetCode)
    TextView mGetCodeTv;
    @BindView(R.id.btnSubmit)
    TextView mSubmitTv;
    @BindView(R.id.skv_loading)
    SpinKitView mSkvLoading;

    /**
     * Assigned only by setPresenter. getCode and goResetPwPage call it without a null check, so
     * setPresenter must have run before either button is tapped.
     */
    private ResetPwPresenterContract presenter;

    /**
     * Non-null only while a countdown is running. cancelCountDown clears it, so a new timer never
     * overlaps an old one.
     */
    private CountDownTimer countDownTimer;

    /**
     * Set by validateEmailInput only when the input passes, so it holds the last valid address,
     * not necessarily what the field shows now.
     */
    private String email;
    private String verifyCode;//验证码
    /**
     * Taken from the send-code response data. It stays null until a send succeeds with non-blank
     * data, and it keeps the earlier value when a later response is blank.
     */
    private String uniqueId;

    /** 获取验证码按钮是否可用 */
    private void setGetCodeEnabled(boolean enabled) {
        mGetCodeTv.setEnabled(enabled);
    }

    /** 取消倒计时 */
    private void cancelCountDown() {
        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
    /**
     * 验证码输入校验
     *
     * @return 通过返回 true
     */
    private boolean validateCodeInput() {
        String input = mCodeEdt.getText().toString();
        if (CommonUtils.isBlank(input)) {
            showToast(getString(R.string.email_code_hint));
            return false;
        }
        if (!RegexUtils.isSixDigitCode(input)) {
            showToast(getString(R.string.email_code_hint_error));
            return false;
        }
        // The code is stored only after it passes both checks. For example, "12345" fails the
        // six-digit check and leaves verifyCode unchanged.
        verifyCode = input;
        return true;
    }

    /**
     * 邮箱输入校验
     *
     * @return 通过返回 true
     */
    private boolean validateEmailInput() {
        String input = mEmailEdt.getText().toString();
        if (CommonUtils.isBlank(input)) {
            showToast(getString(R.string.email_hint));
            return false;
        }
        if (!RegexUtils.isEmail(input)) {
            showToast(getString(R.string.email_hint_error));
            return false;
        }
        email = input;
        return true;
    }

    /**
     * 图片验证码输入校验
     *
     * @return 通过返回 true
     */
    private boolean validateImgCode() {

        String input = mImgCodeEdt.getText().toString();
        if (CommonUtils.isBlank(input)) {
            showToast(getString(R.string.img_code_hint));
            return false;
        }
        // The comparison uses String.equals on the untrimmed input, so case and spaces must match
        // exactly; if the answer were "aB3k", typing "ab3k" would be rejected.
        if (!CaptchaGenerator.getInstance().getAnswer().equals(input)) {
            showToast(getString(R.string.img_code_hint_error));
            return false;
        }
        return true;
    }


    /** 跳转重置密码页面 */
    private void navigateToResetPw() {
        // The timer is stopped before leaving, and finish removes this screen so pressing back on
        // the reset screen does not return here.
        cancelCountDown();
        Intent intent = new Intent(activity,
                ResetPwActivity.class);
        startActivity(intent);
        finish();
    }

    /** 添加输入监听 */
    private void addInputWatchers() {

        mEmailEdt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The input is trimmed first, so a field holding only spaces still disables the
                // get-code button.
                String input = s.toString().trim();
                if (CommonUtils.isBlank(input)) {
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
                String input = s.toString().trim();

            }
        });
    }

    /** 获取验证码按钮恢复初始状态 */
    private void resetGetCodeButton() {
        // Cancels any running timer before re-enabling the button, so a pending onFinish or onTick
        // cannot overwrite the restored label.
        cancelCountDown();
        setGetCodeEnabled(true);
        mGetCodeTv.setText(getString(R.string.email_get_code));
    }

    /** 刷新图片验证码 */
    private void refreshImgCode() {
        CaptchaGenerator captchaGenerator = CaptchaGenerator.getInstance();
        Bitmap bitmap = captchaGenerator.createImage();
        mImgCodeImg.setImageBitmap(bitmap);
    }

    /** 开启计时操作 */
    private void startCountDown() {
        setGetCodeEnabled(false);
        //开启计时
        countDownTimer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The checks keep the callbacks from touching the button after the activity is
                // finishing or after unbind has nulled the field.
                if (!activity.isFinishing() && mGetCodeTv!=null) {
                    mGetCodeTv.setText(millisUntilFinished / 1000 + "s");
                }

            }

            @Override
            public void onFinish() {
                if (!activity.isFinishing() && mGetCodeTv!=null) {
                    setGetCodeEnabled(true);
                    mGetCodeTv.setText(getString(R.string.email_get_code));
                }

            }
        };
        countDownTimer.start();
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected RxPresenter createPresenter() {
        return new ResetPasswordPresenterImpl(this, new ResetPasswordModelImpl(), this);
    }

    /**
     * Checks run in this order: email, then captcha, then fast-click. Only when all pass is the
     * spinner shown and the send requested; the result arrives in onSendCodeSuccess,
     * onSendCodeError or onSendCodeFailed.
     */
    public void getCode(View v) {

        if (!validateEmailInput()) {
            return;
        }

        if (!validateImgCode()) {
            return;
        }
        if (!isNotFastClick(v)) {
            showToast(ResourceUtils.getString2(R.string.msg_fast_click));
            return;
        }
        mSkvLoading.setVisibility(View.VISIBLE);
        presenter.sendVerifyCode(email);
    }

    public void getImgCode(View v) {
        if (!isNotFastClick(v)) {
            showToast(ResourceUtils.getString2(R.string.msg_fast_click));
            return;
        }
        refreshImgCode();
    }

    /**
     * The email is validated again here, so edits made after sending are picked up. The uniqueId
     * sent is the one from the last successful send, or null if there has been none.
     */
    public void goResetPwPage(View v) {
        if (!validateEmailInput()) {
            return;
        }

        if (!validateCodeInput()) {
            return;
        }

        if (!isNotFastClick(v)) {
            showToast(ResourceUtils.getString2(R.string.msg_fast_click));
            return;
        }
        mSkvLoading.setVisibility(View.VISIBLE);
        presenter.checkVerifyCode(email,verifyCode,uniqueId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgotpw;
    }

    @Override
    protected void initView() {
        super.initView();
        addInputWatchers();
        // Draws the first captcha when the screen opens. The image shown and the answer checked in
        // validateImgCode both come from the shared CaptchaGenerator instance.
        refreshImgCode();
    }

    @Override
    public void setPresenter(ResetPwPresenterContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so its callbacks do not run after the screen is destroyed.
        cancelCountDown();
    }

    @Override
    public void showErrorMessage(String message) {

    }

    @Override
    public void hideLoading(String message) {

    }

    @Override
    public void onResetSuccess(EmptyEntity emptyEntity) {

    }

    @Override
    public void onError(String message) {
        mSkvLoading.setVisibility(View.GONE);
    }

    @Override
    public void onSendCodeError(String message) {
        mSkvLoading.setVisibility(View.GONE);
        // Hides the spinner and returns the get-code button to its enabled state with its original
        // label; no message is shown.
        resetGetCodeButton();
    }

    @Override
    public void onSendCodeSuccess(StringEntity stringEntity) {
        // After a send succeeds, the button counts down, a new captcha is drawn so any further
        // request needs the new answer, and submit is enabled.
        mSkvLoading.setVisibility(View.GONE);
        startCountDown();
        refreshImgCode();
        mSubmitTv.setEnabled(true);
        if(!CommonUtils.isBlank(stringEntity.getData())){
            uniqueId = stringEntity.getData();
        }
    }

    @Override
    public void onSendCodeFailed(String message) {
        mSkvLoading.setVisibility(View.GONE);
        resetGetCodeButton();
    }

    @Override
    public void onCheckCodeSuccess(LoginEntity loginEntity) {
        mSkvLoading.setVisibility(View.GONE);
        // When the response has no data, the user stays on this screen with the spinner hidden and
        // no message.
        if(loginEntity.getData()==null){
            return;
        }
        // The returned login data is saved in UserSession before moving to the reset screen.
        UserSession.getInstance(activity).setLoginInfo(loginEntity.getData());
        navigateToResetPw();
    }

    @Override
    public void onCheckCodeFailed(String message) {
        mSkvLoading.setVisibility(View.GONE);
        showToast(message);
    }

}
