/*
 * Collects a user name, phone number, password and optional invite code, passes them to the
 * register presenter, and reacts to the result through the RegisterView callbacks. On a submit tap
 * the inputs are checked in a fixed order. Each passing check copies its text into a field, and
 * the presenter call reads those fields, so the checks must run before that call. The spinner is
 * turned on at submit and turned off by onSubmitError or onInfoSaved. The flag and dialing code
 * beside the phone field come from the nation stored in app settings.
 */
package com.calverio.freeback.ui.register;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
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
import com.calverio.freeback.ui.dialog.AgreementDialogFragment;
import com.calverio.freeback.ui.login.LoginActivity;
import com.calverio.lib.base.BaseActivity;
import com.calverio.lib.base.RxPresenter;
import com.calverio.lib.common.AppSettings;
import com.calverio.lib.common.CommonUtils;
import com.calverio.lib.common.RegexUtils;
import com.calverio.lib.common.ResourceUtils;
import com.calverio.lib.entity.CountryEnum;

/**
 * Second registration step, started by RegisterActivity once the email step succeeds. The user
 * enters a user name, phone and password here. A successful save clears the stored login status
 * and routes on with the return target.
 */
public class CompleteInfoActivity extends BaseActivity implements RegisterView {
    /**
     * Set only from the start extra. It stays null when start was given a blank link, and it is
     * passed on unchanged to the login screen or the main route.
     */
    String returnTarget;
    @BindView(R.id.flag_iv)
    ImageView ivFlag;
    @BindView(R.id.code_tv)
    TextView tvCountryCode;
    private RegisterPresenter presenter;
    @BindView(R.id.phone_complete_info_layout)
    LinearLayout mLayout;
    @BindView(R.id.username_complete_info_edt)
    EditText mUserNameEdt;
    @BindView(R.id.phone_complete_info_edt)
    EditText mPhoneEdt;
    @BindView(R.id.pw_complete_info_edt)
    EditText mPWEdt;
    @BindView(R.id.pw_invite_complete_info_edt)
    EditText mPWInvite;
    @BindView(R.id.show_pw_complete_info_img)
    ImageView mShowPwImg;
    @BindView(R.id.submit_tv_complete_info)
    TextView mSubmitTv;
    @BindView(R.id.agreement_complete_info_ckb)
    CheckBox mCheckBox;
    @BindView(R.id.skv_loading)
    SpinKitView mSkvLoading;
    /**
     * phone, userName and password are set only by checkPhone, checkUserName and checkPassword
     * when their input passes. They keep the last text that passed, and onDoRegister reads them.
     */
    private String phone;//手机号
    private String userName;
    private String password;

    /**
     * Flipped on each eye-icon tap; true means the plain-text transformation is in place.
     */
    private boolean passwordVisible = false;
    private String inviteCodeInput;

    /**
     * Last check in the submit chain; an unchecked agreement box stops the submit with a toast.
     */
    private boolean isAgreementChecked() {
        if (!mCheckBox.isChecked()) {
            showToast(getString(R.string.complete_info_login_agree_tips));
            return false;
        }
        return true;
    }

    /**
     * Runs after every edit of the user name or password. The button is enabled only when the user
     * name has at least 3 characters and the password at least 6. For example, "ab" or "abcde"
     * keeps it disabled, while "abc" with "abcdef" enables it. The phone and agreement are not
     * considered here.
     */
    private void updateSubmitState() {
        String username = mUserNameEdt.getText().toString();
        String password = mPWEdt.getText().toString();
        if (CommonUtils.isBlank(username) || username.length() <= 2 || CommonUtils.isBlank(password) || password.length() <= 5) {
            mSubmitTv.setEnabled(false);
        } else {
            mSubmitTv.setEnabled(true);
        }
    }

