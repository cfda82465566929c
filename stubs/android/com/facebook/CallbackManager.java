// Stand-in for the Facebook SDK (sign-in/sharing service, not available here): routes the activity
// results the host forwards to the login/share callbacks registered for their request codes.
package com.facebook;

import android.content.Intent;
import android.util.SparseArray;

public final class CallbackManager {

    /** What a login or share registers to handle its own request code (stand-in wiring). */
    public interface ResultHandler {
        boolean onActivityResult(int resultCode, Intent data);
    }

    private final SparseArray<ResultHandler> handlers = new SparseArray<>();

    private CallbackManager() {
    }

    public void registerHandler(int requestCode, ResultHandler handler) {
        handlers.put(requestCode, handler);
    }

    /** True when a registered login/share took the result. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only handlers registered on this instance are consulted; the SDK's manager also falls
        // back to handlers registered statically.
        ResultHandler handler = handlers.get(requestCode);
        return handler != null && handler.onActivityResult(resultCode, data);
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
