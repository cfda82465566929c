// Stand-in for the Facebook SDK (sign-in/sharing service, not available here): the error type its callbacks report.
package com.facebook;

/**
 * Only the message constructor; the SDK's exception also takes a cause or format arguments.
 */
public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
