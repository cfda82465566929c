/*
 * Centered dialog confirming a submitted application. newInstance packs the product name, order id
 * and remark into the fragment arguments. onCreate unpacks them, and bindViews fills in the title.
 * bindViews shows the order-id hint and the remark notice only when each value is non-blank. Each
 * of the three buttons calls its matching ApplySuccessListener method when a listener is set, then
 * dismisses.
 */
package com.calverio.freeback.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import com.calverio.freeback.R;
import com.calverio.freeback.constant.AppKeys;
import com.calverio.lib.common.CommonUtils;
import com.calverio.lib.common.ResourceUtils;

public class ApplySuccessDialogFragment extends DialogFragment {
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView titleText;
    private TextView orderIdText;
    private LinearLayout hintContainer;
    private TextView viewButton;
    private AppCompatTextView noticeText;
    private String orderId;
    private String productName;
    private String remark;
    /**
     * The listener is not stored in the arguments. A fragment instance that the system recreates
     * starts without one until setListener is called again.
     */
    private ApplySuccessListener listener;

    /**
     * The argument keys carry other data than their names suggest: PLATFORM holds the product
     * name, FREIGHTCODE the order id, and PRODUCT_SPEC the remark. onCreate has to read the same
     * keys.
     */
    public static ApplySuccessDialogFragment newInstance(String prdName, String orderId, String remark) {
        ApplySuccessDialogFragment instance = new ApplySuccessDialogFragment();
        Bundle args = new Bundle();
        args.putString(AppKeys.PLATFORM, prdName);
        args.putString(AppKeys.FREIGHTCODE, orderId);
        args.putString(AppKeys.PRODUCT_SPEC, remark);
        instance.setArguments(args);
        return instance;
    }

    private void setupClicks() {
        confirmButton.setOnClickListener(this::onConfirmClick);
        cancelButton.setOnClickListener(this::onCancelClick);
        viewButton.setOnClickListener(this::onViewClick);
    }

    private void bindViews(View rootView) {
        titleText = rootView.findViewById(R.id.apply_success_title);
        hintContainer = rootView.findViewById(R.id.apply_success_hint_container);
        orderIdText = rootView.findViewById(R.id.apply_success_order_id);
        confirmButton = rootView.findViewById(R.id.apply_success_confirm);
        cancelButton = rootView.findViewById(R.id.apply_success_cancel);
        viewButton = rootView.findViewById(R.id.apply_success_view);
        noticeText = rootView.findViewById(R.id.text_view_notice);
        // The product name is inserted into the title format. It is null when no arguments were
        // supplied.
        String title = ResourceUtils.getFormattedString(R.string.dialog_apply_success_title, productName);
        titleText.setText(title);
        // A blank order id hides the whole hint row, not just the text.
        if (CommonUtils.isBlank(orderId)) {
            hintContainer.setVisibility(View.GONE);
        } else {
            hintContainer.setVisibility(View.VISIBLE);
            orderIdText.setText(ResourceUtils.getFormattedString(R.string.feedback_succeed_with_freight, orderId));
        }

        // A blank remark hides the notice. Otherwise the remark is shown through the
        // feedback_remark format.
        if (CommonUtils.isBlank(remark)) {
            noticeText.setVisibility(View.GONE);
        } else {
            noticeText.setVisibility(View.VISIBLE);
            noticeText.setText(ResourceUtils.getFormattedString(R.string.feedback_remark, remark));
        }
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
        if (this.listener != null) {
            // The callback runs before dismiss, while the dialog is still attached.
            listener.onConfirm();
        }
        dismiss();
    }

    private void onCancelClick(View view) {
        if (this.listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    private void onViewClick(View view) {
        if (this.listener != null) {
            listener.onViewOrder();
        }
        dismiss();
    }

    public void setListener(ApplySuccessListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_Center_Dialog);
        Bundle bundle = this.getArguments();
        // The values are read only when PLATFORM is present. Otherwise all three fields stay null,
        // and bindViews hides both the hint and the notice.
        if (bundle != null && bundle.containsKey(AppKeys.PLATFORM)) {
            this.productName = bundle.getString(AppKeys.PLATFORM);
            this.orderId = bundle.getString(AppKeys.FREIGHTCODE);
            this.remark = bundle.getString(AppKeys.PRODUCT_SPEC);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_apply_success, container, false);
        setupWindow();
        bindViews(rootView);
        // Runs after bindViews, because it attaches handlers to the buttons that bindViews looked
        // up.
        setupClicks();
        return rootView;
    }

    public interface ApplySuccessListener {

        void onViewOrder();

        void onConfirm();

        void onCancel();
    }

}
