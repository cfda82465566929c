/*
 * Shows the invite screen: it fetches the invite configuration and the settled revenue list
 * through RevenueApi, fills in the earnings, success count, invite code, level percentages and
 * rule text, and lets the user copy the code or share a link through a share-select dialog and
 * then the Facebook ShareDialog. initView binds listeners, shows the login-dependent placeholders,
 * then either binds an already-held settingEntity or calls reloadAll to fetch both. The settings
 * response goes through handleSettingResponse into bindSettingEntity, which stores settingEntity;
 * the share and copy actions later read it. The invite button runs checkLoginAndShare, which loads
 * the settings with autoShare set when they are missing, so the dialog opens once they arrive.
 * Share results reach the Facebook callback only because onActivityResult forwards them to
 * callbackManager.
 */
package com.calverio.freeback.ui.invite;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.calverio.freeback.R;
import com.calverio.freeback.util.UserSession;
import com.calverio.freeback.manager.api.RevenueApi;
import com.calverio.freeback.model.bean.RevenueDetailEntity;
import com.calverio.freeback.model.bean.SWrapper;
import com.calverio.freeback.model.data.LoginInfo;
import com.calverio.freeback.ui.dialog.ShareSelectDialogFragment;
import com.calverio.freeback.ui.unlogin.UnLoginActivity;
import com.calverio.freeback.widget.DebouncedClickListener;
import com.calverio.freeback.widget.LevelConstraintLayout;
import com.calverio.lib.analytics.AnalyticsTracker;
import com.calverio.lib.base.BaseApplication;
import com.calverio.lib.base.BaseFragment;
import com.calverio.lib.base.RxPresenter;
import com.calverio.lib.common.ApiObserver;
import com.calverio.lib.common.CommonUtils;
import com.calverio.lib.common.ErrorObserver;
import com.calverio.lib.common.MiscUtils;
import com.calverio.lib.common.ResourceUtils;
import com.calverio.lib.common.ResponseChecker;
import com.calverio.lib.entity.CountryEnum;
import com.calverio.lib.entity.InviteSettingEntity;
import com.calverio.lib.locale.LanguageUtils;
import com.calverio.lib.widget.tips.TipsDisplay;
import com.calverio.lib.widget.tips.TipsHelper;
import com.calverio.lib.widget.toast.ToastUtils;

import java.text.MessageFormat;
import java.util.List;

