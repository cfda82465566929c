/*
 * Centered reminder dialog whose single button only dismisses it. newInstance sets no arguments
 * and there is no listener, so the caller is not told when the user closes it. onCreateView sizes
 * the window to full width, then finds the button and wires it.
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

public class RemindDialogFragment extends DialogFragment {
    private TextView confirmButton;

    /**
     * Plain factory; no arguments are attached.
     */
    public static RemindDialogFragment newInstance() {
        return new RemindDialogFragment();
    }

    private void setupClicks() {
        confirmButton.setOnClickListener(this::onConfirmClick);
    }

    private void bindViews(View rootView) {
        // This lookup has to happen before setupClicks attaches the handler to the button.
        this.confirmButton = rootView.findViewById(R.id.remind_confirm);
    }

    private void setupWindow() {
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    private void onConfirmClick(View view) {
        // Dismisses only; nothing is reported back.
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_Center_Dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_remind, container, false);
        setupWindow();
        bindViews(rootView);
        setupClicks();
        return rootView;
    }
}
