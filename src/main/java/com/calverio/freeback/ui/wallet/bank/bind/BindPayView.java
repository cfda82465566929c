/*
 * Callbacks the presenter drives. Bind and update each get a success hook, a server-rejected
 * failure hook, a request error hook and a loading-cleanup hook.
 */
package com.calverio.freeback.ui.wallet.bank.bind;

import com.calverio.freeback.model.bean.EmptyEntity;
import com.calverio.lib.mvp.IView;

public interface BindPayView extends IView<BindPayPresenter> {
    void onBindError(String errMsg);
    void showBindFailure(String errMsg);
    void onBindSuccess(EmptyEntity result);
    void hideLoadingAfterBind();
    void onUpdateSuccess(EmptyEntity result);
    void onUpdateError(String errMsg);
    void hideLoadingAfterUpdate();
    void showUpdateFailure(String errMsg);
}