    /**
     * Only blankness is checked; the text is stored as typed, without the dialing code shown
     * beside it.
     */
    private boolean checkPhone() {
        String phoneText = mPhoneEdt.getText().toString();
        if (CommonUtils.isBlank(phoneText)) {
            showToast(getString(R.string.phone_complete_info_hint));
            return false;
        }
        phone = phoneText;
        return true;
    }

    /**
     * Uses the strength score from RegexUtils. Below 20 gives the first hint, 20 to 89 gives the
     * second, and only 90 or more passes and is stored. For example, a score of 50 fails with the
     * second hint.
     */
    private boolean checkPassword() {
        String pw = mPWEdt.getText().toString();
        if (CommonUtils.isBlank(pw)) {
            showToast(getString(R.string.pw_login_hint));
            return false;
        }

        int strength = RegexUtils.getPasswordStrength(pw);
        if (strength < 20) {
            showToast(getString(R.string.forget_pw_pw_hint1));
            return false;
        }

        if (strength < 90) {
            showToast(getString(R.string.forget_pw_pw_hint2));
            return false;
        }
        password = pw;
        return true;
    }

    /**
     * Rejects only a blank name; the length rule lives only in updateSubmitState.
     */
    private boolean checkUserName() {
        String username = mUserNameEdt.getText().toString();
        if (CommonUtils.isBlank(username)) {
            showToast(getString(R.string.username_complete_info_hint));
            return false;
        }
        userName = username;
        return true;
    }

    /**
     * The return target travels under AppKeys.SIGN_TARGET. A blank link adds no extra, so
     * readIntentExtras leaves returnTarget null.
     */
    public static void start(Context context, String returnTarget) {
        Intent intent = new Intent(context, CompleteInfoActivity.class);
        if (!CommonUtils.isBlank(returnTarget)) {
            intent.putExtra(AppKeys.SIGN_TARGET, returnTarget);
        }
        context.startActivity(intent);
    }

    /**
     * returnTarget may be null here, and IntentRouter picks the route from it. Finishing takes
     * this screen off the back stack.
     */
    private void goMain() {
        IntentRouter.launchFromLink(this, returnTarget);
        finish();
    }

    /**
     * A null intent or a missing extra leaves returnTarget as it was.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra(AppKeys.SIGN_TARGET)) {
            returnTarget = intent.getStringExtra(AppKeys.SIGN_TARGET);
        }
    }

    /**
     * Nations are matched by id. Malaysia, Singapore and the Philippines get their own flag and
     * dialing code; any other nation, or none stored, hides both views.
     */
    private void setupCountryFlag() {
        CountryEnum nation = AppSettings.getInstance().getNation();
        boolean hasNation = true;
        if (nation != null) {
            if (nation.getId() == CountryEnum.Malaysia.getId()) {
                ivFlag.setImageDrawable(ResourceUtils.getDrawable(R.drawable.img_my_flag));
                tvCountryCode.setText("+60");
            } else if (nation.getId() == CountryEnum.Singapore.getId()) {
                ivFlag.setImageDrawable(ResourceUtils.getDrawable(R.drawable.img_sg_flag));
                tvCountryCode.setText("+65");
            } else if (nation.getId() == CountryEnum.Philippines.getId()) {
                ivFlag.setImageDrawable(ResourceUtils.getDrawable(R.drawable.img_ph_flag));
                tvCountryCode.setText("+63");
            } else {
                hasNation = false;
            }
        } else {
            hasNation = false;
        }
        if (!hasNation) {
            ivFlag.setVisibility(View.GONE);
            tvCountryCode.setVisibility(View.GONE);
        }
    }

