/*
 * Abstract fragment base whose view is inflated once and reused. onAttach reads flags, creates the
 * presenter and registers with EventBus if flagged. onCreateView inflates, binds and builds the
 * tip helper only the first time. onActivityCreated runs the init steps and then triggers
 * lazyLoad. The presenter is disposed in onDestroy and EventBus is unregistered in onDetach.
 */
package com.calverio.lib.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calverio.lib.R;
import com.calverio.lib.common.CommonUtils;
import com.calverio.lib.widget.AutoDisposeUtils;
import com.calverio.lib.widget.tips.TipsDisplay;
import com.calverio.lib.widget.tips.TipsHelper;
import com.trello.rxlifecycle3.components.support.RxFragment;
import com.uber.autodispose.AutoDisposeConverter;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends RxFragment implements TipsHelper.TipListener {

    /**
     * Copied from getFlags() in onAttach; hasFlag sees 0 before that.
     */
    private int flags = 0x0;
    private RxPresenter presenter;
    protected TipsDisplay tipHelper;
    protected View rootView;
    public static final int FLAG_EVENT_BUS = 1;

    protected abstract RxPresenter createPresenter();

    protected abstract int getLayoutId();

    public int getFlags() {
        return 0x0;
    }
    private boolean hasFlag(int flag) {
        return (flags & flag) == flag;
    }

    /**
     * True until the first onActivityCreated, then false for later calls on the same instance.
     */
    private boolean firstVisit= true;
    private boolean initialized = false;
    private boolean dataLoaded;
    public Activity activity;

    private void initData(boolean isFirstVisit) {
    }

    private void initListener(boolean isFirstVisit, @Nullable Bundle savedInstanceState) {
    }

    /**
     * rootView.findViewById runs before the null test, so this must be called only after rootView
     * is set, as onCreateView does. It returns null if the layout lacks tip_helper_attached_view.
     */
    protected TipsDisplay createTipHelper() {
        View view = rootView.findViewById(R.id.tip_helper_attached_view);
        TipsHelper tipsHelper ;
        if (rootView != null && view != null) {

            TipsHelper.Builder builder = new TipsHelper.Builder();
            builder.setTarget(view);
            builder.setListener(this);
            builder.setHideUnderlyingOnEmpty(true);
            builder.setHideUnderlyingOnFailed(true);
            builder.setHideUnderlyingOnLoading(false);
            tipsHelper = builder.build(getActivity().getApplicationContext());
        } else {
            tipsHelper = null;
        }
        return  tipsHelper;
    }

    /**
     * 公用toast
     *
     * @param message message
     */
    protected void showToast(String message) {
        if (!CommonUtils.isBlank(message)) {
            // Uses the context stored by BaseApplication instead of the fragment's activity.
            Toast toast = Toast.makeText(BaseApplication.getAppContext(), message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    public BaseFragment() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData(firstVisit);
        initListener(firstVisit, savedInstanceState);
        firstVisit = false;

        // dataLoaded is set just before the check, so lazyLoad runs unless initialized is true.
        dataLoaded = true;
        loadDataIfReady();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored here because getActivity() is already non-null during onAttach.
        activity = getActivity();
        flags = getFlags();
        presenter = createPresenter();
        // This registration is paired with the unregister in onDetach, not onDestroy.
        if (hasFlag(FLAG_EVENT_BUS)) {
            EventBus.getDefault().register(this);
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // On a later call after the view was destroyed, the same rootView is returned, and
        // binding, the tip helper and initView are not repeated.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, rootView);
            tipHelper = createTipHelper();
            initView(rootView);
        }
        return rootView;
    }

    protected void initView(View rootView) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposePresenter();
    }

    /**
     * With initialized true, dataLoaded is reset and lazyLoad is skipped; otherwise lazyLoad runs
     * if dataLoaded is set.
     */
    private void loadDataIfReady() {
        if (initialized) {
            dataLoaded = false;
        }

        if (dataLoaded) {
            lazyLoad();
        }
    }

    /**
     * Lazy load data.
     */
    protected void lazyLoad() {

    }

    protected <T> AutoDisposeConverter<T> createAutoDispose() {
        return AutoDisposeUtils.bindLifecycle(this);
    }

    private void disposePresenter() {
        if (presenter != null) {
            presenter.dispose();
        }
    }

    @Override
    public void onTipClick(View view, int tipType) {

    }

    @Override
    public void onDestroyView() {
        // rootView is kept and shown again by onCreateView, so its bindings stay in place.
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (hasFlag(FLAG_EVENT_BUS)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
