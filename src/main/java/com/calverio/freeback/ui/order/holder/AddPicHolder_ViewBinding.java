/*
 * Wires AddPicHolder's two image views from the item view. The constructor looks up each required
 * view by id, casts it into the holder's field and sends its clicks through a debouncing listener
 * to onViewClicked. unbind reverses this and may run only once.
 */
package com.calverio.freeback.ui.order.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calverio.freeback.R;

public class AddPicHolder_ViewBinding implements Unbinder {
  private AddPicHolder target;

  /**
   * Kept so unbind can still detach the click listener after the holder's field has been cleared.
   */
  private View imgView;

  private View closeView;

  @UiThread
  public AddPicHolder_ViewBinding(final AddPicHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mImg, "field 'mImg' and method 'onViewClicked'");
    target.mImg = Utils.castView(view, R.id.mImg, "field 'mImg'", ImageView.class);
    imgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mClose, "field 'mClose' and method 'onViewClicked'");
    target.mClose = Utils.castView(view, R.id.mClose, "field 'mClose'", ImageView.class);
    closeView = view;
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
    AddPicHolder target = this.target;
    // A second unbind call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mClose = null;

    imgView.setOnClickListener(null);
    imgView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
