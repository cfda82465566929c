/*
 * Form screen for an account number, a name and a collection code image. It serves both to bind a
 * new entry and to edit one passed in through the intent. initView reads the optional BindCard
 * extra, prefills the form in edit mode, and prepares a BindCardReqDto with the country code and a
 * fixed bank type. A commit click validates the form, copies the fields into that request and
 * hands it to the presenter's submitWithCode. The presenter answers through the BindPayView
 * callbacks, which hide loading, toast failures, or post BindPayTypeResult on the EventBus and
 * close the screen.
 */
package com.calverio.freeback.ui.wallet.bank.bind;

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
import butterknife.OnClick;

import com.calverio.freeback.R;
import com.calverio.freeback.app.AppApplication;
import com.calverio.freeback.constant.AppKeys;
import com.calverio.freeback.model.bean.EmptyEntity;
import com.calverio.freeback.model.data.BindCard;
import com.calverio.freeback.model.event.BindPayTypeResult;
import com.calverio.freeback.model.requestBean.BindCardReqDto;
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

public class BindWeixinPayActivity extends BaseActivity implements BindPayView {

    @BindView(R.id.top_bar)
    AppToolBar mTopBar;
    @BindView(R.id.anbs_main_layout)
    LinearLayout mLayout;
    @BindView(R.id.tv_tip)
    TextView mTipTv;
    @BindView(R.id.et_wx_no)
    EditText mWXNoEdt;
    @BindView(R.id.et_name)
    EditText mNameEdt;
    @BindView(R.id.img_code)
    ImageView mCodeImg;
    @BindView(R.id.tv_commit)
    TextView mCommitTv;

    /**
     * Assigned through setPresenter while BindPayPresenterImpl's constructor runs inside
     * createPresenter.
     */
    private BindPayPresenter presenter;
    /**
     * Built once in initView with a fixed country and bank type. Each commit overwrites the
     * account and names on this same instance.
     */
    private BindCardReqDto cardRequest;
    private BindCard existingCard;
    /**
     * Set to true only when a BindCard arrives in the intent. On commit it selects an update,
     * passing the card's id, instead of a bind.
     */
    private boolean isEditing = false;

    private String weixinNo;
    private String accountName;
    /**
     * Holds either the existing card's stored URL or a local path chosen in onImageClick. The
     * presenter uploads it only when it doesn't start with "http".
     */
    private String codeImageUrl;

