/*
 * Turns each user action of the reset-password flow into a ResetPasswordModel request and sends
 * its outcome to ResetPwView. Every method hands the activity, the request's Observable and an
 * ErrorObserver to subscribeForActivity from RxPresenter. In onNext, checkResponse splits the
 * server's answer into a success callback that gets the whole bean or a failure callback that gets
 * its msg. In onError, ErrorObserver's own handling runs and then the exception's message goes to
 * the view. The three fields are set once in the constructor and shared by all three calls.
 */
package com.calverio.freeback.ui.resetpw;

import com.calverio.freeback.model.bean.EmptyEntity;
import com.calverio.freeback.model.bean.LoginEntity;
import com.calverio.freeback.model.bean.StringEntity;
import com.calverio.lib.base.BaseActivity;
import com.calverio.lib.base.RxPresenter;
import com.calverio.lib.mvp.IPresenter;
import com.calverio.lib.common.ErrorObserver;

/**
 * Presenter for the reset-password flow. The constructor registers itself with the view, so the
 * view holds a presenter as soon as this object exists.
 */
public class ResetPasswordPresenterImpl extends RxPresenter implements ResetPwPresenterContract, IPresenter {
    private BaseActivity activity;
    private ResetPasswordModel model;
    private ResetPwView view;

    public ResetPasswordPresenterImpl(BaseActivity activity, ResetPasswordModel model, ResetPwView view) {
        this.activity = activity;
        this.model = model;
        this.view = view;
        // Runs last, after the fields are assigned, so any call the view makes back into the
        // presenter from setPresenter already finds activity, model and view in place.
        view.setPresenter(this);
    }

    @Override
    public void checkVerifyCode(String target, String code, String uniqueId) {
        // A response that checkResponse rejects still arrives in onNext, so its server message
        // goes to onCheckCodeFailed. Failed requests go to onError instead.
        subscribeForActivity(activity, model.checkVerifyCode(target, code, uniqueId), new ErrorObserver<LoginEntity>() {

            @Override
            public void onNext(LoginEntity loginEntity) {
                if (checkResponse(loginEntity)) {
                    view.onCheckCodeSuccess(loginEntity);
                } else {
                    view.onCheckCodeFailed(loginEntity.getMsg());
                }
            }

            // Nothing to do on completion, because every outcome is reported from onNext or
            // onError.
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs first so ErrorObserver's shared handling happens before the
                // view is told.
                super.onError(e);
                view.onError(e.getMessage());
            }


        });
    }

    /**
     * Failures split in a different way from checkVerifyCode: a rejected answer goes to
     * onSendCodeFailed with the server's msg, and a failed request goes to onSendCodeError rather
     * than view.onError.
     */
    @Override
    public void sendVerifyCode(String email) {
        subscribeForActivity(activity, model.sendVerifyCode(email), new ErrorObserver<StringEntity>() {
            // Overridden only to call the inherited onStart, so the start behaves exactly as in
            // ErrorObserver.
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onNext(StringEntity entity) {
                // Only an answer that checkResponse accepts counts as a sent code.
                if (checkResponse(entity)) {
                    view.onSendCodeSuccess(entity);
                } else {
                    view.onSendCodeFailed(entity.getMsg());
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onSendCodeError(e.getMessage());
            }
        });
    }

    @Override
    public void resetPassword(String newPw, String retypePw) {
        // Both passwords are passed through as given, and they are not compared with each other
        // here.
        subscribeForActivity(activity, model.resetPassword(newPw, retypePw), new ErrorObserver<EmptyEntity>() {

            @Override
            public void onNext(EmptyEntity emptyEntity) {
                if (checkResponse(emptyEntity)) {
                    view.onResetSuccess(emptyEntity);
                } else {
                    // A rejected reset reaches the view through the general showErrorMessage,
                    // carrying the server's msg.
                    view.showErrorMessage(emptyEntity.getMsg());
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.hideLoading(e.getMessage());
            }
        });
    }
}
