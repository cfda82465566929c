/*
 * Password-reset screen: the user types the new password twice and submits it. The submit button
 * is enabled only while both fields hold at least six characters. On tap, onDoReset validates the
 * strength of both entries and checks that they match, then calls presenter.resetPassword.
 * onResetSuccess closes the screen, and showErrorMessage and hideLoading hide the spinner. The
 * forgot-password callbacks of ResetPwView are left empty here. The eye icons switch each field
 * between hidden and plain text.
 */
package com.calverio.freeback.ui.resetpw;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.calverio.freeback.R;
import com.calverio.freeback.model.bean.EmptyEntity;
import com.calverio.freeback.model.bean.LoginEntity;
import com.calverio.freeback.model.bean.StringEntity;
import com.calverio.lib.base.BaseActivity;
import com.calverio.lib.base.RxPresenter;
import com.calverio.lib.common.CommonUtils;
import com.calverio.lib.common.RegexUtils;
import com.calverio.lib.common.ResourceUtils;

public class ResetPwActivity extends BaseActivity implements ResetPwView {

    /**
     * ResetPwActivity_ViewBinding fills these fields and sets them back to null in unbind.
     */
    @BindView(R.id.etPw1)
    EditText mPwEdt1;
    @BindView(R.id.etPw2)
    EditText mPwEdt2;
    @BindView(R.id.imgPw1)
    ImageView mShowPwImg1;
    @BindView(R.id.imgPw2)
    ImageView mShowPwImg2;
    @BindView(R.id.btnSubmit)
    TextView mSubmitTv;
    @BindView(R.id.skv_loading)
    SpinKitView mSkvLoading;

    /**
     * Assigned only through setPresenter and used without a null check in onDoReset.
     */
    private ResetPwPresenterContract presenter;

    /**
     * Both start false, matching fields that first show masked text; each toggle handler flips its
     * own flag.
     */
    private boolean showPassword1 = false;
    private boolean showPassword2 = false;
    /**
     * Set by validateNewPassword and read by validateConfirmPassword, so the new password must be
     * validated first; before that it is null.
     */
    private String newPassword;
    private String confirmPassword;

    /**
     * 更新提交按钮状态
     */
    private void updateSubmitState() {
        boolean isValid = false;

        String pw1 = mPwEdt1.getText().toString();
        String pw2 = mPwEdt2.getText().toString();

        // length() > 5 means six or more characters. For example, "abcde" in either field keeps
        // submit disabled, while "abcdef" in both enables it.
        if (!CommonUtils.isBlank(pw1) && pw1.length() > 5) {
            if (!CommonUtils.isBlank(pw2)
                    && pw2.length() > 5) {
                isValid = true;
            }
        }

        if (isValid) {
            mSubmitTv.setEnabled(true);
        } else {
            mSubmitTv.setEnabled(false);
        }

    }


    /**
     * 密码校验
     *
     * @return 如果通过验证则返回 true
     */
    private boolean validateNewPassword() {
        String password = mPwEdt1.getText().toString();
        if (CommonUtils.isBlank(password)) {
            showToast(getString(R.string.new_passw_hint));
            return false;
        }
        // Strength below 20 shows one message, 20 to 89 shows another, and 90 or more passes. For
        // example, a score of 50 stops here with the second message.
        int strength = RegexUtils.getPasswordStrength(password);
        if (strength < 20) {
            showToast(getString(R.string.pw_msg_no_chart));
            return false;
        }
        if (strength < 90) {
            showToast(getString(R.string.pw_msg_no_nc));
            return false;
        }
        newPassword = password;
        return true;
    }

