/*
 * Receives a login outcome: a result, an error with its message, or a cancel.
 */
package com.calverio.freeback.ui.oauth;

public interface LoginCallback {
    void onResult(boolean success, UserInfo user);
    void onError(Throwable t,String errorMessage);
    void onCancel();

}
