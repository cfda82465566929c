/*
 * Connects AccountFragment's view fields to the views under a given root, and releases them again.
 * The constructor looks up each of the 17 ids through Butter Knife's Utils, with a type check for
 * typed fields; the description string names the field if a view is missing or has the wrong type.
 * unbind first drops the target reference, so a second call throws, and then sets every bound
 * field back to null. After unbinding, fragment code that reads these fields gets null, which is
 * why stopRefreshIfReady checks swipe before using it.
 */
package com.calverio.freeback.ui.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calverio.freeback.R;

public class AccountFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what unbind checks to reject a second call.
   */
  private AccountFragment target;

  @UiThread
  public AccountFragment_ViewBinding(AccountFragment target, View source) {
    this.target = target;

    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.mContextLayout = Utils.findRequiredViewAsType(source, R.id.mContextLayout, "field 'mContextLayout'", NestedScrollView.class);
    target.mUserIconImg = Utils.findRequiredViewAsType(source, R.id.mUserIconImg, "field 'mUserIconImg'", ImageView.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.mUserNameTv, "field 'mUserNameTv'", TextView.class);
    target.mAmountTv = Utils.findRequiredViewAsType(source, R.id.mAmountTv, "field 'mAmountTv'", TextView.class);
    target.mWaitCountTv = Utils.findRequiredViewAsType(source, R.id.mWaitCountTv, "field 'mWaitCountTv'", TextView.class);
    target.mDoingCountTv = Utils.findRequiredViewAsType(source, R.id.mDoingCountTv, "field 'mDoingCountTv'", TextView.class);
    target.ibWallet = Utils.findRequiredViewAsType(source, R.id.ibWallet, "field 'ibWallet'", AppCompatImageButton.class);
    target.tvOrderTypeAll = Utils.findRequiredViewAsType(source, R.id.tvOrderTypeAll, "field 'tvOrderTypeAll'", TextView.class);
    target.tvOrderTypeWait = Utils.findRequiredViewAsType(source, R.id.tvOrderTypeWait, "field 'tvOrderTypeWait'", TextView.class);
    target.tvOrderTypeDoing = Utils.findRequiredViewAsType(source, R.id.tvOrderTypeDoing, "field 'tvOrderTypeDoing'", TextView.class);
    target.tvOrderTypeFinish = Utils.findRequiredViewAsType(source, R.id.tvOrderTypeFinish, "field 'tvOrderTypeFinish'", TextView.class);
    target.ibSetting = Utils.findRequiredViewAsType(source, R.id.ibSetting, "field 'ibSetting'", AppCompatImageButton.class);
    // vTeam and vRevenue are used only for click listeners, so they are looked up as plain Views
    // with no type check.
    target.vTeam = Utils.findRequiredView(source, R.id.vTeam, "field 'vTeam'");
    target.vRevenue = Utils.findRequiredView(source, R.id.vRevenue, "field 'vRevenue'");
    target.tvValAll = Utils.findRequiredViewAsType(source, R.id.tvValAll, "field 'tvValAll'", AppCompatTextView.class);
    target.tvVal30 = Utils.findRequiredViewAsType(source, R.id.tvVal30, "field 'tvVal30'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountFragment target = this.target;
    // A second unbind throws IllegalStateException instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the object no longer holds the fragment once
    // unbinding has started.
    this.target = null;

    target.swipe = null;
    target.mContextLayout = null;
    target.mUserIconImg = null;
    target.mUserNameTv = null;
    target.mAmountTv = null;
    target.mWaitCountTv = null;
    target.mDoingCountTv = null;
    target.ibWallet = null;
    target.tvOrderTypeAll = null;
    target.tvOrderTypeWait = null;
    target.tvOrderTypeDoing = null;
    target.tvOrderTypeFinish = null;
    target.ibSetting = null;
    target.vTeam = null;
    target.vRevenue = null;
    target.tvValAll = null;
    target.tvVal30 = null;
  }
}
