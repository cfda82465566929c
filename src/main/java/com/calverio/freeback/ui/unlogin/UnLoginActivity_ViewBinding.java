/*
 * Binds and releases the four @BindView fields of UnLoginActivity. The constructor finds each view
 * by id under source and casts it to the field's type, failing if a view is missing or of another
 * type. unbind sets every field back to null and may be called only once per binding.
 */
package com.calverio.freeback.ui.unlogin;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calverio.freeback.R;
import com.calverio.freeback.widget.ThirdPartyLoginView;

public class UnLoginActivity_ViewBinding implements Unbinder {
  private UnLoginActivity target;

  @UiThread
  public UnLoginActivity_ViewBinding(UnLoginActivity target, View source) {
    this.target = target;

    target.mContextLl = Utils.findRequiredViewAsType(source, R.id.context_ll, "field 'mContextLl'", LinearLayout.class);
    target.mTPL = Utils.findRequiredViewAsType(source, R.id.third_ll, "field 'mTPL'", ThirdPartyLoginView.class);
    target.ibSetting = Utils.findRequiredViewAsType(source, R.id.ibSetting, "field 'ibSetting'", AppCompatImageButton.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnLoginActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContextLl = null;
    target.mTPL = null;
    target.ibSetting = null;
    target.ivBack = null;
  }
}
