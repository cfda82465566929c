/*
 * Binds a new e-wallet payout account, or edits an existing one, in one of two modes set by the
 * BIND_TYPE extra: 1 uses the Gcash texts and bank type, and 2 uses the eWallet ones. initView
 * reads the extras, applies the mode texts, pre-fills the form from a passed BindCard, prepares
 * the request and then attaches listeners, in that order. On commit, the account and a picked
 * collection-code image are validated, loading is shown, and the request, the image path and an
 * optional card id go to the presenter. The presenter answers through the BindPayView callbacks:
 * success posts BindPayTypeResult and closes the screen, while a failure shows a toast or hides
 * loading.
 */
package com.calverio.freeback.ui.wallet.bank.bind;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.calverio.lib.callback.MediaCallback;
import com.calverio.lib.common.CommonUtils;
import com.calverio.lib.common.ResourceUtils;
import com.calverio.lib.common.transform.GlideLoader;
import com.calverio.lib.stub.LoginExpiredEvent;
import com.calverio.lib.widget.AppToolBar;
import com.calverio.lib.widget.tips.TipsDisplay;
import com.calverio.lib.widget.tips.TipsHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindOtherThirdActivity extends BaseActivity implements BindPayView {
    @BindView(R.id.toolbar)
    AppToolBar appToolBar;
    @BindView(R.id.bind_tip_tv)
    TextView tvTips;
    @BindView(R.id.bind_account_label)
    TextView tvLabel;
    @BindView(R.id.bind_account_edt)
    EditText edAccount;
    @BindView(R.id.bind_code_label)
    TextView tvCodeLabel;
    @BindView(R.id.bind_code_img)
    ImageView ivCode;
    @BindView(R.id.bind_commit_tv)
    TextView mCommitTv;
    @BindView(R.id.bind_context_ll)
    LinearLayout llContext;

    /**
     * Assigned only in setPresenter; onCommitClicked uses it to submit.
     */
    private BindPayPresenter presenter;
    /**
     * Card being edited, read from the BIND_CARD extra; stays null for a new binding.
     */
    private BindCard bindCard;
    /**
     * Set to true only by fillFromBindCard; decides whether a card id is passed on submit.
     */
    private boolean isEditing = false;
    /**
     * 1 selects Gcash and 2 selects eWallet; it is 0 when the extra is missing.
     */
    private int bindType;
    /**
     * Trimmed account text, copied in only after checkInput passes.
     */
    private String bankAccount;
    /**
     * Image path or URL from the edited card or from the picker; checkInput requires it to be
     * non-blank.
     */
    private String collectionCode;
    /**
     * Built once in initView with the country and bank type; the account is set on it at each
     * commit.
     */
    private BindCardReqDto reqDto;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_other_third;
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

    /**
     * The loading layout covers llContext, and the underlying content is kept visible while
     * loading. The helper is built with the application context.
     */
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
        if (intent != null) {
            // A missing extra gives 0, which the check below treats as having no mode.
            bindType = intent.getIntExtra(AppKeys.BIND_TYPE, 0);
            if (intent.hasExtra(AppKeys.BIND_CARD)) {
                bindCard = (BindCard) intent.getSerializableExtra(AppKeys.BIND_CARD);
            }
        }
        if (bindType == 0) {
            finish();
        }
        // Mode texts come first; a bound card then overwrites only the account text and the image.
        applyModeTexts();

        if (null != bindCard) {
            fillFromBindCard();
        }
        reqDto = new BindCardReqDto();
        reqDto.setCountryAbridge(AppApplication.getCountryCode());
        // The bank type follows the mode; any other value leaves it unset on the request.
        if (bindType == 1) {
            reqDto.setBankType("Gcash");
        } else if (bindType == 2) {
            reqDto.setBankType("eWallet");
        }
        setupListeners();
    }

    @Override
    public void setPresenter(BindPayPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Posts BindPayTypeResult on the default bus, then closes this screen.
     */
    @Override
    public void onBindSuccess(EmptyEntity entity) {
        EventBus.getDefault().post(new BindPayTypeResult());
        activity.finish();
    }

    @Override
    public void showBindFailure(String errorMsg) {
        showToast(errorMsg);
    }

    /**
     * Only the loading overlay is dismissed here; no message is shown.
     */
    @Override
    public void onBindError(String errorMsg) {
        tipHelper.hideLoading();
    }

    @Override
    public void hideLoadingAfterBind() {
        tipHelper.hideLoading();
    }

    /**
     * Same outcome as a new binding: post the result event, then close.
     */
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

    /**
     * Any LoginExpiredEvent posted on the bus closes this screen, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginExpiredEvent event) {
        activity.finish();
    }

    /**
     * Sets the toolbar title, tip, label, hint and code label from string resources for mode 1 or
     * 2. Any other mode keeps the layout's own texts.
     */
    private void applyModeTexts() {
        if (bindType == 1) {
            appToolBar.setTitle(R.string.bind_gcash_title);
            tvTips.setText(R.string.gcash_bind_tips);
            tvLabel.setText(R.string.gcash_account_label);
            edAccount.setHint(R.string.gcash_account_hint);
            tvCodeLabel.setText(R.string.gcash_code_label);
        } else if (bindType == 2) {
            appToolBar.setTitle(R.string.bind_ewallet_title);
            tvTips.setText(R.string.ewallet_bind_tips);
            tvLabel.setText(R.string.ewallet_account_label);
            edAccount.setHint(R.string.ewallet_account_hint);
            tvCodeLabel.setText(R.string.ewallet_code_label);
        }
    }

    /**
     * Marks edit mode and pre-fills the account. The image is loaded and kept only when the card's
     * code source is non-blank, so without one the user must pick an image before checkInput
     * passes.
     */
    private void fillFromBindCard() {
        isEditing = true;

        String account = bindCard.getBankAccount();
        String code = bindCard.getCollectionCodeSrc();

        // The text watcher is attached later in initView, so this setText does not run
        // refreshCommitButton.
        edAccount.setText(account);
        if (!CommonUtils.isBlank(code)) {
            collectionCode = code;
            GlideLoader.getInstance().loadUrl(activity, code, ivCode);
        }
    }

    /**
     * Tapping the image opens the picker, and tapping the commit view runs validation and submit.
     */
    private void setupListeners() {
        ivCode.setOnClickListener(new DebouncedClickListener(this::pickCollectionCode));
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
                // Only non-blank text calls refreshCommitButton. For example, typing "a" enables
                // the commit view.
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
     * Asks the base class for media and keeps only the first returned path, when it is non-blank.
     * Cancelling keeps the previous image.
     */
    private void pickCollectionCode(View v) {
        requestMedia(1, new MediaCallback() {
            @Override
            public void onResult(List<String> photos) {
                String code = photos.get(0);
                if (!CommonUtils.isBlank(code)) {
                    collectionCode = code;
                    GlideLoader.getInstance().loadUrl(activity, collectionCode, ivCode);
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * checkInput fills bankAccount, so it must run before the account is copied into the request.
     * In edit mode the card's id is sent, otherwise null, together with the image path.
     */
    private void onCommitClicked(View v) {
        if (checkInput()) {
            tipHelper.showLoading(true);
            reqDto.setBankAccount(bankAccount);
            if (isEditing) {
                String id = bindCard.getId();
                presenter.submitWithCode(id, reqDto, collectionCode);
            } else {
                presenter.submitWithCode(null, reqDto, collectionCode);
            }
        }
    }

    /**
     * Enables the commit view only when the trimmed account is non-blank. For example, "  " trims
     * to empty and disables it.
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
     * Checks the account, then the collection code, and stops at the first missing one with a
     * mode-specific toast. For a mode other than 1 or 2 it still fails but shows no toast. On
     * success it stores the trimmed account in bankAccount.
     */
    private boolean checkInput() {
        String account = edAccount.getText().toString().trim();

        if (CommonUtils.isBlank(account)) {
            if (bindType == 1) {
                showToast(ResourceUtils.getString(R.string.gcash_account_empty));
            } else if (bindType == 2) {
                showToast(ResourceUtils.getString(R.string.ewallet_account_empty));
            }
            return false;
        }
        if (CommonUtils.isBlank(collectionCode)) {
            if (bindType == 1) {
                showToast(ResourceUtils.getString(R.string.gcash_code_empty));
            } else if (bindType == 2) {
                showToast(ResourceUtils.getString(R.string.ewallet_code_empty));
            }
            return false;
        }
        bankAccount = account;
        return true;
    }

    /**
     * The card extra is added only when a card is given; without it, initView treats the screen as
     * a new binding.
     */
    public static void start(Context context, BindCard bind, int type) {
        Intent intent = new Intent(context, BindOtherThirdActivity.class);
        intent.putExtra(AppKeys.BIND_TYPE, type);
        if (null != bind) {
            intent.putExtra(AppKeys.BIND_CARD, bind);
        }
        context.startActivity(intent);
    }
}