    /**
     * Only edits to the user name and password fields recompute the submit button state.
     */
    private void bindListeners() {
        mUserNameEdt.addTextChangedListener(new TextWatcher() {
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
        mPWEdt.addTextChangedListener(new TextWatcher() {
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
        mCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complete_info;
    }

    /**
     * The presenter receives this activity both as context and as view; the presenter field that
     * onDoRegister uses is set only through setPresenter.
     */
    @Override
    protected RxPresenter createPresenter() {
        return new RegisterPresenterImpl(this, new RegisterRepository(), this);
    }

    @Override
    public void showMessage(String msg) {

    }

    /**
     * Shows the message but leaves the spinner as it is; only onSubmitError and onInfoSaved hide
     * it here.
     */
    @Override
    public void showError(String error) {
        showToast(error);
    }

    @Override
    public void onSubmitStarted(String msg) {
        mSkvLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoginSuccess(LoginEntity loginEntity) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onRequestFailed(String msg) {

    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onSendCodeError(String error) {

    }

    @Override
    public void onCodeSent(StringEntity stringEntity) {

    }

    @Override
    public void onVerifyCodeError(String error) {

    }

    @Override
    public void onRegisterSuccess(LoginEntity loginEntity) {

    }

    /**
     * Fast clicks are rejected with a toast. Otherwise the return target is handed to the login
     * screen and this screen finishes.
     */
    public void goLoginPage(View view) {
        if (!isNotFastClick(view)) {
            showToast(ResourceUtils.getString(R.string.common_prompt_operation_too_fast));
            return;
        }
        LoginActivity.start(activity, returnTarget);
        finish();
    }

    @Override
    public void setPresenter(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Extras are read before the flag and listener setup, so returnTarget is set before any click
     * can use it.
     */
    @Override
    protected void initView() {
        super.initView();
        readIntentExtras();
        setupCountryFlag();
        bindListeners();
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
     * The keyboard is hidden first. The four checks short-circuit, so only the first failing one
     * shows its toast. The fast-click guard comes after them, so an invalid input is reported even
     * on a fast repeat tap.
     */
    public void onDoRegister(View view) {
        CommonUtils.hideKeyboard(this);
        if (!checkUserName() || !checkPhone() || !checkPassword() || !isAgreementChecked()) {
            return;
        }
        if (!isNotFastClick(view)) {
            showToast(ResourceUtils.getString(R.string.common_prompt_operation_too_fast));
            return;
        }
        mSkvLoading.setVisibility(View.VISIBLE);
        // The invite code is optional and read raw, so an empty field sends an empty string.
        inviteCodeInput = mPWInvite.getText().toString();
        presenter.register(userName, phone, password, inviteCodeInput);
    }

    /**
     * Each tap resets the input type to a text password. The transformation method set afterwards
     * is what shows or masks the characters.
     */
    public void onPwStatusChange(View view) {
        mPWEdt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        passwordVisible = !passwordVisible;
        mShowPwImg.setImageResource(passwordVisible ? R.drawable.img_eyes_opened : R.drawable.img_eyes_closed);
        setPasswordVisible(passwordVisible, mPWEdt);
    }

    private void setPasswordVisible(boolean visible, EditText editText) {
        if (visible) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the cursor at the end of the text after the switch.
        editText.setSelection(editText.getText().length());
    }

    /**
     * Same fast-click guard as the other buttons; the dialog is shown without a tag.
     */
    public void onShowAgreement(View view) {
        if (!isNotFastClick(view)) {
            showToast(ResourceUtils.getString(R.string.common_prompt_operation_too_fast));
            return;
        }
        new AgreementDialogFragment().show(getSupportFragmentManager(), null);
    }

    /**
     * Hides the spinner and shows the error; the inputs are kept, so the user can submit again.
     */
    @Override
    public void onSubmitError(String error) {
        mSkvLoading.setVisibility(View.GONE);
        showToast(error);
    }

    /**
     * The status is blanked on the stored LoginInfo and written back before routing, so later
     * session reads see the cleared status.
     */
    @Override
    public void onInfoSaved(EmptyEntity emptyEntity) {
        mSkvLoading.setVisibility(View.GONE);
        UserSession session = UserSession.getInstance(activity);
        LoginInfo loginInfo = session.getLoginInfo();
        loginInfo.setStatus("");
        session.setLoginInfo(loginInfo);

        goMain();
    }
}
