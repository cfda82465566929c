/*
 * Connects ForgotPwActivity's annotated view fields to the views in its inflated layout. The
 * constructor looks up each id in source and assigns the view to the matching field. unbind clears
 * the target and all those fields, and it may be called only once.
 */
package com.calverio.freeback.ui.resetpw;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.calverio.freeback.R;

public class ForgotPwActivity_ViewBinding implements Unbinder {
  private ForgotPwActivity target;

  @UiThread
  public ForgotPwActivity_ViewBinding(ForgotPwActivity target, View source) {
    this.target = target;

    // The lookup fails with an exception when the id is missing or the view has a different type;
    // the quoted field name is used in that error.
    target.mEmailEdt = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'mEmailEdt'", EditText.class);
    target.mImgCodeEdt = Utils.findRequiredViewAsType(source, R.id.etImgCode, "field 'mImgCodeEdt'", EditText.class);
    target.mImgCodeImg = Utils.findRequiredViewAsType(source, R.id.imgCode, "field 'mImgCodeImg'", ImageView.class);
    target.mCodeEdt = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'mCodeEdt'", EditText.class);
    target.mGetCodeTv = Utils.findRequiredViewAsType(source, R.id.btnGetCode, "field 'mGetCodeTv'", TextView.class);
    target.mSubmitTv = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'mSubmitTv'", TextView.class);
    target.mSkvLoading = Utils.findRequiredViewAsType(source, R.id.skv_loading, "field 'mSkvLoading'", SpinKitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPwActivity target = this.target;
    // A second unbind throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released, and it is why the countdown callbacks check
    // mGetCodeTv for null.
    target.mEmailEdt = null;
    target.mImgCodeEdt = null;
    target.mImgCodeImg = null;
    target.mCodeEdt = null;
    target.mGetCodeTv = null;
    target.mSubmitTv = null;
    target.mSkvLoading = null;
  }
}
