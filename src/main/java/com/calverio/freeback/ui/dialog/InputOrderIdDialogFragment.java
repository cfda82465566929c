/*
 * Centered dialog that asks the user to type an order id. The id given to newInstance is only
 * shown in the title. What the user types is trimmed and passed to OrderIdListener.onSubmit.
 * Cancel reports onCancel and then closes. onCreateView sizes the window, binds the views, and
 * only then wires the buttons that were found.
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
import com.calverio.freeback.constant.AppKeys;
import com.calverio.lib.common.CommonUtils;
import com.calverio.lib.common.ResourceUtils;
import com.calverio.lib.widget.toast.ToastUtils;

public class InputOrderIdDialogFragment extends DialogFragment {
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView titleText;
    private TextView inputField;
    private String orderId;
    /**
     * Set through setListener. It is not kept when the system recreates the fragment.
     */
    private OrderIdListener listener;

    public static InputOrderIdDialogFragment newInstance(String orderId) {
        InputOrderIdDialogFragment instance = new InputOrderIdDialogFragment();
        Bundle args = new Bundle();
        // The id is stored under AppKeys.PLATFORM, and onCreate reads it back from that key.
        args.putString(AppKeys.PLATFORM, orderId);
        instance.setArguments(args);
        return instance;
    }

    private void setupClicks() {
        cancelButton.setOnClickListener(this::onCancelClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
    }

    private void bindViews(View rootView) {
        this.titleText = rootView.findViewById(R.id.input_order_id_title);
        this.inputField = rootView.findViewById(R.id.input_order_id_input);
        this.cancelButton = rootView.findViewById(R.id.input_order_id_cancel);
        this.confirmButton = rootView.findViewById(R.id.input_order_id_confirm);
        // The title embeds the id from the arguments; it is null when none were supplied.
        String title = ResourceUtils.getFormattedString(R.string.dialog_input_order_id, this.orderId);
        this.titleText.setText(title);
    }

    private void setupWindow() {
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    private void onCancelClick(View view) {
        if (this.listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    private void onConfirmClick(View view) {
        // The input is checked only when a listener is set. Without a listener, confirm simply
        // dismisses.
        if (this.listener != null) {
            String enteredId = this.inputField.getText().toString().trim();
            // Text that is blank after trimming, such as "   ", shows a toast and returns without
            // dismissing, so the user can try again.
            if (CommonUtils.isBlank(enteredId)) {
                ToastUtils.showText(getActivity(),
                        ResourceUtils.getString(R.string.dialog_input_order_id_empty));
                return;
            }
            // The listener receives the trimmed text; for example, " 123 " becomes "123".
            listener.onSubmit(enteredId);
        }
        dismiss();
    }

    public void setListener(OrderIdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_Center_Dialog);
        Bundle bundle = this.getArguments();
        if (bundle != null && bundle.containsKey(AppKeys.PLATFORM)) {
            // When the arguments are missing, orderId stays null.
            this.orderId = bundle.getString(AppKeys.PLATFORM);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_input_orderid, container, false);
        setupWindow();
        bindViews(rootView);
        setupClicks();
        return rootView;
    }

    public interface OrderIdListener {

        void onSubmit(String orderId);

        void onCancel();
    }
}
