/*
 * A share sheet anchored at the bottom. forShare packs the title, description, url and content
 * into the fragment arguments. onCreate reads them back into fields, and onCreateView then places
 * the window and binds the texts and the four icons. Because the values travel in the argument
 * Bundle, they survive the system recreating the fragment. The ShareListener, however, is a plain
 * field that setShareListener must set again. Every action dismisses the dialog after doing its
 * work.
 */
package com.calverio.freeback.ui.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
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
import com.calverio.lib.common.ResourceUtils;
import com.calverio.lib.entity.InviteSettingEntity;
import com.calverio.lib.widget.toast.ToastUtils;

/**
 * Share choices for a link: Facebook goes to the share listener, the link icon copies the url, and
 * "more" hands content and url to the system share sheet.
 */
public class ShareSelectDialogFragment extends DialogFragment {
    /**
     * These keys are shared by forShare, which writes the arguments, and onCreate, which reads
     * them.
     */
    private static final String KEY_TITLE = "share_title";
    private static final String KEY_DESC = "share_desc";
    private static final String KEY_URL = "share_url";
    private static final String KEY_CONTENT = "share_content";

    private String title;
    private String desc;
    private String url;
    private String content;
    private ShareListener listener;

    /**
     * Use this factory rather than the bare constructor. A fragment built without it has no
     * arguments, and every text field stays null.
     */
    public static ShareSelectDialogFragment forShare(String title, String desc, String url, String content) {
        ShareSelectDialogFragment fragment = new ShareSelectDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_DESC, desc);
        args.putString(KEY_URL, url);
        args.putString(KEY_CONTENT, content);
        fragment.setArguments(args);
        return fragment;
    }

    public static ShareSelectDialogFragment forInvite(InviteSettingEntity setting) {
        // The description is passed twice: as desc for the dialog text and as content for the
        // share text. With desc "Join" and url "u", the system share text becomes "Join u".
        return forShare(setting.getShareTitle(), setting.getShareDesc(), setting.getShareUrl(), setting.getShareDesc());
    }

    public void setShareListener(ShareListener listener) {
        this.listener = listener;
    }

    /**
     * The fields are filled in onCreate, so this must run after it. A null title or description
     * shows as empty text, because TextView treats null as "".
     */
    private void bindViews(View rootView) {
        ((TextView) rootView.findViewById(R.id.dialog_title)).setText(title);
        ((TextView) rootView.findViewById(R.id.dialog_content)).setText(desc);
        rootView.findViewById(R.id.dl_share_face_book_img).setOnClickListener(this::onFacebookClick);
        rootView.findViewById(R.id.dl_share_url_img).setOnClickListener(this::onCopyUrlClick);
        rootView.findViewById(R.id.dl_share_more_img).setOnClickListener(this::onMoreClick);
        rootView.findViewById(R.id.dl_share_close_img).setOnClickListener(view -> dismiss());
    }

    private void setupWindow() {
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    private void onFacebookClick(View view) {
        // The Facebook action is left entirely to the listener; without one, the tap only closes
        // the dialog.
        if (listener != null) {
            listener.onShare();
        }
        dismiss();
    }

    private void onCopyUrlClick(View view) {
        // requireContext throws IllegalStateException if the fragment is detached. Clicks arrive
        // only while the dialog is shown, when the fragment is attached.
        ClipboardManager cm = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies only the url, not the title or the content.
        cm.setPrimaryClip(ClipData.newPlainText("Label", url));
        ToastUtils.showText(requireContext().getApplicationContext(), ResourceUtils.getString2(R.string.lit_order_copied));
        dismiss();
    }

    private void onMoreClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // Example: content "Try it" with url "u" gives "Try it u". A null content or url appears
        // as the text null.
        intent.putExtra(Intent.EXTRA_TEXT, content + " " + url);
        // The chooser lists the apps that accept ACTION_SEND with text/plain and shows title as
        // its heading.
        startActivity(Intent.createChooser(intent, title));
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, so it cannot move to onCreateView.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_Center_Dialog);
        Bundle args = getArguments();
        // Without arguments, all four fields stay null.
        if (args != null) {
            title = args.getString(KEY_TITLE);
            desc = args.getString(KEY_DESC);
            url = args.getString(KEY_URL);
            content = args.getString(KEY_CONTENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_share_select, container, false);
        setupWindow();
        bindViews(rootView);
        return rootView;
    }

    public interface ShareListener {
        void onShare();
    }
}
