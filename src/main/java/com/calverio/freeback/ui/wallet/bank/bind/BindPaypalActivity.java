/*
 * Binds a new PayPal payout account, or edits one passed as a BindCard extra. initView pre-fills
 * the account and id type from the card, or preselects email, then prepares a request with the
 * country and bank type "Paypal" and attaches listeners. On commit, checkInput maps the checked
 * radio button to an id type string and stores the trimmed account. The presenter then gets either
 * an update with the card id or a new bind. Its callbacks post BindPayTypeResult and close on
 * success, or show a toast or hide loading on failure.
 */
package com.calverio.freeback.ui.wallet.bank.bind;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.calverio.freeback.R;
import com.calverio.freeback.app.AppApplication;
import com.calverio.freeback.constant.AppKeys;
import com.calverio.freeback.model.bean.EmptyEntity;
import com.calverio.freeback.model.data.BindCard;
import com.calverio.freeback.model.event.BindPayTypeResult;
import com.calverio.freeback.model.requestBean.BindCardReqDto;
import com.calverio.freeback.widget.DebouncedClickListener;
import com.calverio.lib.base.BaseActivity;
import com.calverio.lib.base.RxPresenter;
import com.calverio.lib.common.CommonUtils;
import com.calverio.lib.common.ResourceUtils;
import com.calverio.lib.stub.LoginExpiredEvent;
import com.calverio.lib.widget.tips.TipsDisplay;
import com.calverio.lib.widget.tips.TipsHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindPaypalActivity extends BaseActivity implements BindPayView {
    @BindView(R.id.bind_context_ll)
    ViewGroup llContext;
    @BindView(R.id.bind_bank_card_num_edt)
    EditText edAccount;
    @BindView(R.id.bint_paypal_type)
    RadioGroup rgType;
    @BindView(R.id.bind_bank_card_commit_tv)
    TextView mCommitTv;

    private BindPayPresenter presenter;
    /**
     * Card being edited; stays null for a new binding.
     */
    private BindCard bindCard;
    /**
     * Set to true only by fillFromBindCard; chooses between submitUpdate and submitBind.
     */
    private boolean isEditing = false;

    private String bankAccount;
    /**
     * One of "email", "phone" or "id"; checkInput rewrites it from the radio group before each
     * submit.
     */
    private String idType;

    /**
     * Built once in initView; the account and id type are set on it at each commit.
     */
    private BindCardReqDto reqDto;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_paypal;
    }

    @Override
    public int getFlags() {
        return FLAG_EVENT_BUS;
    }

    @Override
    protected RxPresenter createPresenter() {
        return new BindPayPresenterImpl(this,
                new BindCardRepositoryImpl(), this);
    }

    @Override
    protected TipsDisplay createTipHelper() {
        TipsHelper.Builder tips = new TipsHelper.Builder();
        tips.setTarget(llContext);
        tips.setListener(this);
        tips.setLoadingLayout(R.layout.tips_loading);
        tips.setHideUnderlyingOnLoading(false);
        return tips.build(getApplicationContext());
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        if (null != intent) {
            if (intent.hasExtra(AppKeys.BIND_CARD)) {
                bindCard = (BindCard) intent.getSerializableExtra(AppKeys.BIND_CARD);
            }
        }

        // Without a card, email is preselected, so the type check in checkInput passes unless the
        // user changes it.
        if (null != bindCard) {
            fillFromBindCard();
        } else {
            rgType.check(R.id.rb_email);
        }
        reqDto = new BindCardReqDto();
        reqDto.setCountryAbridge(AppApplication.getCountryCode());
        reqDto.setBankType("Paypal");
        setupListeners();
    }

    @Override
    public void setPresenter(BindPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBindSuccess(EmptyEntity entity) {
        EventBus.getDefault().post(new BindPayTypeResult());
        activity.finish();
    }

    @Override
    public void showBindFailure(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void onBindError(String errorMsg) {
        tipHelper.hideLoading();
    }

    @Override
    public void hideLoadingAfterBind() {
        tipHelper.hideLoading();
    }

    @Override
    public void onUpdateSuccess(EmptyEntity entity) {
        EventBus.getDefault().post(new BindPayTypeResult());
        activity.finish();
    }

    @Override
    public void showUpdateFailure(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void onUpdateError(String errorMsg) {
        tipHelper.hideLoading();
    }

    @Override
    public void hideLoadingAfterUpdate() {
        tipHelper.hideLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginExpiredEvent event) {
        activity.finish();
    }

    /**
     * For a blank or unknown type this method checks no radio button and leaves idType unset, so
     * the user has to choose one before checkInput succeeds.
     */
    private void fillFromBindCard() {
        isEditing = true;
        String type = bindCard.getIdType();
        String account = bindCard.getBankAccount();

        // Listeners are attached later, so this setText does not run the text watcher.
        edAccount.setText(account);
        if (!CommonUtils.isBlank(account)) {
            bankAccount = account;
        }

        if (!CommonUtils.isBlank(type)) {
            if (type.equals("email")) {
                rgType.check(R.id.rb_email);
                idType = type;
            } else if (type.equals("phone")) {
                rgType.check(R.id.rb_phone);
                idType = type;
            } else if (type.equals("id")) {
                rgType.check(R.id.rb_id);
                idType = type;
            }
        }
    }

    private void setupListeners() {
        mCommitTv.setOnClickListener(new DebouncedClickListener(this::onCommitClicked));

        bindInputWatchers(edAccount);
    }

    private void bindInputWatchers(EditText input) {
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only non-blank text calls refreshCommitButton, which then enables the commit
                // view.
                if (!CommonUtils.isBlank(s.toString())) {
                    refreshCommitButton();
                }
            }
        });
        // consume editor actions without a key event and the Enter key
        input.setOnEditorActionListener((v, actionId, event) -> {
            if (null == event) {
                return true;
            }
            return event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
        });
    }

    /**
     * Validation sets both bankAccount and idType, and both go into the shared request. Edit mode
     * then sends an update with the card id; otherwise it sends a new bind.
     */
    private void onCommitClicked(View v) {
        if (checkInput()) {
            tipHelper.showLoading(true);
            reqDto.setBankAccount(bankAccount);
            reqDto.setIdType(idType);
            if (isEditing) {
                String id = bindCard.getId();
                presenter.submitUpdate(id, reqDto);
            } else {
                presenter.submitBind(reqDto);
            }
        }
    }

    /**
     * Enables the commit view only when the trimmed account is non-blank.
     */
    private void refreshCommitButton() {
        boolean enableBtn;
        String account = edAccount.getText().toString().trim();

        if (!CommonUtils.isBlank(account)) {
            enableBtn = true;
        } else {
            enableBtn = false;
        }

        mCommitTv.setEnabled(enableBtn);
    }

    /**
     * The account must be non-blank after trimming. The checked radio id then maps to "email",
     * "phone" or "id". With no button checked the id is -1, which falls to the toast and fails.
     */
    private boolean checkInput() {
        String account = edAccount.getText().toString().trim();

        if (CommonUtils.isBlank(account)) {
            showToast(ResourceUtils.getString(R.string.paypal_account_empty));
            return false;
        }
        int checkedRadioButtonId = rgType.getCheckedRadioButtonId();
        if (checkedRadioButtonId == R.id.rb_email) {
            idType = "email";
        } else if (checkedRadioButtonId == R.id.rb_phone){
            idType = "phone";
        } else if (checkedRadioButtonId == R.id.rb_id){
            idType = "id";
        } else {
            showToast(ResourceUtils.getString(R.string.paypal_id_type_empty));
            return false;
        }
        bankAccount = account;
        return true;
    }

    /**
     * The card extra is added only when a card is given, which puts initView in edit mode.
     */
    public static void start(Context context, BindCard bind) {
        Intent intent = new Intent(context, BindPaypalActivity.class);
        if (null != bind) {
            intent.putExtra(AppKeys.BIND_CARD, bind);
        }
        context.startActivity(intent);
    }
}
