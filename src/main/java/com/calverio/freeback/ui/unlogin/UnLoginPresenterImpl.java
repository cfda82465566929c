/*
 * Runs the registration request for a third-party sign-in and forwards the outcome to UnLoginView.
 * The constructor registers itself on the view through setPresenter, which is how the activity
 * gets its presenter.
 */
package com.calverio.freeback.ui.unlogin;

import com.calverio.freeback.model.bean.LoginEntity;
import com.calverio.freeback.ui.oauth.UserInfo;
import com.calverio.lib.base.BaseActivity;
import com.calverio.lib.base.RxPresenter;
import com.calverio.lib.common.ErrorObserver;

public class UnLoginPresenterImpl extends RxPresenter implements UnLoginPresenter{

    private BaseActivity activity;
    private UnLoginModel model;
    private UnLoginView view;

    public UnLoginPresenterImpl(BaseActivity activity, UnLoginModel model, UnLoginView view) {
        this.activity = activity;
        this.model = model;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void login(UserInfo user) {
        subscribeForActivity(activity, model.register(user), new ErrorObserver<LoginEntity>() {

            @Override
            public void onNext(LoginEntity entity) {
                // A response rejected by checkResponse only shows its message. In either case
                // onComplete follows and hides the loading indicator.
                if (checkResponse(entity)) {
                    view.onLoginSuccess(entity);
                } else {
                    view.showMessage(entity.getMsg());
                }
            }

            @Override
            public void onComplete() {
                view.onLoginComplete();
            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs first. The view is then told, so it can hide loading, since
                // onComplete does not follow an error.
                super.onError(e);
                view.onLoginFailure(e.getMessage());
            }
        });
    }
}
