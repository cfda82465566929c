/*
 * Binds OnTrialHolder's eight views from the item layout and routes clicks on the row container to
 * onViewClicked; unbind reverses both. Every lookup is required, so a layout missing any of these
 * ids fails at construction. The row view is kept in contentView only so that its listener can be
 * removed on unbind.
 */
package com.calverio.freeback.ui.home.holder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calverio.freeback.R;

/**
 * ViewBinding for OnTrialHolder
 */
public class OnTrialHolder_ViewBinding implements Unbinder {
  private OnTrialHolder target;

  private View contentView;

  @UiThread
  public OnTrialHolder_ViewBinding(OnTrialHolder target, View source) {
    this.target = target;

    View view;
    target.goodImg = Utils.findRequiredViewAsType(source, R.id.goodImg, "field 'goodImg'", AppCompatImageView.class);
    target.goodSourceImg = Utils.findRequiredViewAsType(source, R.id.goodSourceImg, "field 'goodSourceImg'", AppCompatImageView.class);
    target.soldOutTv = Utils.findRequiredViewAsType(source, R.id.soldOutTv, "field 'soldOutTv'", AppCompatTextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", AppCompatTextView.class);
    target.soldTimeTv = Utils.findRequiredViewAsType(source, R.id.soldTimeTv, "field 'soldTimeTv'", AppCompatTextView.class);
    target.useTv = Utils.findRequiredViewAsType(source, R.id.useTv, "field 'useTv'", AppCompatTextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.numTv, "field 'numTv'", AppCompatTextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'priceTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.contentLl, "method 'onViewClicked'");
    contentView = view;
    // Debouncing ignores a rapid second tap, so onViewClicked runs once for a quick burst of taps
    // on the row.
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
    OnTrialHolder target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodImg = null;
    target.goodSourceImg = null;
    target.soldOutTv = null;
    target.titleTv = null;
    target.soldTimeTv = null;
    target.useTv = null;
    target.numTv = null;
    target.priceTv = null;

    // Removing the listener breaks the link from the row view back to the holder, so the holder
    // can be collected even if the view stays alive.
    contentView.setOnClickListener(null);
    contentView = null;
  }
}
