/*
 * Fills the toolbar, tab strip and pager fields of TrialOrderListActivity from its layout, failing
 * if an id is missing or belongs to another view type; unbind empties those fields again.
 */
package com.calverio.freeback.ui.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.calverio.freeback.R;
import com.calverio.lib.widget.AppToolBar;

public class TrialOrderListActivity_ViewBinding implements Unbinder {
  private TrialOrderListActivity target;

  @UiThread
  public TrialOrderListActivity_ViewBinding(TrialOrderListActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", AppToolBar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrialOrderListActivity target = this.target;
    // target is nulled before the fields, so a repeated unbind throws rather than clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
