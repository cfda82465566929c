/*
 * Connects TeamActivity's annotated view fields to the views in a source view. The constructor
 * looks up each id and requires the view to exist with the expected type. unbind sets every one of
 * those fields back to null and can be called only once.
 */
package com.calverio.freeback.ui.promote.team;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.calverio.freeback.R;

public class TeamActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. Once it is null, the bindings count as cleared.
   */
  private TeamActivity target;

  @UiThread
  public TeamActivity_ViewBinding(TeamActivity target, View source) {
    this.target = target;

    // The "field '...'" string names the field in the error that is raised when the view is
    // missing or has the wrong type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.tvValA = Utils.findRequiredViewAsType(source, R.id.tv_val_a, "field 'tvValA'", AppCompatTextView.class);
    target.tvValB = Utils.findRequiredViewAsType(source, R.id.tv_val_b, "field 'tvValB'", AppCompatTextView.class);
    target.tvValCount = Utils.findRequiredViewAsType(source, R.id.tv_val_count, "field 'tvValCount'", AppCompatTextView.class);
    target.tvValYesterday = Utils.findRequiredViewAsType(source, R.id.tv_val_yesterday, "field 'tvValYesterday'", AppCompatTextView.class);
    // The id tv_val_mouth fills the field tvValMonth, so the id and the field name do not match.
    target.tvValMonth = Utils.findRequiredViewAsType(source, R.id.tv_val_mouth, "field 'tvValMonth'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so a second unbind call fails at the null check
    // above.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.coordinator = null;
    target.tvValA = null;
    target.tvValB = null;
    target.tvValCount = null;
    target.tvValYesterday = null;
    target.tvValMonth = null;
  }
}