public class InviteFragment extends BaseFragment {
    @BindView(R.id.ll_invite)
    LinearLayout llInvite;
    @BindView(R.id.tv_invite)
    AppCompatTextView tvInvite;
    @BindView(R.id.tv_invite_amount)
    AppCompatTextView tvInviteAmount;
    @BindView(R.id.tv_invite_success)
    AppCompatTextView tvInviteSuccess;
    @BindView(R.id.tv_code_label)
    AppCompatTextView tvCodeLabel;
    @BindView(R.id.cl_levela)
    LevelConstraintLayout clLevela;
    @BindView(R.id.cl_levelb)
    LevelConstraintLayout clLevelb;
    @BindView(R.id.tv_invite_tips)
    AppCompatTextView tvInviteTips;
    @BindView(R.id.tv_invite_rule)
    AppCompatTextView tvInviteRule;
    @BindView(R.id.tv_copy)
    AppCompatTextView tvCopy;
    @BindView(R.id.v_top)
    View vTop;
    @BindView(R.id.flipper)
    AdapterViewFlipper flipper;
    @BindView(R.id.v_copy)
    View vCopy;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.container)
    ViewGroup vgContainer;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    /**
     * Stays null until a non-empty revenue response arrives; onRefresh uses this null check to
     * decide whether to fetch the list again.
     */
    private RevenueAdapter revenueAdapter;

    /**
     * Both are created lazily by initShareDialog on the first shareLink call; onActivityResult
     * skips forwarding while callbackManager is still null.
     */
    private ShareDialog shareDialog;
    private CallbackManager callbackManager;
    /**
     * Built once, from whatever settingEntity holds at the first showShareDialog call; later
     * showings reuse this instance.
     */
    private ShareSelectDialogFragment shareSelectDialog;

    /**
     * Last invite configuration received from the server or injected through setSettingEntity;
     * null means not loaded yet, and checkLoginAndShare and initView branch on that.
     */
    private InviteSettingEntity settingEntity;

    /**
     * Registers toast feedback for the Facebook share result: success and error each show a toast,
     * while a cancel is silent.
     */
    private void initShareDialog() {
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {

            @Override
            public void onSuccess(Sharer.Result result) {
                result.getPostId();
                showToast(ResourceUtils.getString2(R.string.share_success));
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {
                showToast(ResourceUtils.getFormattedString(R.string.share_failed, error.toString()));
            }
        });
    }

    /**
     * A blank code only shows the "empty" toast and logs nothing; otherwise the analytics event is
     * logged before copying, and any exception during the copy, such as getContext() returning
     * null once detached, turns into the "copy failed" toast.
     */
    private void copyToClipboard(String code) {
        if (!CommonUtils.isBlank(code)) {
            AnalyticsTracker.getInstance().logCopyInviteCode();
            try {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", code);
                clipboard.setPrimaryClip(clip);
                showToast(ResourceUtils.getString2(R.string.invite_code_copied));
            } catch (Exception e) {
                showToast(ResourceUtils.getString2(R.string.copy_failed));
            }
        } else {
            showToast(ResourceUtils.getString2(R.string.invite_code_empty));
        }
    }

    /**
     * Null login info opens UnLoginActivity; login info whose isLogin returns false does nothing.
     * A logged-in user gets the dialog at once when settings are cached, or a settings load with
     * autoShare true that opens it after binding.
     */
    private void checkLoginAndShare() {
        Context context = BaseApplication.getAppContext();
        LoginInfo loginInfo = UserSession.getInstance(context).getLoginInfo();
        try {
            if (loginInfo != null) {
                if (loginInfo.isLogin(activity)) {
                    if (settingEntity == null) {
                        loadSettings(true);
                    } else {
                        showShareDialog();
                    }
                }
            } else {
                UnLoginActivity.start(getContext());
            }
        } catch (Exception e) {
            if (getContext() != null) {
                Toast.makeText(getContext().getApplicationContext(), "Share Error!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Null checks let this run from network callbacks that arrive after unbind has cleared the
     * bound views; it stops the pull-to-refresh spinner and hides both tip states.
     */
    private void resetLoadingState() {
        if (swipe != null) {
            swipe.setRefreshing(false);
        }

        if (tipHelper != null) {
            tipHelper.hideLoading();
            tipHelper.hideFailed();
        }
    }

    private void bindListeners() {
        llInvite.setOnClickListener(v -> onInviteButtonClick(v));
        swipe.setOnRefreshListener(() -> onRefresh());
    }

    /**
     * Login counts as valid only when the stored token is non-blank. Logged out, the copy row is
     * hidden and the count and amount show "-" at 30sp. Both branches reset the tips and put the
     * default rule text back, which replaces any server rule shown earlier until settings are
     * bound again.
     */
    private void updateLoginViews() {

        Context context = BaseApplication.getAppContext();
        LoginInfo loginInfo = UserSession.getInstance(context).getLoginInfo();
        if (loginInfo != null && !CommonUtils.isBlank(loginInfo.getToken())) {
            tvInvite.setText(R.string.invite_now);
            vCopy.setVisibility(View.VISIBLE);
        } else {
            tvInvite.setText(R.string.invite_login_first);
            vCopy.setVisibility(View.GONE);
            tvInviteSuccess.setText("-");
            tvInviteAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            tvInviteAmount.setText("-");
        }
        tvInviteTips.setText(MiscUtils.buildMarginText(context, getString(R.string.invite_tips)));
        MiscUtils.setTextOrEmpty(tvInviteRule, MiscUtils.buildMarginText(context, getString(R.string.invite_rule_default)));
    }

    private void onInviteButtonClick(View v) {
        checkLoginAndShare();
    }

    /**
     * Settings are always reloaded, without auto-share; the revenue list is fetched only when no
     * adapter exists yet, so an already populated flipper is not refreshed here.
     */
    private void onRefresh() {
        loadSettings(false);
        if (revenueAdapter == null) {
            loadRevenueList();
        }
    }

    /**
     * No presenter is used; the network calls are made directly from this fragment.
     */
    @Override
    protected RxPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invite;
    }

    /**
     * A null or empty response leaves the flipper and top bar in their current visibility. Each
     * non-empty response replaces the adapter and restarts flipping.
     */
    private void bindRevenueList(SWrapper<List<RevenueDetailEntity>> response) {
        if (response != null && response.getData() != null && response.getData().size() != 0) {
            revenueAdapter = new RevenueAdapter();
            revenueAdapter.revenues = response.getData();
            flipper.setAdapter(revenueAdapter);
            flipper.startFlipping();
            vTop.setVisibility(View.VISIBLE);
            flipper.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only action value 2 from the tips helper triggers a full reload; all other actions are
     * ignored.
     */
    private void onTipsAction(View root, int action) {
        if (action == 2) {
            reloadAll();
        }
    }

    /**
     * The entity is the one captured when the listener was set in bindSettingEntity, so the code
     * copied is that entity's code.
     */
    private void onCopyCodeClick(InviteSettingEntity entity, View v) {
        copyToClipboard(entity.getInvitationCode());
    }

    /**
     * Shares the configured URL with no quote; does nothing if the settings have not loaded.
     */
    private void onShareLinkClick() {
        if (settingEntity != null) {
            shareLink(settingEntity.getShareUrl(), null);
        }
    }

    /**
     * Fills the localized template's {0} with content, then colours a fixed index range that
     * depends on the template length. For a template longer than 15 characters and content "5",
     * the span runs from 8 to 5's length plus 9, that is 8 to 10. For a shorter template it runs
     * from index 6 to the end of the formatted text.
     */
    private CharSequence buildHighlightText(String content) {
        SpannableString highlighted;
        String targetText = getString(R.string.invite_level_reward);
        String result;
        if (targetText.length() > 15) {
            result = MessageFormat.format(targetText, content);
            highlighted = new SpannableString(result);
            highlighted.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5B60")), 8, content.length() + 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            result = MessageFormat.format(targetText, content);
            highlighted = new SpannableString(result);
            highlighted.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5B60")), 6, result.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return highlighted;
    }

    /**
     * Income of zero or less shows as "0". A known currency symbol gives a 16sp highlighted
     * symbol-plus-amount, and an unknown one gives a plain 30sp amount. The level panels, rule
     * text, copy listener and tips are set whether or not the user is logged in.
     */
    private void bindSettingEntity(InviteSettingEntity entity, boolean autoShare) {

        LoginInfo loginInfo = UserSession.getInstance(BaseApplication.getAppContext()).getLoginInfo();

        if (loginInfo != null && !CommonUtils.isBlank(loginInfo.getToken())) {

            String symbol = CountryEnum.code2Symbol(entity.getCountryAbridge());

            String amount;
            if (entity.getTotalIncome() > 0) {
                amount = CommonUtils.formatDouble(entity.getTotalIncome());
            } else {
                amount = "0";
            }
            if (symbol != null) {
                tvInviteAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tvInviteAmount.setText(MiscUtils.buildHighlightedText(symbol, amount));
            } else {
                tvInviteAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                tvInviteAmount.setText(amount);
            }

            tvInviteSuccess.setText(entity.getTotal() + "");
            tvCodeLabel.setText(MessageFormat.format(getString(R.string.my_invite_code), entity.getInvitationCode()));

            tvInvite.setText(R.string.invite_now);
            vCopy.setVisibility(View.VISIBLE);
        } else {
            tvInvite.setText(R.string.invite_login_first);
            vCopy.setVisibility(View.GONE);
            tvInviteSuccess.setText("-");
            tvInviteAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            tvInviteAmount.setText("-");
        }
        // Percentages arrive as fractions: 0.05 × 100.0 gives 5.0, which formatPositiveDouble
        // renders before it goes into the highlighted template.
        clLevela.setContent(buildHighlightText(CommonUtils.formatPositiveDouble(entity.getFirstPercent() * 100.0)));
        clLevelb.setContent(buildHighlightText(CommonUtils.formatPositiveDouble(entity.getSecondPercent() * 100.0)));
        // Language id 1 selects the ZhCn rule text; every other id gets the EnUs text.
        int languageId = LanguageUtils.getLanguageSelect(getActivity());
        if (languageId == 1) {
            MiscUtils.setTextOrEmpty(tvInviteRule, MiscUtils.buildMarginText(BaseApplication.getAppContext(), entity.getRuleZhCn()));
        } else {
            MiscUtils.setTextOrEmpty(tvInviteRule, MiscUtils.buildMarginText(BaseApplication.getAppContext(), entity.getRuleEnUs()));
        }

        // An empty code clears the listener, so the listener from an earlier binding cannot copy
        // an old code; the debounced wrapper limits rapid repeated taps.
        if (!TextUtils.isEmpty(entity.getInvitationCode())) {
            tvCopy.setOnClickListener(new DebouncedClickListener(v -> {
                onCopyCodeClick(entity, v);
            }));
        } else {
            tvCopy.setOnClickListener(null);
        }

        // autoShare is true only on the path started by checkLoginAndShare, so the dialog opens
        // after the views reflect the new settings.
        if (autoShare) {
            showShareDialog();
        }

        tvInviteTips.setText(MiscUtils.buildMarginText(BaseApplication.getAppContext(), getString(R.string.invite_tips)));
    }

    /**
     * A missing response or missing data leaves settingEntity unchanged and falls back to the
     * placeholder views; otherwise the entity is stored first, so share actions triggered from
     * binding can see it.
     */
    private void handleSettingResponse(SWrapper<InviteSettingEntity> response, final boolean autoShare) {
        if (response == null || response.getData() == null) {
            updateLoginViews();
        } else {
            InviteSettingEntity entity = response.getData();
            settingEntity = entity;

            bindSettingEntity(entity, autoShare);
        }
    }

    /**
     * Shows the loading tip and starts both requests together; only the settings callbacks hide
     * the loading state, since the revenue callbacks never touch it.
     */
    private void reloadAll() {
        tipHelper.showLoading(true);
        loadSettings(false);
        loadRevenueList();
    }

    /**
     * Failures and completion are ignored, so on error the flipper simply stays as it was.
     */
    private void loadRevenueList() {
        RevenueApi.getSettledRevenue()
                .as(createAutoDispose())
                .subscribe(new ApiObserver<SWrapper<List<RevenueDetailEntity>>>() {

                    @Override
                    protected void onSuccess(SWrapper<List<RevenueDetailEntity>> response) {
                        bindRevenueList(response);
                    }

                    @Override
                    protected void onFailure(String message) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Every outcome ends in resetLoadingState: a response that ResponseChecker accepts goes to
     * onSuccess; a rejected one shows the server message when non-blank and then goes to
     * onFailure, which shows placeholders and drops autoShare.
     */
    private void loadSettings(final boolean autoShare) {
        RevenueApi.getInviteConfig()
                .as(createAutoDispose())
                .subscribe(new ErrorObserver<SWrapper<InviteSettingEntity>>() {

                    @Override
                    public void onNext(SWrapper<InviteSettingEntity> response) {
                        if (ResponseChecker.checkResponse(response)) {
                            onSuccess(response);
                        } else {
                            if (response != null && !CommonUtils.isBlank(response.getMsg())) {
                                ToastUtils.showText(BaseApplication.getAppContext(), response.getMsg());
                            }
                            onFailure(response.getMsg());
                        }
                    }

                    // Plain helpers called only from onNext, not observer overrides; a failure
                    // binds with autoShare false, so no dialog opens.
                    protected void onFailure(String message) {
                        resetLoadingState();
                        handleSettingResponse(null, false);
                    }

                    protected void onSuccess(SWrapper<InviteSettingEntity> response) {
                        resetLoadingState();
                        handleSettingResponse(response, autoShare);
                    }

                    @Override
                    public void onComplete() {
                        resetLoadingState();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Lets ErrorObserver handle the error first, then clears the spinner and
                        // loading tip.
                        super.onError(e);
                        resetLoadingState();
                    }
                });
    }

    /**
     * Without a fragment manager, for example once the fragment is detached, it shows an "Error!"
     * toast instead of the dialog.
     */
    private void showShareDialog() {
        if (shareSelectDialog == null) {
            shareSelectDialog = ShareSelectDialogFragment.forInvite(settingEntity);
            shareSelectDialog.setShareListener(() -> onShareLinkClick());
        }

        if (getFragmentManager() != null && shareSelectDialog != null) {
            shareSelectDialog.show(getFragmentManager(), null);
        } else {
            if (getContext() != null) {
                ToastUtils.showText(getContext().getApplicationContext(), "Error!");
            }
        }
    }

    /**
     * Installs the tips overlay on the swipe layout and routes its action callbacks to
     * onTipsAction.
     */
    @Override
    protected TipsDisplay createTipHelper() {
        TipsHelper tipsHelper = TipsHelper.install(swipe);
        tipsHelper.setListener((root, action) -> onTipsAction(root, action));
        return tipsHelper;
    }

    /**
     * The placeholder views are set before any data arrives. Settings already held, for example
     * through setSettingEntity, are bound at once without auto-share, and only the revenue list is
     * fetched; otherwise both requests go through reloadAll.
     */
    @Override
    protected void initView(View root) {

        super.initView(root);

        bindListeners();

        updateLoginViews();

        if (settingEntity == null) {
            reloadAll();
        } else {
            bindSettingEntity(settingEntity, false);
            loadRevenueList();
        }
    }

    public static InviteFragment newInstance() {
        return new InviteFragment();
    }

    /**
     * Forwards results to the Facebook callback manager so the share callbacks registered in
     * initShareDialog fire.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Refreshes the login-dependent views each time the fragment becomes visible again, because
     * the login state may have changed while it was hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            updateLoginViews();
        }
    }

    /**
     * Stops any running refresh spinner so it is not left spinning when the screen comes back.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (swipe != null) {
            swipe.setRefreshing(false);
        }
    }

    /**
     * Called before initView, this lets initView skip the settings request; called later, it only
     * affects the share and dialog actions that read settingEntity.
     */
    public void setSettingEntity(InviteSettingEntity settingEntity) {
        this.settingEntity = settingEntity;
    }
    /**
     * 分享链接到 FaceBook
     *
     * @param url   待分享的链接地址
     * @param quote 要一起分享的文本信息
     */
    public void shareLink(String url, String quote) {
        ShareHashtag.Builder builder = new ShareHashtag.Builder();
        builder.setHashtag("#HelloWorld");
        // Builds the link content from the URL and quote; onShareLinkClick passes a null quote.
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(url))
                .setQuote(quote)
                .build();
        // The dialog and its callback are created on first use.
        if (shareDialog == null) {
            initShareDialog();
        }
        shareDialog.show(content);
    }
}
