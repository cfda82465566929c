package com.calverio.lib.stub;

/**
 * Posted on the EventBus when the server reports the login expired (ResponseChecker); it carries no state.
 */
public class LoginExpiredEvent {
}
