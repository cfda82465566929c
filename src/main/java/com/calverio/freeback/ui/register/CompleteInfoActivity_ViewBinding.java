/*
 * Wires the activity's view fields to the inflated layout and clears them on unbind. The
 * constructor looks up each id in the source view and casts it to the field's type. A missing view
 * or a wrong type fails at once, and the error names the quoted field. unbind may be called only
 * once per binding.
 */
package com.calverio.freeback.ui.register;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.calverio.freeback.R;

/**
 * Holds the activity only between construction and unbind; a null target marks the binding as
 * cleared.
 */
public class CompleteInfoActivity_ViewBinding implements Unbinder {
    private CompleteInfoActivity target;

    @UiThread
    public CompleteInfoActivity_ViewBinding(CompleteInfoActivity target, View source) {
        this.target = target;

        target.mLayout = Utils.findRequiredViewAsType(source, R.id.phone_complete_info_layout, "field 'mLayout'", LinearLayout.class);
        target.mUserNameEdt = Utils.findRequiredViewAsType(source, R.id.username_complete_info_edt, "field 'mUserNameEdt'", EditText.class);
        target.mPhoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_complete_info_edt, "field 'mPhoneEdt'", EditText.class);
        target.mPWEdt = Utils.findRequiredViewAsType(source, R.id.pw_complete_info_edt, "field 'mPWEdt'", EditText.class);
        target.mPWInvite = Utils.findRequiredViewAsType(source, R.id.pw_invite_complete_info_edt, "field 'mPWInvite'", EditText.class);
        target.mShowPwImg = Utils.findRequiredViewAsType(source, R.id.show_pw_complete_info_img, "field 'mShowPwImg'", ImageView.class);
        target.mSubmitTv = Utils.findRequiredViewAsType(source, R.id.submit_tv_complete_info, "field 'mSubmitTv'", TextView.class);
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.agreement_complete_info_ckb, "field 'mCheckBox'", CheckBox.class);
        target.mSkvLoading = Utils.findRequiredViewAsType(source, R.id.skv_loading, "field 'mSkvLoading'", SpinKitView.class);
        target.ivFlag = Utils.findRequiredViewAsType(source, R.id.flag_iv, "field 'ivFlag'", ImageView.class);
        target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'tvCountryCode'", TextView.class);
    }

    /**
     * Drops the target reference first, then nulls every bound field, so a second call throws
     * instead of touching the views again.
     */
    @Override
    @CallSuper
    public void unbind() {
        CompleteInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayout = null;
        target.mUserNameEdt = null;
        target.mPhoneEdt = null;
        target.mPWEdt = null;
        target.mPWInvite = null;
        target.mShowPwImg = null;
        target.mSubmitTv = null;
        target.mCheckBox = null;
        target.mSkvLoading = null;
        target.ivFlag = null;
        target.tvCountryCode = null;
    }
}
