/*
 * Drives a form with a name, an account number and a collection-code image. Text watchers keep the
 * commit button in step with the two text fields, and validateInput rechecks those fields plus the
 * image path. onViewClicked then copies the values into one BindCardReqDto and hands it to the
 * presenter, and results return through the BindPayView callbacks, which toast, hide the loading
 * overlay or finish. initView runs fillForm before initListeners and creates bindReq once for the
 * page's lifetime.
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

/**
 * Form for binding or editing the "ZFB" payment type. If the launching intent carries a BindCard
 * under AppKeys.BIND_CARD, the form is filled from it and the existing card is updated. Otherwise a
 * new binding is submitted. Either success posts BindPayTypeResult and closes the page.
 */
public class BindAlipayActivity extends BaseActivity implements BindPayView {

    @BindView(R.id.top_bar)
    AppToolBar mTopBar;
    @BindView(R.id.bind_root)
    LinearLayout mLayout;
    @BindView(R.id.error_txt)
    TextView mTipTv;

    @BindView(R.id.name_edit)
    EditText mNameEdt;
    @BindView(R.id.phone_edit)
    EditText mPhoneEdt;
    @BindView(R.id.pay_code)
    ImageView mCodeImg;

    @BindView(R.id.pay_btn_txt)
    TextView mCommitTv;

    /**
     * Copied from the trimmed fields only after validateInput passes; onViewClicked reads them
     * right after.
     */
    private String userName;
    private String phone;
    /**
     * Path of the collection-code image, set either from the passed card in fillForm or from the
     * media picker; validateInput refuses to submit while it is blank.
     */
    private String codeImgUrl;
    /**
     * True only after fillForm has run for a card passed in the intent; it decides whether
     * onViewClicked sends the card's id or null.
     */
    private boolean editMode = false;

    private BindCard bindCard;
    /**
     * Built once in initView with country and type fixed; each click of the commit button
     * overwrites the per-submit fields.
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
                // A blank current field disables the button at once; otherwise both fields are
                // rechecked, since the other one may still be blank.
                if (CommonUtils.isBlank(s.toString())) {
                    mCommitTv.setEnabled(false);
                    return;
                }
                updateCommitButton();
            }
        });

        // Returning true consumes the editor action: always when no key event comes with it, as
        // with an IME action button, and otherwise only for the Enter key.
        v.setOnEditorActionListener((v1, actionId, event) -> {
            if (event == null) return true;
            return event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
        });
    }

    /**
     * 更新确定按钮
     */
    private void updateCommitButton() {
        String name = mNameEdt.getText().toString().trim();
        String num = mPhoneEdt.getText().toString().trim();
        // Enabled only when both trimmed fields hold text; a name of "  " trims to blank and keeps
        // the button disabled.
        if (CommonUtils.isBlank(name)|| CommonUtils.isBlank(num)) {
            mCommitTv.setEnabled(false);
        }else {
            mCommitTv.setEnabled(true);
        }
    }

    /**
     * 校验input
     */
    private boolean validateInput() {
        String name = mNameEdt.getText().toString().trim();
        String num = mPhoneEdt.getText().toString().trim();

        if (CommonUtils.isBlank(name)) {
            showToast(ResourceUtils.getString2(R.string.input_name_ali_hint));
            return false;
        }
        if (CommonUtils.isBlank(num)) {
            showToast(ResourceUtils.getString2(R.string.input_phone_ali_hint));
            return false;
        }
        // The button state ignores the image, so this is the only check on it: a form with both
        // fields filled but no image stops here with a toast.
        if (CommonUtils.isBlank(codeImgUrl)) {
            showToast(ResourceUtils.getString2(R.string.choose_code_hint));
            return false;
        }
        userName = name;
        phone = num;
        return true;
    }

