/*
 * Wires BindBankCardActivity to its inflated layout. The constructor finds each annotated view by
 * id and stores it, cast, in the matching activity field. Only the commit view gets a debounced
 * click listener, which forwards to onViewClicked. unbind clears those fields, detaches that
 * listener and may run only once.
 */
package com.calverio.freeback.ui.wallet.bank.bind;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calverio.freeback.R;
import com.calverio.lib.widget.AppToolBar;

public class BindBankCardActivity_ViewBinding implements Unbinder {
  private BindBankCardActivity target;

  private View commitView;

  @UiThread
  public BindBankCardActivity_ViewBinding(final BindBankCardActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or its view is not of the given
    // class, and names the field in the error.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.bank_top_bar, "field 'mTopBar'", AppToolBar.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.bank_bind_root, "field 'mLayout'", LinearLayout.class);
    target.mPersonEdt = Utils.findRequiredViewAsType(source, R.id.pay_person_edit, "field 'mPersonEdt'", EditText.class);
    target.mNameEdt = Utils.findRequiredViewAsType(source, R.id.bank_name_edit, "field 'mNameEdt'", EditText.class);
    target.mNumEdt = Utils.findRequiredViewAsType(source, R.id.card_num_edit, "field 'mNumEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bank_pay_btn_txt, "field 'mCommitTv' and method 'onViewClicked'");
    target.mCommitTv = Utils.castView(view, R.id.bank_pay_btn_txt, "field 'mCommitTv'", TextView.class);
    // Kept so unbind can still detach the listener after the activity's own field has been nulled.
    commitView = view;
    // The debouncing listener drops a click that comes right after a handled one, so a quick
    // double tap submits only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindBankCardActivity target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mLayout = null;
    target.mPersonEdt = null;
    target.mNameEdt = null;
    target.mNumEdt = null;
    target.mCommitTv = null;

    commitView.setOnClickListener(null);
    commitView = null;
  }
}
