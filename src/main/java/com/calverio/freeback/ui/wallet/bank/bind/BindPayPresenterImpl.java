/*
 * Sends bind and update requests through the repository and reports each outcome to BindPayView.
 * The activity enters through submitWithCode. That method uploads a local code image through
 * OssUploader and writes the result into the request. It then calls submitUpdate when an id is
 * given and submitBind when it is null. Both requests are subscribed through subscribeForActivity
 * with the stored activity. Their observers split each outcome into three paths: a server-rejected
 * response, a request error, and completion, which clears the view's loading indicator.
 */
package com.calverio.freeback.ui.wallet.bank.bind;

import com.calverio.freeback.model.bean.EmptyEntity;
import com.calverio.freeback.model.requestBean.BindCardReqDto;
import com.calverio.freeback.oss.OssUploader;
import com.calverio.lib.base.BaseActivity;
import com.calverio.lib.base.RxPresenter;
import com.calverio.lib.common.CommonUtils;
import com.calverio.lib.common.ErrorObserver;

public class BindPayPresenterImpl extends RxPresenter implements BindPayPresenter {
    private BaseActivity activity;
    private BindPayView view;
    private BindCardRepository repository;
    private OssUploader imageUploader;

    /**
     * The presenter registers itself with the view at once, so the view holds its presenter as
     * soon as this constructor returns. The uploader is tied to the same activity.
     */
    public BindPayPresenterImpl(BaseActivity activity, BindCardRepository repository, BindPayView view) {
        this.activity = activity;
        this.repository = repository;
        this.view = view;
        this.view.setPresenter(this);
        imageUploader = new OssUploader(this.activity);
    }

    @Override
    public void submitBind(BindCardReqDto body) {
        subscribeForActivity(activity, repository.bindCard(body), new ErrorObserver<EmptyEntity>() {
            @Override
            public void onNext(EmptyEntity result) {
                // A response that arrives but fails checkResponse is shown as a failure with the
                // server's message. Hiding the loading indicator is left to onComplete.
                if (checkResponse(result)) {
                    view.onBindSuccess(result);
                } else {
                    view.showBindFailure(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // The superclass handler runs first. The view then receives the exception message,
                // which can be null for a Throwable.
                super.onError(e);
                view.onBindError(e.getMessage());
            }

            @Override
            public void onComplete() {
                // Under the RxJava contract onComplete does not follow onError, so the error path
                // relies on onBindError to clear loading.
                view.hideLoadingAfterBind();
            }
        });
    }

    @Override
    public void submitUpdate(String id, BindCardReqDto body) {
        subscribeForActivity(activity, repository.updateCard(id, body), new ErrorObserver<EmptyEntity>() {
            @Override
            public void onNext(EmptyEntity result) {
                if (checkResponse(result)) {
                    view.onUpdateSuccess(result);
                } else {
                    view.showUpdateFailure(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // As with binding, onComplete will not run after this, so onUpdateError is the
                // view's only cleanup signal on a request error.
                view.onUpdateError(e.getMessage());
            }

            @Override
            public void onComplete() {
                view.hideLoadingAfterUpdate();
            }
        });
    }

    @Override
    public void submitWithCode(String id, BindCardReqDto body, String codeImg) {
        // A local image is uploaded first; a remote URL is sent as it is
        if (!codeImg.startsWith("http")) {
            // A codeImg that doesn't start with "http" is treated as a local path and uploaded.
            // codeImg must not be null, or startsWith throws.
            imageUploader.uploadToKeyPrefix(codeImg, new OssUploader.UploadCallback() {
                @Override
                public void onSuccess(String result) {
                    // A blank upload result keeps whatever collection code the request already
                    // had, and the submit still goes ahead.
                    if (!CommonUtils.isBlank(result)) {
                        body.setCollectionCodeSrc(result);
                    }
                    // A null id means a new card, so it is bound; otherwise that card is updated.
                    if (id != null) {
                        submitUpdate(id, body);
                    } else {
                        submitBind(body);
                    }
                }

                @Override
                public void onFailure(String error) {
                    // A failed upload never reaches the server. The view gets the upload error and
                    // its loading is cleared here, since no request observer will do it.
                    if (id != null) {
                        view.showUpdateFailure(error);
                        view.hideLoadingAfterUpdate();
                    } else {
                        view.showBindFailure(error);
                        view.hideLoadingAfterBind();
                    }
                }

                @Override
                public void onProgress(int progress) {

                }
            });
        } else {
            // An http address is written into the request as it is and submitted as an update for
            // the given id.
            body.setCollectionCodeSrc(codeImg);
            submitUpdate(id, body);
        }
    }
}
