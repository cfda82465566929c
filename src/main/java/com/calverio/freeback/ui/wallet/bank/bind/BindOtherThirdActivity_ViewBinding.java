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

import com.luck.picture.lib.R;
import com.calverio.lib.widget.AppToolBar;

/**
 * Binds the eight views of BindOtherThirdActivity by id. Each lookup throws if the view is missing
 * or has a different type.
 */
public class BindOtherThirdActivity_ViewBinding implements Unbinder {
    private BindOtherThirdActivity target;

    @UiThread
    public BindOtherThirdActivity_ViewBinding(BindOtherThirdActivity target, View source) {
        this.target = target;

        target.appToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'appToolBar'", AppToolBar.class);
        target.tvTips = Utils.findRequiredViewAsType(source, 2131296567, "field 'tvTips'", TextView.class);
        target.tvLabel = Utils.findRequiredViewAsType(source, 2131296560, "field 'tvLabel'", TextView.class);
        target.edAccount = Utils.findRequiredViewAsType(source, 2131296559, "field 'edAccount'", EditText.class);
        target.tvCodeLabel = Utils.findRequiredViewAsType(source, 2131296564, "field 'tvCodeLabel'", TextView.class);
        target.ivCode = Utils.findRequiredViewAsType(source, 2131296563, "field 'ivCode'", ImageView.class);
        target.mCommitTv = Utils.findRequiredViewAsType(source, 2131296565, "field 'mCommitTv'", TextView.class);
        target.llContext = Utils.findRequiredViewAsType(source, 2131296566, "field 'llContext'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindOtherThirdActivity target = this.target;
        // unbind may run only once; a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeated call fails at the check above.
        this.target = null;

        // The activity keeps no view references after unbind.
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
