/*
 * Looks up the detail activity's toolbar, tab layout and view pager by id, and clears those fields
 * again on unbind.
 */
package com.calverio.freeback.ui.promote.detail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.calverio.freeback.R;
import com.calverio.lib.widget.AppToolBar;

public class RevenueDetailActivity_ViewBinding implements Unbinder {
  private RevenueDetailActivity activity;

  @UiThread
  public RevenueDetailActivity_ViewBinding(RevenueDetailActivity activity, View source) {
    this.activity = activity;

    // A missing view, or one of another type, makes findRequiredViewAsType throw here at bind
    // time.
    activity.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", AppToolBar.class);
    activity.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    activity.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RevenueDetailActivity target = this.activity;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the reference first makes a repeated unbind throw at the check above.
    this.activity = null;

    target.toolBar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
