/*
 * Looks up the fragment's list and refresh views in the given root when constructed and assigns
 * them to its @BindView fields; unbind sets them back to null.
 */
package com.calverio.freeback.ui.home.ontrial;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calverio.freeback.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OnTrialFragment_ViewBinding implements Unbinder {
    private OnTrialFragment fragment;

    @UiThread
    public OnTrialFragment_ViewBinding(OnTrialFragment fragment, View source) {
        this.fragment = fragment;
        // findRequiredViewAsType throws if either id is missing or has the wrong view type, so the
        // layout must contain both.
        fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_ontrial, "field 'mRecyclerView'", RecyclerView.class);
        fragment.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_ontrial, "field 'srlRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OnTrialFragment fragment = this.fragment;
        // A second unbind throws, because the first call already dropped the fragment reference.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;
        fragment.mRecyclerView = null;
        fragment.srlRefreshLayout = null;
    }
}
