/*
 * Binds SelectLanguageHolder to its row view. The constructor looks up the title text and icon by
 * id, stores them in the holder, and routes clicks on the row root to onViewClicked; unbind undoes
 * all three.
 */
package com.calverio.freeback.ui.dialog.holder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calverio.freeback.R;

public class SelectLanguageHolder_ViewBinding implements Unbinder {
  private SelectLanguageHolder target;

  private View clickView;

  @UiThread
  public SelectLanguageHolder_ViewBinding(final SelectLanguageHolder target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type, naming the field in the message.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'titleTv'", AppCompatTextView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.mImg, "field 'mImg'", AppCompatImageView.class);
    clickView = Utils.findRequiredView(source, R.id.ll_root, "method 'onViewClicked'");
    // Ignores further clicks until a reset posted to the main thread has run, so a rapid double
    // tap reaches onViewClicked once.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLanguageHolder target = this.target;
    // A second unbind fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mImg = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
