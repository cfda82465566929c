// Stand-in for the Facebook SDK (Graph service, not available here): the "me" request, answered
// from the local test account (LocalFacebookAccount) for its valid token.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

public final class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /** The callback runs later on the main thread; the user is null for a missing, expired or stale token. */
    public void executeAsync() {
        final JSONObject user = me();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onCompleted(user, new GraphResponse());
            }
        });
    }

    /**
     * Answers from LocalFacebookAccount instead of the Graph API. It gives a null user when the
     * token is null, expired or for another id, and the response then carries no error, whereas
     * the SDK reports a failed request through GraphResponse.getError().
     */
    private JSONObject me() {
        String id = LocalFacebookAccount.getId();
        if (accessToken == null || accessToken.isExpired() || id == null || !id.equals(accessToken.getUserId())) {
            return null;
        }
        String fieldList = parameters != null ? parameters.getString("fields") : null;
        List<String> fields = Arrays.asList((fieldList != null ? fieldList : "id,name").split(","));
        try {
            JSONObject user = new JSONObject();
            user.put("id", id);
            if (fields.contains("name")) {
                user.put("name", LocalFacebookAccount.getName());
            }
            if (fields.contains("email") && LocalFacebookAccount.getEmail() != null) {
                user.put("email", LocalFacebookAccount.getEmail());
            }
            String pictureUrl = LocalFacebookAccount.getPictureUrl();
            // The picture is left out when the local URL is null or empty, even if "picture" was
            // asked for.
            if (fields.contains("picture") && pictureUrl != null && !pictureUrl.isEmpty()) {
                user.put("picture", new JSONObject().put("data", new JSONObject().put("url", pictureUrl)));
            }
            return user;
        } catch (JSONException e) {
            return null;
        }
    }
}
