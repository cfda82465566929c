/*
 * Base activity that shares a link through the Facebook share dialog. onCreate creates the
 * CallbackManager and ShareDialog, so shareLink and onActivityResult may only be used after it.
 * The dialog's outcome comes back through onActivityResult into the callback manager, which calls
 * the registered callback to show a success or error toast.
 */
package com.calverio.freeback.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.calverio.freeback.R;
import com.calverio.lib.base.BaseActivity;
import com.calverio.lib.common.LogUtils;
import com.calverio.lib.common.ResourceUtils;

public abstract class ShareBaseActivity extends BaseActivity {

    private CallbackManager callbackManager;
    private ShareDialog shareDialog;

    private void initShareDialog() {
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        // Success and error each show a toast; a cancel is silent.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                LogUtils.debug("ShareBaseActivity", "shareDialog:  postId:" + result.getPostId());
                showToast(ResourceUtils.getString(R.string.share_success));
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {
                LogUtils.debug("ShareBaseActivity", "shareDialog:  FacebookException:" + error.toString());
                showToast(ResourceUtils.getFormattedString(R.string.share_failed, error.toString()));
            }
        });

    }

    /**
     * The URL string is parsed into the content URL, and the description becomes the quote shown
     * with the link.
     */
    public void shareLink(String linkUrlStr, String contentDescription) {
        new ShareHashtag.Builder()
                .setHashtag("#HelloWorld");
        ShareLinkContent shareLinkContent = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(linkUrlStr))
                .setQuote(contentDescription)
                .build();
        shareDialog.show(shareLinkContent);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result is what delivers the share outcome to the callback registered in
        // initShareDialog.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initShareDialog();
    }
}
