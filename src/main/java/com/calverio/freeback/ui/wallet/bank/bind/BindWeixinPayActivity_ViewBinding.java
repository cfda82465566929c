/*
 * Wires BindWeixinPayActivity's annotated view fields and click handlers to a given view tree, and
 * undoes this in unbind. The constructor looks up each required id, casts the view into the
 * target's field, and attaches click listeners that call onImageClick and onViewClicked. The two
 * clickable views are kept so unbind can remove their listeners. unbind nulls every field and can
 * run only once per binding.
 */
package com.calverio.freeback.ui.wallet.bank.bind;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calverio.freeback.R;
import com.calverio.lib.widget.AppToolBar;

public class BindWeixinPayActivity_ViewBinding implements Unbinder {
    private BindWeixinPayActivity target;

    private View codeImgView;
    private View commitView;

    @UiThread
    public BindWeixinPayActivity_ViewBinding(final BindWeixinPayActivity target, View source) {
        this.target = target;

        // view is reused for the two clickable lookups. Their description strings name both the
        // field and the handler so a missing-view error points at both.
        View view;
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", AppToolBar.class);
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.anbs_main_layout, "field 'mLayout'", LinearLayout.class);
        target.mTipTv = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTipTv'", TextView.class);
        target.mWXNoEdt = Utils.findRequiredViewAsType(source, R.id.et_wx_no, "field 'mWXNoEdt'", EditText.class);
        target.mNameEdt = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mNameEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_code, "field 'mCodeImg' and method 'onImageClick'");
        target.mCodeImg = Utils.castView(view, R.id.img_code, "field 'mCodeImg'", ImageView.class);
        codeImgView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not
        // open the picker or submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImageClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mCommitTv' and method 'onViewClicked'");
        target.mCommitTv = Utils.castView(view, R.id.tv_commit, "field 'mCommitTv'", TextView.class);
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindWeixinPayActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.mLayout = null;
        target.mTipTv = null;
        target.mWXNoEdt = null;
        target.mNameEdt = null;
        target.mCodeImg = null;
        target.mCommitTv = null;

        // The listeners are removed so these views no longer call into the released activity.
        codeImgView.setOnClickListener(null);
        codeImgView = null;
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
