/*
 * Connects AddPayTypeActivity's toolbar, content layout and three add rows to its fields, and
 * wires each row's clicks to onViewClicked. Each row view is also kept in a field of this class,
 * because unbind needs the view itself to remove its listener after the target's fields are
 * nulled. A missing view or wrong type fails in the constructor, and a second unbind throws
 * IllegalStateException.
 */
package com.calverio.freeback.ui.wallet.bank;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calverio.freeback.R;
import com.calverio.freeback.widget.DrawableCenterTextView;
import com.calverio.lib.widget.AppToolBar;

public class AddPayTypeActivity_ViewBinding implements Unbinder {
  private AddPayTypeActivity target;

  private View addBankView;

  private View addAlipayView;

  private View addWeChatView;

  @UiThread
  public AddPayTypeActivity_ViewBinding(final AddPayTypeActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", AppToolBar.class);
    target.mContextLayout = Utils.findRequiredViewAsType(source, R.id.act_add_pay_type_context_ll, "field 'mContextLayout'", LinearLayout.class);
    // The description names both the field and the method, and appears in the error when the view
    // is missing.
    view = Utils.findRequiredView(source, R.id.tv_add_bank, "field 'mAddBankTv' and method 'onViewClicked'");
    target.mAddBankTv = Utils.castView(view, R.id.tv_add_bank, "field 'mAddBankTv'", DrawableCenterTextView.class);
    addBankView = view;
    // Clicks go through ButterKnife's DebouncingOnClickListener before reaching onViewClicked,
    // which also runs its own isNotFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_alipay, "field 'mAddAlipayTv' and method 'onViewClicked'");
    target.mAddAlipayTv = Utils.castView(view, R.id.tv_add_alipay, "field 'mAddAlipayTv'", DrawableCenterTextView.class);
    addAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_weixin, "field 'mAddWeiXinTv' and method 'onViewClicked'");
    target.mAddWeiXinTv = Utils.castView(view, R.id.tv_add_weixin, "field 'mAddWeiXinTv'", DrawableCenterTextView.class);
    addWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPayTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.mTopBar = null;
    target.mContextLayout = null;
    target.mAddBankTv = null;
    target.mAddAlipayTv = null;
    target.mAddWeiXinTv = null;

    // The anonymous listeners capture the activity, so removing them stops these views from
    // referencing it.
    addBankView.setOnClickListener(null);
    addBankView = null;
    addAlipayView.setOnClickListener(null);
    addAlipayView = null;
    addWeChatView.setOnClickListener(null);
    addWeChatView = null;
  }
}
