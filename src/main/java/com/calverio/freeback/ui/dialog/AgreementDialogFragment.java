/*
 * Dialog anchored to the bottom of the screen that shows a fixed agreement web page. onCreate sets
 * the page address and the style. onCreateView inflates the layout, sizes the window, builds an
 * AgentWeb view inside the container and loads the address, then wires the close button. The view
 * lookups in initWebView have to run before setupListeners, which uses the close button they find.
 */
package com.calverio.freeback.ui.dialog;

import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.just.agentweb.AgentWeb;
import com.calverio.freeback.R;

public class AgreementDialogFragment extends DialogFragment {
    private String url;
    private ImageView closeButton;
    private LinearLayout webContainer;

    private void setupListeners() {
        closeButton.setOnClickListener(this::onCloseClick);
    }

    private void initWebView(View rootView) {
        closeButton = rootView.findViewById(R.id.agreement_close);
        webContainer = rootView.findViewById(R.id.agreement_web_container);
        // The web view fills the container. The url must already be set in onCreate.
        AgentWeb.with(this)
                .setAgentWebParent(webContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .createAgentWeb().ready().go(url);

    }

    private void setupWindow() {
        // DialogFragment creates its dialog before onCreateView runs, so getDialog() returns it
        // here.
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        Display defaultDisplay = window.getWindowManager().getDefaultDisplay();
        // Bottom gravity, with the decor padding removed, puts the sheet flush against the lower
        // screen edge.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Height is 90% of the display height; for example, 2000 px gives 1800. The width spans
        // the whole screen.
        layoutParams.height = (int) (defaultDisplay.getHeight() * 0.90);
        window.setAttributes(layoutParams);
    }

    private void onCloseClick(View view) {
        // Closing only dismisses; no result is passed back to the caller.
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fixed address that initWebView loads. It is not read from the arguments.
        url = "https://www.appsite.example/agreement/agreement.html";
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_Center_Dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_agreement, container, false);
        setupWindow();
        initWebView(rootView);
        setupListeners();
        return rootView;
    }
}
