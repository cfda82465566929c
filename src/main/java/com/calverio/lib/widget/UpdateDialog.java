/*
 * Shows a centered update prompt whose message comes from the caller and whose update button opens
 * the app's store page. When forceUpdate is true the close button is hidden and the back key is
 * consumed, so the dialog stays until the user leaves through the store link. Otherwise both the
 * close button and back dismiss it.
 */
package com.calverio.lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.calverio.lib.R;

public class UpdateDialog extends Dialog {
    private TextView contentView;
    private boolean forceUpdate = false;
    private View updateButton;

    public UpdateDialog(final Context context, String content, boolean forceUpdate) {
        super(context, R.style.UpdateDialog);
        setContentView(R.layout.dialog_update);
        // Touches outside the dialog never dismiss it, in either mode.
        setCanceledOnTouchOutside(false);
        this.forceUpdate = forceUpdate;
        View dismissButton = findViewById(R.id.close);
        updateButton = findViewById(R.id.update_now);
        findViewById(R.id.title);
        contentView = findViewById(R.id.content);
        contentView.setText(content);
        if (this.forceUpdate) {
            dismissButton.setVisibility(View.GONE);
            // Swallow the back key so a forced update cannot be skipped
            setOnKeyListener((dialog, keyCode, event) ->
                    keyCode == KeyEvent.KEYCODE_BACK
                            && event.getRepeatCount() == 0);
        }
        dismissButton.setOnClickListener(this::onCloseClick);
        updateButton.setOnClickListener((v) ->openAppStore(context, v));
        // Sizes the window to its content and centers it on screen.
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = WindowManager.LayoutParams.WRAP_CONTENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.CENTER;
        window.setAttributes(p);
    }

    private void closeDialog() {
        dismiss();
    }

    private void onCloseClick(View view) {
        closeDialog();
    }

    private void openAppStore(Context context, View v) {
        Intent storeIntent = new Intent(Intent.ACTION_VIEW);
        storeIntent.setData(Uri.parse("market://details?id=com.calverio.freeback"));
        storeIntent.setPackage("com.android.vending");
        // Tries the Play Store app first, then any handler for the web page, and toasts only when
        // neither resolves, so startActivity is never called with an intent nothing can handle.
        if (storeIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(storeIntent);
        } else {
            Intent webIntent = new Intent();
            webIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.calverio.freeback"));
            if (webIntent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(webIntent);
            } else {
                Toast.makeText(getContext(), "Can't find Google Play or Browser", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Replaces the message after construction; contentView is bound in the constructor, so this
     * works any time afterwards.
     */
    public void setContentText(String content) {
        contentView.setText(content);
    }

    @Override
    public void onBackPressed() {
        closeDialog();
    }
}
