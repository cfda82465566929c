/*
 * Runs the login screen's server calls and turns each reply into LoginView callbacks. Each method
 * takes an Observable from the model, wraps the view callbacks in an ErrorObserver, and subscribes
 * it with the activity through subscribeForActivity.
 */
package com.calverio.freeback.ui.login;

import com.calverio.freeback.model.bean.LoginEntity;
import com.calverio.freeback.ui.oauth.UserInfo;
import com.calverio.lib.base.BaseActivity;
import com.calverio.lib.base.RxPresenter;
import com.calverio.lib.common.ErrorObserver;

import io.reactivex.Observable;

public class LoginPresenterImpl extends RxPresenter implements LoginPresenter {
    private BaseActivity activity;
    private LoginModel model;
    private LoginView view;

    public LoginPresenterImpl(BaseActivity activity, LoginModel model, LoginView view) {
        this.activity = activity;
        this.model = model;
        this.view = view;
        // Registers itself with the view here, which is how the presenter field of LoginActivity
        // gets set.
        view.setPresenter(this);
    }

    @Override
    public void registerThirdParty(UserInfo thirdPartyInfo) {
        Observable<LoginEntity> o = model.registerThirdParty(thirdPartyInfo);
        ErrorObserver<LoginEntity> observer = new ErrorObserver<LoginEntity>() {
            @Override
            public void onNext(LoginEntity thirdPartyEntity) {
                // A reply that checkResponse rejects still arrives through onNext, so it goes to
                // onThirdPartyFailed with its server message rather than to onThirdPartyError.
                if (checkResponse(thirdPartyEntity)) {
                    view.onThirdPartySuccess(thirdPartyEntity);
                } else {
                    view.onThirdPartyFailed(thirdPartyEntity.getMsg());
                }
            }

            @Override
            public void onComplete() {
                view.onThirdPartyComplete();
            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs before the view callback, so the base observer's handling
                // comes first.
                super.onError(e);
                view.onThirdPartyError(e.getMessage());
            }
        };

        subscribeForActivity(activity, o, observer);
    }

    @Override
    public void loginWithEmail(String email, String password) {
        Observable<LoginEntity> o = model.loginWithEmail(email, password);
        ErrorObserver<LoginEntity> observer = new ErrorObserver<LoginEntity>() {
            @Override
            protected void onStart() {
                super.onStart();
                view.showLoading();
            }

            @Override
            public void onNext(LoginEntity loginEntity) {
                // A rejected reply reaches onLoginFailed with the server's msg; transport failures
                // take the onError path instead.
                if (checkResponse(loginEntity)) {
                    view.onLoginSuccess(loginEntity);
                } else {
                    view.onLoginFailed(loginEntity.getMsg());
                }
            }

            @Override
            public void onComplete() {
                view.onLoginComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onLoginError(e.getMessage());
            }
        };

        subscribeForActivity(activity, o, observer);
    }
}
