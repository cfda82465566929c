/*
 * The first card of an order detail screen, switched between two states by its setters.
 * setShipmentInfo shows one formatted message and hides the action, detail and contact rows.
 * setOrderStatus shows a platform message and an action row, plus a highlighted discount detail
 * and a contact row when a discount code is given. Clicks are passed to an optional
 * ActionListener. No XML attributes are read; the content comes only from the setters.
 */
package com.calverio.freeback.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calverio.freeback.R;
import com.calverio.lib.common.CommonUtils;
import com.calverio.lib.common.ResourceUtils;
import com.calverio.lib.common.SpanUtils;

/**
 * 第一个模块
 */
public class OrderDetailProcessView1 extends ConstraintLayout {
    private TextView messageView;
    private TextView actionView;
    private TextView detailView;
    private TextView contactView;

    public void setShipmentInfo(CharSequence createTime, CharSequence orderNo, String platform, String platformOrderId) {
        // Only the exact lowercase names "shopee" and "lazada" are capitalised. Any other platform
        // name goes into the message unchanged. platform must not be null, because equals is
        // called on it.
        String platformName = platform;
        if (platform.equals("shopee")) {
            platformName = "Shopee";
        } else if (platform.equals("lazada")) {
            platformName = "Lazada";
        }

        // The format string gets four arguments in this order: create time, order number, platform
        // name, platform order id.
        String messageContent = ResourceUtils.getFormattedString(R.string.order_shipment_info, createTime, orderNo, platformName, platformOrderId);
        messageView.setText(messageContent);

        // Hides every row that setOrderStatus may have shown, so only the message stays when the
        // view switches state.
        actionView.setVisibility(View.GONE);
        detailView.setVisibility(View.GONE);
        contactView.setVisibility(View.GONE);
    }

    /**
     * In the order-status state the message names the platform. The detail and contact rows
     * depend on discountCode being non-empty.
     */
    public void setOrderStatus(CharSequence platform, CharSequence discountCode, ActionListener actionListener) {
        String messageContent = ResourceUtils.getFormattedString(R.string.order_buy_on_platform, platform);
        messageView.setText(messageContent);

        // messageContent is reused here and now holds the detail text, not the message.
        if (!CommonUtils.isEmpty(discountCode)) {
            messageContent = ResourceUtils.getFormattedString(R.string.discount_code_xx, discountCode);
            // The highlight colour runs from the first occurrence of the discount code to the end
            // of the formatted text.
            int start = messageContent.indexOf(String.valueOf(discountCode));
            SpanUtils.SpanBuilder builder = SpanUtils.of(messageContent);
            builder.setForegroundColor(ResourceUtils.getColor(R.color.colorAccent), start, messageContent.length());

            SpannableStringBuilder messageSpanned = builder.build();
            detailView.setText(messageSpanned);
            detailView.setVisibility(View.VISIBLE);
            contactView.setVisibility(View.VISIBLE);
            // Each call replaces the contact listener. The listener is checked for null at click
            // time, so a null listener makes the click do nothing.
            contactView.setOnClickListener(v -> {
                if (actionListener != null) {
                    actionListener.onContactClick();
                }
            });
        } else {
            detailView.setVisibility(View.GONE);
            contactView.setVisibility(View.GONE);
            detailView.setOnClickListener(null);
        }

        // In this state the action row always shows, and its click calls onDetailClick.
        actionView.setVisibility(View.VISIBLE);
        actionView.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onDetailClick();
            }
        });
    }

    protected int getLayoutRes() {
        return R.layout.view_order_detail_process1;
    }

    /**
     * Only the message, action, detail and contact views are kept in fields. White is the
     * background only when none came from XML.
     */
    protected void bindViews() {
        TextView titleView = this.findViewById(R.id.tv_title);
        this.messageView = this.findViewById(R.id.tv_message);
        this.actionView = this.findViewById(R.id.tv_action);
        this.detailView = this.findViewById(R.id.tv_detail);
        this.contactView = this.findViewById(R.id.tv_contact);
        if (getBackground() == null) {
            setBackgroundResource(R.color.white);
        }
    }

    public OrderDetailProcessView1(Context context) {
        this(context, null);
    }

    public OrderDetailProcessView1(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, getLayoutRes(), this);

        bindViews();
    }

    /**
     * onDetailClick fires from the action row and onContactClick from the contact row, both in the
     * setOrderStatus state only.
     */
    public interface ActionListener {
        void onDetailClick();

        void onContactClick();
    }
}
