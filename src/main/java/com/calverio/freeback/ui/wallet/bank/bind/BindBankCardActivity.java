/*
 * Collects the payee name, bank name and card number for a "BANK" binding. Each field's watcher
 * keeps the commit button enabled only while all three fields hold text. A tap reruns
 * validateInput, which also demands a card number longer than 12 characters, then copies the
 * values into the single BindCardReqDto and calls submitBind. Results return through the
 * BindPayView callbacks, which toast, hide the loading overlay, or post BindPayTypeResult and
 * finish; a LoginExpiredEvent also closes the page.
 */
package com.calverio.freeback.ui.wallet.bank.bind;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calverio.freeback.R;
import com.calverio.freeback.app.AppApplication;
import com.calverio.freeback.model.bean.EmptyEntity;
import com.calverio.freeback.model.event.BindPayTypeResult;
import com.calverio.freeback.model.requestBean.BindCardReqDto;
import com.calverio.lib.base.BaseActivity;
import com.calverio.lib.base.RxPresenter;
import com.calverio.lib.common.CommonUtils;
import com.calverio.lib.common.ResourceUtils;
import com.calverio.lib.stub.LoginExpiredEvent;
import com.calverio.lib.widget.AppToolBar;
import com.calverio.lib.widget.tips.TipsDisplay;
import com.calverio.lib.widget.tips.TipsHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindBankCardActivity extends BaseActivity implements BindPayView {
    @BindView(R.id.bank_top_bar)
    AppToolBar mTopBar;
    @BindView(R.id.bank_bind_root)
    LinearLayout mLayout;

    @BindView(R.id.pay_person_edit)
    EditText mPersonEdt;
    @BindView(R.id.bank_name_edit)
    EditText mNameEdt;
    @BindView(R.id.card_num_edit)
    EditText mNumEdt;

    @BindView(R.id.bank_pay_btn_txt)
    TextView mCommitTv;

    /**
     * Set from the trimmed fields only when validateInput passes.
     */
    private String userName;
    private String bankName;
    private String bankAccount;

    /**
     * Created once in initView with the country code and type "BANK"; each submit overwrites the
     * name, bank name and account.
     */
    private BindCardReqDto bindReq;

    private BindPayPresenter mPresenter;

    @Override
    public int getFlags() {
        return FLAG_EVENT_BUS;
    }

    /**
     * 非空验证
     */
    private void addInputWatchers(final EditText v) {
        v.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A blank current field disables the button immediately; otherwise all three
                // fields are rechecked.
                if (CommonUtils.isBlank(s.toString())) {
                    mCommitTv.setEnabled(false);
                    return;
                }
                updateCommitButton();
            }
        });

        // Consumes the editor action when no key event comes with it, and otherwise only for the
        // Enter key.
        v.setOnEditorActionListener((v1, actionId, event) -> {
            if (event == null) return true;
            return event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
        });
    }

    /**
     * 更新确定按钮
     */
    private void updateCommitButton() {
        String username = mPersonEdt.getText().toString().trim();
        String bankname = mNameEdt.getText().toString().trim();
        String bankaccount = mNumEdt.getText().toString().trim();
        // The length rule is not checked here: card number "6222" with the other two fields filled
        // still enables the button, and validateInput then rejects it.
        if (CommonUtils.isBlank(username)|| CommonUtils.isBlank(bankname)|| CommonUtils.isBlank(bankaccount)) {
            mCommitTv.setEnabled(false);
        }else {
            mCommitTv.setEnabled(true);
        }
    }

    /**
     * 校验input
     */
    private boolean validateInput() {
        String username = mPersonEdt.getText().toString().trim();
        String bankname = mNameEdt.getText().toString().trim();
        String bankaccount = mNumEdt.getText().toString().trim();

        if (CommonUtils.isBlank(username)) {
            showToast(ResourceUtils.getString2(R.string.input_person_hint));
            return false;
        }
        if (CommonUtils.isBlank(bankname)) {
            showToast(ResourceUtils.getString2(R.string.input_card_name_hint));
            return false;
        }
        if (CommonUtils.isBlank(bankaccount)) {
            showToast(ResourceUtils.getString2(R.string.input_card_num_hint));
            return false;
        }
        // Trimmed length must exceed 12, so a 12-character number is rejected with a toast and a
        // 13-character one passes.
        if (bankaccount.length()<=12) {
            showToast(ResourceUtils.getString2(R.string.input_card_num_error_hint));
            return false;
        }
        userName = username;
        bankName = bankname;
        bankAccount = bankaccount;
        return true;
    }

    private void initListeners() {
        mTopBar.setToolBarLeftListener(v -> onBackClick(v));
        addInputWatchers(mPersonEdt);
        addInputWatchers(mNameEdt);
        addInputWatchers(mNumEdt);
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    public void showBindFailure(String msg) {
        showToast(msg);
    }

    @Override
    public void hideLoadingAfterBind() {
        tipHelper.hideLoading();
    }

    @Override
    public void onBindError(String msg) {
        // Hides the overlay without showing msg; failures with text come through showBindFailure.
        tipHelper.hideLoading();
    }

    @Override
    public void onBindSuccess(EmptyEntity entity) {
        // Notifies BindPayTypeResult subscribers and then closes the page without hiding the
        // overlay first.
        EventBus.getDefault().post(new BindPayTypeResult());
        activity.finish();
    }

    @Override
    protected void initView() {
        super.initView();
        bindReq = new BindCardReqDto();
        bindReq.setCountryAbridge(AppApplication.getCountryCode());
        // Only the type differs from the image form's request setup; this page has no edit path.
        bindReq.setBankType("BANK");
        initListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_card;
    }

    @Override
    protected RxPresenter createPresenter() {
        return new BindPayPresenterImpl(this,new BindCardRepositoryImpl(),this);
    }

    @Override
    public void setPresenter(BindPayPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected TipsDisplay createTipHelper() {
        TipsHelper.Builder builder = new TipsHelper.Builder();
        builder.setTarget(mLayout);
        builder.setListener(this);
        builder.setLoadingLayout(R.layout.loading_layout);
        builder.setHideUnderlyingOnLoading(false);
        return builder.build(getApplicationContext());
    }

    /**
     * 收到事件后关闭页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginExpiredEvent event){
        // Closes the form whenever a LoginExpiredEvent is delivered on the main thread.
        activity.finish();
    }


    /**
     * No body; this page submits only through submitBind and never asks for an update.
     */
    @Override
    public void showUpdateFailure(String msg) {
    }

    @Override
    public void hideLoadingAfterUpdate() {
    }

    @Override
    public void onUpdateError(String msg) {
    }

    @Override
    public void onUpdateSuccess(EmptyEntity entity) {
    }


    @OnClick(R.id.bank_pay_btn_txt)
    public void onViewClicked() {
        if (validateInput()){
            // Loading is shown before the request; hideLoadingAfterBind or onBindError removes it.
            tipHelper.showLoading(true);
            bindReq.setUserName(userName);
            bindReq.setBankName(bankName);
            bindReq.setBankAccount(bankAccount);
            // Unlike the image form, no id or image goes with the request, only the three copied
            // fields.
            mPresenter.submitBind(bindReq);
        }
    }
}
