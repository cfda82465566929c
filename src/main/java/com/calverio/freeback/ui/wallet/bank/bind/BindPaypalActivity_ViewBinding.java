/*
 * ButterKnife binder that fills the four view fields of BindPaypalActivity from a root view and
 * clears them on unbind, which can succeed only once.
 */
package com.calverio.freeback.ui.wallet.bank.bind;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calverio.freeback.R;

public class BindPaypalActivity_ViewBinding implements Unbinder {
    private BindPaypalActivity target;

    @UiThread
    public BindPaypalActivity_ViewBinding(BindPaypalActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent or the view has another type. The quoted text
        // names the field in that error.
        target.llContext = Utils.findRequiredViewAsType(source, R.id.bind_context_ll, "field 'llContext'", ViewGroup.class);
        target.edAccount = Utils.findRequiredViewAsType(source, R.id.bind_bank_card_num_edt, "field 'edAccount'", EditText.class);
        target.rgType = Utils.findRequiredViewAsType(source, R.id.bint_paypal_type, "field 'rgType'", RadioGroup.class);
        target.mCommitTv = Utils.findRequiredViewAsType(source, R.id.bind_bank_card_commit_tv, "field 'mCommitTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindPaypalActivity target = this.target;
        // Fails on a second unbind, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llContext = null;
        target.edAccount = null;
        target.rgType = null;
        target.mCommitTv = null;
    }
}
