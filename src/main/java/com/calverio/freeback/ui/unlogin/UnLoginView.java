/*
 * Callbacks through which the unlogin presenter reports a registration request.
 */
package com.calverio.freeback.ui.unlogin;

import com.calverio.freeback.model.bean.LoginEntity;
import com.calverio.lib.mvp.IView;

public interface UnLoginView extends IView<UnLoginPresenter>{
    void showMessage(String msg);
    void onLoginSuccess(LoginEntity loginEntity);
    void onLoginComplete();
    void onLoginFailure(String msg);
}
