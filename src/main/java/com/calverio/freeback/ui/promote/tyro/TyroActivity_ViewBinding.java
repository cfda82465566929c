/*
 * Butter Knife binding for TyroActivity: the constructor looks up R.id.rv and R.id.swipe in source
 * and assigns them to the activity's fields, failing if either is missing or of the wrong type.
 * unbind clears both fields and the stored target, so a second call throws IllegalStateException.
 */
package com.calverio.freeback.ui.promote.tyro;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calverio.freeback.R;
import com.calverio.lib.widget.EmptyRecyclerView;

public class TyroActivity_ViewBinding implements Unbinder {
  private TyroActivity target;

  @UiThread
  public TyroActivity_ViewBinding(TyroActivity target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", EmptyRecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TyroActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.swipe = null;
  }
}
