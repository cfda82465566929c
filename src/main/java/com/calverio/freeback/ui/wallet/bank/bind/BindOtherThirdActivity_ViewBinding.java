/*
 * ButterKnife binder that assigns the eight view fields of BindOtherThirdActivity from a root view
 * and later clears them. The constructor must run before the activity reads those fields. unbind
 * can succeed once; a second call throws.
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
import butterknife.internal.Utils;

import com.calverio.freeback.R;
import com.calverio.lib.widget.AppToolBar;

public class BindOtherThirdActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value afterwards marks the bindings as cleared.
     */
    private BindOtherThirdActivity target;

    @UiThread
    public BindOtherThirdActivity_ViewBinding(BindOtherThirdActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given type. The quoted
        // text names the field in that error.
        target.appToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'appToolBar'", AppToolBar.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.bind_tip_tv, "field 'tvTips'", TextView.class);
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.bind_account_label, "field 'tvLabel'", TextView.class);
        target.edAccount = Utils.findRequiredViewAsType(source, R.id.bind_account_edt, "field 'edAccount'", EditText.class);
        target.tvCodeLabel = Utils.findRequiredViewAsType(source, R.id.bind_code_label, "field 'tvCodeLabel'", TextView.class);
        target.ivCode = Utils.findRequiredViewAsType(source, R.id.bind_code_img, "field 'ivCode'", ImageView.class);
        target.mCommitTv = Utils.findRequiredViewAsType(source, R.id.bind_commit_tv, "field 'mCommitTv'", TextView.class);
        target.llContext = Utils.findRequiredViewAsType(source, R.id.bind_context_ll, "field 'llContext'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindOtherThirdActivity target = this.target;
        // A repeated unbind fails here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are released, so the guard above catches any later call.
        this.target = null;

        target.appToolBar = null;
        target.tvTips = null;
        target.tvLabel = null;
        target.edAccount = null;
        target.tvCodeLabel = null;
        target.ivCode = null;
        target.mCommitTv = null;
        target.llContext = null;
    }
}
