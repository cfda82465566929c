/*
 * Centered logout confirmation dialog. onCreateView inflates the layout, stretches the window to
 * full width at the center, then finds and wires the two buttons. Confirm notifies LogoutListener,
 * if one is set, before dismissing. Cancel only dismisses and sends no callback.
 */
package com.calverio.freeback.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.calverio.freeback.R;

public class LogoutDialogFragment extends DialogFragment {
    private TextView cancelButton;
    private TextView confirmButton;
    /**
     * Set through setListener. While it is null, confirm behaves like cancel.
     */
    private LogoutListener listener;

    private void setupClicks() {
        cancelButton.setOnClickListener(this::onCancelClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
    }

    private void bindViews(View rootView) {
        cancelButton = rootView.findViewById(R.id.logout_cancel);
        confirmButton = rootView.findViewById(R.id.logout_confirm);
    }

    private void setupWindow() {
        Window window = getDialog().getWindow();
        // The decor padding is cleared so that the MATCH_PARENT width reaches the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    private void onCancelClick(View view) {
        // No listener call here, so the caller never hears about a cancel.
        dismiss();
    }

    private void onConfirmClick(View view) {
        if (listener != null) {
            listener.onLogoutConfirmed();
        }
        dismiss();
    }

    public void setListener(LogoutListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_Center_Dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_logout, container, false);
        setupWindow();
        bindViews(rootView);
        // Runs after bindViews, because it needs the buttons that bindViews found.
        setupClicks();
        return rootView;
    }

    public interface LogoutListener {

        void onLogoutConfirmed();

    }

}