    @Override
    public void setPresenter(BindPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected RxPresenter createPresenter() {
        // The repository is created here, so each presenter gets its own BindCardRepositoryImpl.
        return new BindPayPresenterImpl(this, new BindCardRepositoryImpl(), this);
    }

    @Override
    protected TipsDisplay createTipHelper() {
        TipsHelper.Builder builder = new TipsHelper.Builder();
        builder.setTarget(mLayout);
        builder.setListener(this);
        builder.setLoadingLayout(R.layout.common_loading_layout);
        builder.setHideUnderlyingOnLoading(false);
        return builder.build(this.getApplicationContext());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_weixin_pay;
    }

    @Override
    protected void initView() {
        super.initView();

        Intent intent = getIntent();
        if (intent != null) {
            // Without the BIND_CARD extra, existingCard stays null and the screen binds a new
            // card.
            if (intent.hasExtra(AppKeys.BIND_CARD)) {
                existingCard = (BindCard) intent.getSerializableExtra(AppKeys.BIND_CARD);
            }
        }

        if (existingCard != null) {
            fillExistingCard();
        }

        // The request is created after the prefill, and fillExistingCard never touches it. Edited
        // values reach the request only on commit.
        cardRequest = new BindCardReqDto();
        cardRequest.setCountryAbridge(AppApplication.getCountryCode());
        cardRequest.setBankType("WX");
        // The watchers attach after the prefill, so filling in existing values does not run
        // updateCommitEnabled. The commit view keeps its initial enabled state until the user
        // types.
        initListeners();
    }

    private void fillExistingCard() {
        isEditing = true;
        String cardNumber = existingCard.getBankAccount();
        String userName = existingCard.getNickName();
        String codeUrl = existingCard.getCollectionCodeSrc();

        mWXNoEdt.setText(cardNumber);
        mNameEdt.setText(userName);
        if (!CommonUtils.isBlank(codeUrl)) {
            // The stored URL counts as the chosen image, so validation passes without picking a
            // new one. A value beginning with "http" is sent without being uploaded again.
            codeImageUrl = codeUrl;
            GlideLoader.getInstance().loadUrl(activity, codeUrl, mCodeImg);
        }
    }

    private void initListeners() {
        mTopBar.setToolBarLeftListener(v -> onBackClick(v));

        addInputWatcher(mWXNoEdt);
        addInputWatcher(mNameEdt);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void addInputWatcher(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only text that isn't blank triggers the re-check of the commit button.
                if (!CommonUtils.isBlank(s.toString())) {
                    updateCommitEnabled();
                }
            }
        });
        // Returning true consumes the editor action. With no key event, as for an IME action
        // button, the action is always consumed; otherwise only Enter is consumed.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (event == null) {
                return true;
            }
            return event.getKeyCode()== KeyEvent.KEYCODE_ENTER;
        });
    }

    /**
     * The button is enabled only when both trimmed fields are non-blank. The code image is not
     * considered here; validateInput checks it on commit.
     */
    private void updateCommitEnabled() {
        String wxNo = mWXNoEdt.getText().toString().trim();
        String name = mNameEdt.getText().toString().trim();
        if (CommonUtils.isBlank(wxNo)
                || CommonUtils.isBlank(name)) {
            mCommitTv.setEnabled(false);
        } else {
            mCommitTv.setEnabled(true);
        }
    }

    /**
     * The checks run in the order number, name, image, and only the first missing item is toasted.
     * The trimmed values are stored only when all three pass.
     */
    private boolean validateInput() {
        String wxNo = mWXNoEdt.getText().toString().trim();
        String name = mNameEdt.getText().toString().trim();
        if (CommonUtils.isBlank(wxNo)) {
            showToast(ResourceUtils.getString(R.string.please_input_weixin_no));
            return false;
        }

        if (CommonUtils.isBlank(name)) {
            showToast(ResourceUtils.getString(R.string.please_input_name));
            return false;
        }

        if (CommonUtils.isBlank(codeImageUrl)) {
            showToast(ResourceUtils.getString(R.string.wx_code_hint));
            return false;
        }

        weixinNo = wxNo;
        accountName = name;
        return true;
    }

    @Override
    public int getFlags() {
        // Requests event bus handling, which the @Subscribe method below needs to receive
        // LoginExpiredEvent.
        return FLAG_EVENT_BUS;
    }

    @Override
    public void onBindError(String msg) {
        // A request error only clears loading here, and no message is shown.
        tipHelper.hideLoading();
    }

    @Override
    public void showBindFailure(String msg) {
        showToast(msg);
    }

    @Override
    public void onBindSuccess(EmptyEntity result) {
        // BindPayTypeResult is posted for other subscribers before this screen closes. The update
        // success callback below does the same.
        EventBus.getDefault().post(new BindPayTypeResult());
        activity.finish();
    }

    @Override
    public void hideLoadingAfterBind() {
        tipHelper.hideLoading();
    }

    @Override
    public void onUpdateSuccess(EmptyEntity result) {
        EventBus.getDefault().post(new BindPayTypeResult());
        activity.finish();
    }

    @Override
    public void onUpdateError(String msg) {
        tipHelper.hideLoading();
    }

    @Override
    public void hideLoadingAfterUpdate() {
        tipHelper.hideLoading();
    }

    @Override
    public void showUpdateFailure(String msg) {
        showToast(msg);
    }

    @OnClick(R.id.img_code)
    public void onImageClick() {
        // Asks for one media item and uses only the first returned path. A blank path keeps the
        // previous image.
        requestMedia(1, new MediaCallback() {
            @Override
            public void onResult(List<String> result) {
                String path = result.get(0);
                if (!CommonUtils.isBlank(path)) {
                    // Storing a local path here makes submitWithCode upload it on the next commit.
                    codeImageUrl = path;
                    GlideLoader.getInstance().loadUrl(activity, codeImageUrl, mCodeImg);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Any LoginExpiredEvent received while subscribed closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginExpiredEvent model) {
        activity.finish();
    }

    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        if (validateInput()) {
            // Loading is shown before the submit, and the presenter's callbacks hide it when the
            // upload or request finishes.
            tipHelper.showLoading(true);
            cardRequest.setBankAccount(weixinNo);
            cardRequest.setUserName(accountName);
            // The same name fills both userName and nickName. fillExistingCard later reads it back
            // from nickName.
            cardRequest.setNickName(accountName);
            if (isEditing) {
                // Edit mode passes the existing card's id. A new card passes null, which the
                // upload path turns into a bind.
                String id = existingCard.getId();
                presenter.submitWithCode(id, cardRequest, codeImageUrl);
            } else {
                presenter.submitWithCode(null, cardRequest, codeImageUrl);
            }
        }
    }
}
