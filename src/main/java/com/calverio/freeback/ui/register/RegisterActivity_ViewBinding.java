/*
 * Wires the register screen's view fields to the inflated layout and clears them on unbind. Each
 * id is looked up in the source view and cast to the field's type. A missing view or a wrong type
 * fails at once, and the error names the quoted field.
 */
package com.calverio.freeback.ui.register;

import android.view.View;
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
import com.calverio.freeback.widget.ThirdPartyLoginView;

/**
 * Holds the activity only between construction and unbind; a null target means the binding was
 * cleared.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
        this.target = target;

        target.mLayout = Utils.findRequiredViewAsType(source, R.id.cl_register, "field 'mLayout'", LinearLayout.class);
        target.mEmailEdt = Utils.findRequiredViewAsType(source, R.id.email_register_edt, "field 'mEmailEdt'", EditText.class);
        target.mImgCodeEdt = Utils.findRequiredViewAsType(source, R.id.img_code_register_edt, "field 'mImgCodeEdt'", EditText.class);
        target.mImgCodeImg = Utils.findRequiredViewAsType(source, R.id.img_code_register_img, "field 'mImgCodeImg'", ImageView.class);
        target.mCodeEdt = Utils.findRequiredViewAsType(source, R.id.code_register_edt, "field 'mCodeEdt'", EditText.class);
        target.mGetCodeTv = Utils.findRequiredViewAsType(source, R.id.get_code_register_tv, "field 'mGetCodeTv'", TextView.class);
        target.mSubmitTv = Utils.findRequiredViewAsType(source, R.id.submit_tv_register, "field 'mSubmitTv'", TextView.class);
        target.mSkvLoading = Utils.findRequiredViewAsType(source, R.id.skv_loading, "field 'mSkvLoading'", SpinKitView.class);
        target.mTPL = Utils.findRequiredViewAsType(source, R.id.rootView_register, "field 'mTPL'", ThirdPartyLoginView.class);
    }

    /**
     * Clears the target before nulling the fields, so calling unbind twice throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayout = null;
        target.mEmailEdt = null;
        target.mImgCodeEdt = null;
        target.mImgCodeImg = null;
        target.mCodeEdt = null;
        target.mGetCodeTv = null;
        target.mSubmitTv = null;
        target.mSkvLoading = null;
        target.mTPL = null;
    }
}
