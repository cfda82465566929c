// Stand-in for the Facebook SDK (sharing service, not available here): a share is accepted at once,
// recorded (getLastSharedContent, for tests) and reported as a success through the host's
// onActivityResult to the CallbackManager the app registered.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.LocalActivityResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public final class ShareDialog {

    /** Request code of the (local) share screen's result. */
    public static final int SHARE_REQUEST_CODE = 0xFB02;

    private static final String EXTRA_POST_ID = "local_share_post_id";

    private static ShareLinkContent lastSharedContent;
    private static int postCount;

    private final Object host;

    public ShareDialog(Activity activity) {
        this.host = activity;
    }

    public ShareDialog(Fragment fragment) {
        this.host = fragment;
    }

    public static void show(Activity activity, ShareLinkContent content) {
        new ShareDialog(activity).show(content);
    }

    public static void show(Fragment fragment, ShareLinkContent content) {
        new ShareDialog(fragment).show(content);
    }

    /** The content of the latest share, or null before any. */
    public static ShareLinkContent getLastSharedContent() {
        return lastSharedContent;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Sharer.Result> callback) {
        callbackManager.registerHandler(SHARE_REQUEST_CODE, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK) {
                callback.onSuccess(new Sharer.Result(data != null ? data.getStringExtra(EXTRA_POST_ID) : null));
            } else {
                callback.onCancel();
            }
            return true;
        });
    }

    /**
     * Opens no dialog and always reports success, with post ids local-post-1, local-post-2 and so
     * on; the SDK shows the share UI, and the user may cancel.
     */
    public void show(ShareLinkContent content) {
        String postId;
        synchronized (ShareDialog.class) {
            lastSharedContent = content;
            postId = "local-post-" + (++postCount);
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_POST_ID, postId);
        LocalActivityResult.deliver(host, SHARE_REQUEST_CODE, Activity.RESULT_OK, data);
    }
}
