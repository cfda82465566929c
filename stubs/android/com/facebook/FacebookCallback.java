// Stand-in for the Facebook SDK (sign-in/sharing service, not available here): the result callback
// that LoginManager and ShareDialog report to.
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
