/*
 * ButterKnife view binding for SettingActivity. The constructor looks up each required view in the
 * source view by id, checks its type and assigns it to the activity's package-private field.
 * unbind clears those fields again.
 */
package com.calverio.freeback.ui.account;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.calverio.freeback.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type; the quoted
    // field name appears in that error.
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolBarTitle'", AppCompatTextView.class);
    target.btnCountry = Utils.findRequiredViewAsType(source, R.id.btn_country, "field 'btnCountry'", AppCompatTextView.class);
    target.btnLan = Utils.findRequiredViewAsType(source, R.id.btn_lan, "field 'btnLan'", AppCompatTextView.class);
    target.btnLogout = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'btnLogout'", AppCompatTextView.class);
    target.skView = Utils.findRequiredViewAsType(source, R.id.sk_view, "field 'skView'", SpinKitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind fails fast with IllegalStateException, because the first call sets target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarTitle = null;
    target.btnCountry = null;
    target.btnLan = null;
    target.btnLogout = null;
    target.skView = null;
  }
}
