/*
 * Connects the register screen's view to its RegisterModel. Every result takes one of three
 * routes. A response that passes checkResponse goes to a success callback, and a response that
 * fails it goes to a message callback with getMsg(). A thrown error runs the base onError first
 * and then reaches a failure callback with the throwable's message. Only registerByThirdParty
 * hides loading, on completion; the other three methods leave onComplete empty.
 */
package com.calverio.freeback.ui.register;

import com.calverio.freeback.model.bean.EmptyEntity;
import com.calverio.freeback.model.bean.LoginEntity;
import com.calverio.freeback.model.bean.StringEntity;
import com.calverio.freeback.ui.oauth.UserInfo;
import com.calverio.lib.base.BaseActivity;
import com.calverio.lib.base.RxPresenter;
import com.calverio.lib.mvp.IPresenter;
import com.calverio.lib.common.ErrorObserver;

/**
 * Presenter for the register screen. Each call subscribes a data-source request through
 * subscribeForActivity with the stored activity, and routes the result to the view.
 */
public class RegisterPresenterImpl extends RxPresenter implements RegisterPresenter, IPresenter {

    /**
     * Set once in the constructor; every observer callback reports to it.
     */
    private RegisterView view;

    /**
     * Kept only to pass to subscribeForActivity on each request.
     */
    private BaseActivity activity;

    /**
     * Source of the four request streams; the presenter never builds requests itself.
     */
    private RegisterModel dataSource;


    /**
     * There are no null checks. A null view fails at once at setPresenter, while a null dataSource
     * fails only when a request method runs.
     */
    public RegisterPresenterImpl(BaseActivity activity, RegisterModel dataSource, RegisterView view) {
        this.activity = activity;
        this.dataSource = dataSource;

        this.view = view;
        // The view gets its reference to this presenter during construction, so the view must
        // already be able to accept it.
        this.view.setPresenter(this);

    }


    @Override
    public void registerByThirdParty(UserInfo userInfo) {
        // Each call subscribes its own observer, and nothing here guards against a second call
        // while one is still in flight.
        subscribeForActivity(
                activity,
                dataSource.registerByThirdParty(userInfo),
                new ErrorObserver<LoginEntity>() {
                    @Override
                    public void onNext(LoginEntity loginEntity) {
                        // A response that arrives but fails checkResponse is reported as a failure
                        // with the server message. onError sees only thrown errors.
                        if (checkResponse(loginEntity)) {
                            view.onLoginSuccess(loginEntity);
                        } else {
                            view.showError(loginEntity.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Loading is hidden only on completion. The error path shows a message
                        // instead.
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The base observer's error handling runs before the view is told.
                        super.onError(throwable);
                        // Thrown errors go to onRequestFailed, while a rejected response goes to
                        // showError above.
                        view.onRequestFailed(throwable.getMessage());
                    }
                }
        );
    }

    @Override
    public void checkVerifyCode(String email, String verifyCode, String uniqueId) {

        // Loading is never hidden here, because this observer's onComplete is empty.
        subscribeForActivity(
                activity,
                dataSource.checkVerifyCode(email,verifyCode,uniqueId),
                new ErrorObserver<LoginEntity>() {
                    @Override
                    public void onNext(LoginEntity loginEntity) {
                        // The same split applies: a rejected code goes to showError, and a
                        // thrown error goes to onError.
                        if(checkResponse(loginEntity)){
                            // On success, the whole LoginEntity goes to onRegisterSuccess, not to
                            // the onLoginSuccess used after a third-party registration.
                            view.onRegisterSuccess(loginEntity);
                        }else{
                            view.showError(loginEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Thrown errors go to view.onError, a different callback from the
                        // showError used for a rejected code.
                        view.onError(t.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );

    }

    @Override
    public void sendVerifyCode(String email) {
        subscribeForActivity(
                activity,
                dataSource.sendVerifyCode(email),
                new ErrorObserver<StringEntity>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onNext(StringEntity stringEntity) {
                        if(checkResponse(stringEntity)){
                            // The whole StringEntity goes to onCodeSent; its payload is not read
                            // here.
                            view.onCodeSent(stringEntity);
                        }else{
                            // A refused send goes to onVerifyCodeError, while a thrown error goes
                            // to onSendCodeError, so the two failure kinds reach separate
                            // callbacks.
                            view.onVerifyCodeError(stringEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        view.onSendCodeError(t.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );

    }

    @Override
    public void register(String userName, String phone, String password, String inviteCode) {

        // register yields an EmptyEntity, so only checkResponse and the message are used, and
        // success calls onInfoSaved.
        subscribeForActivity(
                activity,
                dataSource.register(userName,phone,password,inviteCode),
                new ErrorObserver<EmptyEntity>() {
                    @Override
                    public void onNext(EmptyEntity emptyEntity) {
                        if(checkResponse(emptyEntity)){
                            view.onInfoSaved(emptyEntity);
                        }else{
                            view.onSubmitError(emptyEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Both failure kinds share onSubmitError here: one passes getMsg(), and
                        // the other passes the throwable's message, which may be null.
                        view.onSubmitError(t.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );

    }
}
