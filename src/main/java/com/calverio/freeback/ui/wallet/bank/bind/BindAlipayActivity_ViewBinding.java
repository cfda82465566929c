/*
 * Wires BindAlipayActivity to its inflated layout. The constructor looks up each annotated view by
 * id, casts it into the matching activity field and attaches debounced click listeners to the
 * image and commit views. unbind reverses all of this, and the two click views are kept in fields
 * so their listeners can still be detached after the activity fields are cleared.
 */
package com.calverio.freeback.ui.wallet.bank.bind;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calverio.freeback.R;
import com.calverio.lib.widget.AppToolBar;

public class BindAlipayActivity_ViewBinding implements Unbinder {
  private BindAlipayActivity target;

  private View codeImgView;

  private View commitView;

  @UiThread
  public BindAlipayActivity_ViewBinding(final BindAlipayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong class; the
    // quoted string names the field in that error.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", AppToolBar.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.bind_root, "field 'mLayout'", LinearLayout.class);
    target.mTipTv = Utils.findRequiredViewAsType(source, R.id.error_txt, "field 'mTipTv'", TextView.class);
    target.mNameEdt = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'mNameEdt'", EditText.class);
    target.mPhoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'mPhoneEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pay_code, "field 'mCodeImg' and method 'onImageClick'");
    target.mCodeImg = Utils.castView(view, R.id.pay_code, "field 'mCodeImg'", ImageView.class);
    codeImgView = view;
    // The debouncing listener drops clicks that arrive right after a handled one, so a fast double
    // tap opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_btn_txt, "field 'mCommitTv' and method 'onViewClicked'");
    target.mCommitTv = Utils.castView(view, R.id.pay_btn_txt, "field 'mCommitTv'", TextView.class);
    commitView = view;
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
    BindAlipayActivity target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mLayout = null;
    target.mTipTv = null;
    target.mNameEdt = null;
    target.mPhoneEdt = null;
    target.mCodeImg = null;
    target.mCommitTv = null;

    // The listeners are removed through the saved views because the activity's own fields were
    // nulled just above.
    codeImgView.setOnClickListener(null);
    codeImgView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
