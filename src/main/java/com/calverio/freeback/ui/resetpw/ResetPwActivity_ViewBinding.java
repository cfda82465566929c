/*
 * Connects ResetPwActivity's annotated view fields to the views in its inflated layout. The
 * constructor looks up each id in source and assigns the view. unbind clears the target and every
 * field, and a second call throws.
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

public class ResetPwActivity_ViewBinding implements Unbinder {
  private ResetPwActivity target;

  @UiThread
  public ResetPwActivity_ViewBinding(ResetPwActivity target, View source) {
    this.target = target;

    // The lookup fails with an exception when the id is missing or has the wrong type, and the
    // quoted field name appears in that error.
    target.mPwEdt1 = Utils.findRequiredViewAsType(source, R.id.etPw1, "field 'mPwEdt1'", EditText.class);
    target.mPwEdt2 = Utils.findRequiredViewAsType(source, R.id.etPw2, "field 'mPwEdt2'", EditText.class);
    target.mShowPwImg1 = Utils.findRequiredViewAsType(source, R.id.imgPw1, "field 'mShowPwImg1'", ImageView.class);
    target.mShowPwImg2 = Utils.findRequiredViewAsType(source, R.id.imgPw2, "field 'mShowPwImg2'", ImageView.class);
    target.mSubmitTv = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'mSubmitTv'", TextView.class);
    target.mSkvLoading = Utils.findRequiredViewAsType(source, R.id.skv_loading, "field 'mSkvLoading'", SpinKitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPwActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so any later use of them would fail.
    target.mPwEdt1 = null;
    target.mPwEdt2 = null;
    target.mShowPwImg1 = null;
    target.mShowPwImg2 = null;
    target.mSubmitTv = null;
    target.mSkvLoading = null;
  }
}
