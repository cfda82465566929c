/*
 * ButterKnife view binding for SettingSelectActivity. The constructor fills the recycler view,
 * swipe layout and toolbar fields from the source view, and it fails when an id is missing or a
 * view has the wrong type. unbind clears these fields.
 */
package com.calverio.freeback.ui.account;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calverio.freeback.R;
import com.calverio.lib.widget.AppToolBar;
import com.calverio.lib.widget.EmptyRecyclerView;

public class SettingSelectActivity_ViewBinding implements Unbinder {
  private SettingSelectActivity target;

  @UiThread
  public SettingSelectActivity_ViewBinding(SettingSelectActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", EmptyRecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.appToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'appToolBar'", AppToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingSelectActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipe = null;
    target.appToolBar = null;
  }
}
