/*
 * Presenter contract whose only action registers a third-party user to log in.
 */
package com.calverio.freeback.ui.unlogin;

import com.calverio.lib.mvp.IPresenter;

public interface UnLoginPresenter extends IPresenter {

    void login(com.calverio.freeback.ui.oauth.UserInfo user);
}
