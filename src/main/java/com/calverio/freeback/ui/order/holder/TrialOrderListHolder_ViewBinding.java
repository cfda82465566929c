/*
 * Connects TrialOrderListHolder to its item view. The constructor resolves each required view by
 * id into the holder's fields, failing on a missing id. It gives doingTv and buttonTv debouncing
 * click listeners, and both call onViewClicked. unbind clears the fields and those two listeners
 * and may run only once.
 */
package com.calverio.freeback.ui.order.holder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calverio.freeback.R;

public class TrialOrderListHolder_ViewBinding implements Unbinder {
  private TrialOrderListHolder target;

  /**
   * Stored apart from the holder's field so the listener can still be removed after unbind nulls
   * target.doingTv.
   */
  private View doingView;

  /**
   * buttonTv has no holder field, only a click handler, so this is the only reference kept to it.
   */
  private View buttonView;

  @UiThread
  public TrialOrderListHolder_ViewBinding(final TrialOrderListHolder target, View source) {
    this.target = target;

    View view;
    target.orderImg = Utils.findRequiredViewAsType(source, R.id.orderImg, "field 'orderImg'", AppCompatImageView.class);
    target.goodSourceImg = Utils.findRequiredViewAsType(source, R.id.goodSourceImg, "field 'goodSourceImg'", AppCompatImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", AppCompatTextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'priceTv'", AppCompatTextView.class);
    target.soldTimeTv = Utils.findRequiredViewAsType(source, R.id.soldTimeTv, "field 'soldTimeTv'", AppCompatTextView.class);
    target.cashBackTv = Utils.findRequiredViewAsType(source, R.id.cashBackTv, "field 'cashBackTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.doingTv, "field 'doingTv' and method 'onViewClicked'");
    target.doingTv = Utils.castView(view, R.id.doingTv, "field 'doingTv'", AppCompatTextView.class);
    doingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.statusTv, "field 'statusTv'", AppCompatTextView.class);
    // The description names only the method, since this view is looked up solely to attach the
    // click listener.
    view = Utils.findRequiredView(source, R.id.buttonTv, "method 'onViewClicked'");
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrialOrderListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind hit the exception above instead of
    // touching nulled references.
    this.target = null;

    target.orderImg = null;
    target.goodSourceImg = null;
    target.titleTv = null;
    target.priceTv = null;
    target.soldTimeTv = null;
    target.cashBackTv = null;
    target.doingTv = null;
    target.statusTv = null;

    doingView.setOnClickListener(null);
    doingView = null;
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
