/*
 * A centered, full-width DialogFragment with two actions. onCreateView inflates the layout, places
 * the window, looks up the two buttons and then wires their clicks. This order is required because
 * setupClicks uses the fields that bindViews fills.
 */
package com.calverio.freeback.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.calverio.freeback.R;
import com.calverio.freeback.ui.promote.tyro.TyroActivity;

/**
 * Newcomer gift notice. The button opens the newcomer goods, the close icon only dismisses.
 */
public class TyroDialog extends DialogFragment {
    /**
     * Held as fields only so that setupClicks can reach the views found in bindViews.
     */
    private View goButton;
    private View closeButton;

    private void bindViews(View rootView) {
        goButton = rootView.findViewById(R.id.dialog_btn);
        closeButton = rootView.findViewById(R.id.dialog_close);
    }

    /**
     * Must follow bindViews; before that, both fields are null and this throws
     * NullPointerException.
     */
    private void setupClicks() {
        goButton.setOnClickListener(this::onGoClick);
        closeButton.setOnClickListener(view -> dismiss());
    }

    private void setupWindow() {
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Unlike the share and payment sheets, which sit at the bottom, the gravity here is
        // CENTER, so the full-width dialog sits mid-screen.
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    private void onGoClick(View view) {
        // Opens TyroActivity before dismissing, using the fragment's context while it is still
        // attached.
        TyroActivity.start(getContext());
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
        View rootView = inflater.inflate(R.layout.dialog_tyro, container, false);
        setupWindow();
        bindViews(rootView);
        setupClicks();
        return rootView;
    }
}
