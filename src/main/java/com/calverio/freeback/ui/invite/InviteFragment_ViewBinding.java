/*
 * Butter Knife view binding for InviteFragment: the constructor looks up each bound field's view
 * in the inflated layout by id, and unbind sets them all back to null. A required view that is
 * missing or of the wrong class makes lookup fail, with the quoted field description in the error.
 * Unbinding twice throws IllegalStateException.
 */
package com.calverio.freeback.ui.invite;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calverio.freeback.R;
import com.calverio.freeback.widget.LevelConstraintLayout;

public class InviteFragment_ViewBinding implements Unbinder {
  private InviteFragment target;

  /**
   * Each lookup requires the view to exist; the string argument only names the field in the
   * failure message.
   */
  @UiThread
  public InviteFragment_ViewBinding(InviteFragment target, View source) {
    this.target = target;

    target.llInvite = Utils.findRequiredViewAsType(source, R.id.ll_invite, "field 'llInvite'", LinearLayout.class);
    target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tvInvite'", AppCompatTextView.class);
    target.tvInviteAmount = Utils.findRequiredViewAsType(source, R.id.tv_invite_amount, "field 'tvInviteAmount'", AppCompatTextView.class);
    target.tvInviteSuccess = Utils.findRequiredViewAsType(source, R.id.tv_invite_success, "field 'tvInviteSuccess'", AppCompatTextView.class);
    target.tvCodeLabel = Utils.findRequiredViewAsType(source, R.id.tv_code_label, "field 'tvCodeLabel'", AppCompatTextView.class);
    target.clLevela = Utils.findRequiredViewAsType(source, R.id.cl_levela, "field 'clLevela'", LevelConstraintLayout.class);
    target.clLevelb = Utils.findRequiredViewAsType(source, R.id.cl_levelb, "field 'clLevelb'", LevelConstraintLayout.class);
    target.tvInviteTips = Utils.findRequiredViewAsType(source, R.id.tv_invite_tips, "field 'tvInviteTips'", AppCompatTextView.class);
    target.tvInviteRule = Utils.findRequiredViewAsType(source, R.id.tv_invite_rule, "field 'tvInviteRule'", AppCompatTextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", AppCompatTextView.class);
    // vTop and vCopy are declared as plain View, so they use the lookup without a type cast.
    target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
    target.flipper = Utils.findRequiredViewAsType(source, R.id.flipper, "field 'flipper'", AdapterViewFlipper.class);
    target.vCopy = Utils.findRequiredView(source, R.id.v_copy, "field 'vCopy'");
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    target.vgContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'vgContainer'", ViewGroup.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFragment target = this.target;
    // A second unbind call fails here because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first stops this binding from keeping the fragment alive; the fields
    // are then cleared so the fragment stops holding the old views.
    this.target = null;

    target.llInvite = null;
    target.tvInvite = null;
    target.tvInviteAmount = null;
    target.tvInviteSuccess = null;
    target.tvCodeLabel = null;
    target.clLevela = null;
    target.clLevelb = null;
    target.tvInviteTips = null;
    target.tvInviteRule = null;
    target.tvCopy = null;
    target.vTop = null;
    target.flipper = null;
    target.vCopy = null;
    target.scroll = null;
    target.vgContainer = null;
    target.swipe = null;
  }
}
