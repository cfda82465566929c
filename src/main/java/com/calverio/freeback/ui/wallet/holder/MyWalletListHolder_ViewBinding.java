/*
 * Fills and clears the five TextView fields of MyWalletListHolder. The constructor looks up each
 * view by id under the row view and casts it to TextView; ButterKnife throws if any view is
 * missing or has another type. unbind nulls the fields again.
 */
package com.calverio.freeback.ui.wallet.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calverio.freeback.R;

public class MyWalletListHolder_ViewBinding implements Unbinder {
  private MyWalletListHolder target;

  @UiThread
  public MyWalletListHolder_ViewBinding(MyWalletListHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.incomeTv = Utils.findRequiredViewAsType(source, R.id.income_tv, "field 'incomeTv'", TextView.class);
    target.incomeStatusTv = Utils.findRequiredViewAsType(source, R.id.income_status_tv, "field 'incomeStatusTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletListHolder target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared on the holder taken from the local copy, because this.target is
    // already null by this point.
    target.titleTv = null;
    target.typeTv = null;
    target.timeTv = null;
    target.incomeTv = null;
    target.incomeStatusTv = null;
  }
}
