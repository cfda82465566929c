/*
 * A plain Dialog using the centered theme. The listener is captured in the constructor, and the
 * views are wired in onCreate, which runs when the dialog is first created or shown.
 */
package com.calverio.freeback.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.calverio.freeback.R;

/**
 * Asks the user to confirm a trial application (its steps are in the layout). Confirm calls the
 * listener and dismisses; close only dismisses.
 */
public class ConfirmDialog extends Dialog {
    private OnConfirmListener listener;

    public ConfirmDialog(Context context, OnConfirmListener listener) {
        super(context, R.style.Theme_Center_Dialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm_order);
        findViewById(R.id.dialog_order_btn).setOnClickListener(this::onConfirmClick);
        findViewById(R.id.dialog_close).setOnClickListener(view -> dismiss());
    }

    /**
     * Dismisses before calling the listener, so the callback runs while the dialog is already
     * closing. A null listener only dismisses.
     */
    private void onConfirmClick(View view) {
        dismiss();
        if (listener != null) {
            listener.onConfirm();
        }
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