    private void fillForm() {
        // Switches the page to editing the passed card; editMode is never set back to false.
        editMode = true;
        String name = bindCard.getUserName();
        String bankAccount = bindCard.getBankAccount();
        String codeImg = bindCard.getCollectionCodeSrc();

        mNameEdt.setText(name);
        // The card's bank account fills the phone field, which matches onViewClicked sending this
        // one field as both account and phone.
        mPhoneEdt.setText(bankAccount);
        // A blank stored image leaves codeImgUrl unset, so validateInput requires a new image to
        // be picked before an edit can be saved.
        if (!CommonUtils.isBlank(codeImg)){
            codeImgUrl = codeImg;
            GlideLoader.getInstance().loadUrl(activity,codeImg,mCodeImg);
        }
    }

    private void initListeners() {
        mTopBar.setToolBarLeftListener(v -> onBackClick(v));
        addInputWatchers(mNameEdt);
        addInputWatchers(mPhoneEdt);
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
        // Only hides the overlay and does not show msg; failures with text come through
        // showBindFailure.
        tipHelper.hideLoading();
    }

    @Override
    public void onBindSuccess(EmptyEntity entity) {
        // Notifies BindPayTypeResult subscribers and then closes the page; the overlay shown on
        // submit is not hidden first because the page goes away.
        EventBus.getDefault().post(new BindPayTypeResult());
        activity.finish();
    }

    @Override
    public void showUpdateFailure(String msg) {
        showToast(msg);
    }

    @Override
    public void hideLoadingAfterUpdate() {
        tipHelper.hideLoading();
    }

    @Override
    public void onUpdateError(String msg) {
        tipHelper.hideLoading();
    }

    @Override
    public void onUpdateSuccess(EmptyEntity entity) {
        EventBus.getDefault().post(new BindPayTypeResult());
        activity.finish();
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        // The extra is optional; without it bindCard stays null and the page binds a new card.
        if (intent!=null&&intent.hasExtra(AppKeys.BIND_CARD)) {
            bindCard = (BindCard) intent.getSerializableExtra(AppKeys.BIND_CARD);
        }
        // fillForm runs before initListeners, so its setText calls do not pass through the
        // watchers and do not recompute the button state.
        if (bindCard!=null) {
            fillForm();
        }
        bindReq = new BindCardReqDto();
        bindReq.setCountryAbridge(AppApplication.getCountryCode());
        bindReq.setBankType("ZFB");
        initListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_alipay;
    }

    @Override
    protected RxPresenter createPresenter() {
        // The activity is passed both as the host and as the BindPayView; setPresenter is the only
        // place that assigns mPresenter.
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

    @OnClick(R.id.pay_code)
    public void onImageClick(){
        // Asks for one media item and takes the first path from the results; a blank path keeps
        // the previous image.
        requestMedia(1, new MediaCallback() {
            @Override
            public void onResult(List<String> results) {
                String s = results.get(0);
                if (!CommonUtils.isBlank(s)){
                    codeImgUrl = s;
                    GlideLoader.getInstance().loadUrl(activity,codeImgUrl,mCodeImg);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 收到事件后关闭页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginExpiredEvent event){
        // Closes the form whenever a LoginExpiredEvent is delivered on the main thread.
        activity.finish();
    }


    @OnClick(R.id.pay_btn_txt)
    public void onViewClicked() {
        if (validateInput()){
            // Loading is shown before the request; the hide calls in the bind and update callbacks
            // pair with it.
            tipHelper.showLoading(true);
            // The single account field fills both bankAccount and phone, and the name fills both
            // userName and nickName.
            bindReq.setBankAccount(phone);
            bindReq.setPhone(phone);
            bindReq.setUserName(userName);
            bindReq.setNickName(userName);
            // Edit mode sends the existing card's id and a new binding sends null; the image path
            // is passed alongside the request, not inside it.
            if (editMode) {
                String id = bindCard.getId();
                mPresenter.submitWithCode(id, bindReq, codeImgUrl);
            }else {
                mPresenter.submitWithCode(null,bindReq, codeImgUrl);
            }
        }
    }
}
