/*
 * Connects AddPayActivity's three layout views to its fields, and disconnects them again. The
 * constructor looks up each id in source and casts it to the field's type, failing if the view is
 * missing or of another type. unbind nulls the fields and the stored target, so a second unbind
 * throws IllegalStateException.
 */
package com.calverio.freeback.ui.wallet.bank;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calverio.freeback.R;

public class AddPayActivity_ViewBinding implements Unbinder {
  private AddPayActivity target;

  @UiThread
  public AddPayActivity_ViewBinding(AddPayActivity target, View source) {
    this.target = target;

    target.llFirst = Utils.findRequiredViewAsType(source, R.id.ll_first, "field 'llFirst'", LinearLayout.class);
    target.llSecond = Utils.findRequiredViewAsType(source, R.id.ll_second, "field 'llSecond'", LinearLayout.class);
    target.llContext = Utils.findRequiredViewAsType(source, R.id.pay_type_context_ll, "field 'llContext'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llFirst = null;
    target.llSecond = null;
    target.llContext = null;
  }
}
