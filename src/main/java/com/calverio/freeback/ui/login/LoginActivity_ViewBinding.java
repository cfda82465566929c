/*
 * Connects the view fields of LoginActivity to the views in its layout, and later disconnects
 * them. The constructor looks up each id in the source view and assigns it to its field, failing
 * if a view is absent or of another type. unbind then sets every one of those fields back to null.
 */
package com.calverio.freeback.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.calverio.freeback.R;
import com.calverio.freeback.widget.ThirdPartyLoginView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.mEmailEdt = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEmailEdt'", EditText.class);
    target.mPWEdt = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPWEdt'", EditText.class);
    target.mShowPwImg = Utils.findRequiredViewAsType(source, R.id.iv_show_pw, "field 'mShowPwImg'", ImageView.class);
    target.mSkvLoading = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mSkvLoading'", SpinKitView.class);
    target.mTPL = Utils.findRequiredViewAsType(source, R.id.tpl, "field 'mTPL'", ThirdPartyLoginView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target before the fields means a second unbind call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmailEdt = null;
    target.mPWEdt = null;
    target.mShowPwImg = null;
    target.mSkvLoading = null;
    target.mTPL = null;
  }
}