    /**
     * 密码校验
     *
     * @return 如果通过验证则返回 true
     */
    private boolean validateConfirmPassword() {
        String password = mPwEdt2.getText().toString();
        if (CommonUtils.isBlank(password)) {
            showToast(getString(R.string.confirm_passw_hint));
            return false;
        }
        int strength = RegexUtils.getPasswordStrength(password);
        if (strength < 20) {
            showToast(getString(R.string.pw_msg_no_chart2));
            return false;
        }
        if (strength < 90) {
            showToast(getString(R.string.pw_msg_no_nc2));
            return false;
        }
        // Compares against the value stored by validateNewPassword; onDoReset calls the two
        // validators in that order, so newPassword is set by then.
        if(!newPassword.equals(password)){
            showToast(getString(R.string.pw_msg_not_same));
            return false;
        }
        confirmPassword = password;
        return true;
    }

    /**
     * 添加输入监听
     */
    private void addPasswordWatchers() {
        // Both fields re-run updateSubmitState after every edit, so the button tracks the current
        // text of both fields.
        mPwEdt1.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });
        mPwEdt2.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });
    }

    /**
     * 同步密码状态
     */
    private void togglePasswordVisibility(boolean visible, EditText editText){
        // HideReturnsTransformationMethod shows the typed characters as plain text, while
        // PasswordTransformationMethod masks them.
        if (visible) { // 显示密码
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else { // 隐藏密码
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Moves the cursor to the end of the text so the user keeps typing after the last
        // character once the display has changed.
        editText.setSelection(editText.getText().length());
    }

    /**
     * Left empty here, so the spinner is not hidden for this callback; showErrorMessage handles
     * errors on this screen.
     */
    @Override
    public void onError(String message) {

    }

    @Override
    public void showErrorMessage(String message) {
        mSkvLoading.setVisibility(View.GONE);
        showToast(message);
    }

    @Override
    public void hideLoading(String message) {
        mSkvLoading.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected RxPresenter createPresenter() {
        return new ResetPasswordPresenterImpl(this,new ResetPasswordModelImpl(),this);
    }

    /**
     * A successful reset hides the spinner and closes this screen.
     */
    @Override
    public void onResetSuccess(EmptyEntity emptyEntity) {
        mSkvLoading.setVisibility(View.GONE);
        finish();
    }

    @Override
    public void onSendCodeError(String message) {
    }

    @Override
    public void onSendCodeSuccess(StringEntity stringEntity) {

    }

    @Override
    public void onSendCodeFailed(String message) {
    }

    @Override
    public void onCheckCodeSuccess(LoginEntity loginEntity) {
    }

    @Override
    public void onCheckCodeFailed(String message) {
    }


    @Override
    public void setPresenter(ResetPwPresenterContract presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void initView() {
        super.initView();
        addPasswordWatchers();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The keyboard is hidden first, then the checks run in order: new password, confirmation,
     * fast-click. Only when all pass is the spinner shown and the reset sent.
     */
    public void onDoReset(View v){
        CommonUtils.hideKeyboard(this);
        if(!validateNewPassword()){
            return;
        }
        if(!validateConfirmPassword()){
            return;
        }

        if(!isNotFastClick(v)){
            showToast(ResourceUtils.getString2(R.string.msg_fast_click));
            return;
        }
        mSkvLoading.setVisibility(View.VISIBLE);
        presenter.resetPassword(newPassword, confirmPassword);

    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pw;
    }

    public void onPw1StatusChange(View v){
        // Sets the input type to text password before each toggle; the transformation method
        // applied afterwards decides whether the text is shown.
        mPwEdt1.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        showPassword1 = !showPassword1;
        // ic_eye_in is shown while the password is visible, and ic_eye_off while it is masked.
        mShowPwImg1.setImageResource(showPassword1 ? R.drawable.ic_eye_in : R.drawable.ic_eye_off);
        togglePasswordVisibility(showPassword1,mPwEdt1);
    }

    public void onPw2StatusChange(View v){
        mPwEdt2.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        showPassword2 = !showPassword2;
        mShowPwImg2.setImageResource(showPassword2 ? R.drawable.ic_eye_in : R.drawable.ic_eye_off);
        togglePasswordVisibility(showPassword2,mPwEdt2);
    }


}
