/*
 * A compound view with an icon, a title and a content text. These are filled from XML attributes
 * at construction and later through setTitle and setContent. The constructor inflates, binds the
 * views, then applies attributes. That order is needed because the attribute values are written
 * into the bound views.
 */
package com.calverio.freeback.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calverio.freeback.R;
import com.calverio.lib.common.CommonUtils;

public class GoodsDetailTipView extends LinearLayout {

    private ImageView iconView;
    private TextView titleView;
    private TextView contentView;

    public GoodsDetailTipView(Context context) {
        this(context, null);
    }

    public GoodsDetailTipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, getLayoutRes(), this);
        bindViews();
        applyAttributes(attrs);
    }

    protected int getLayoutRes() {
        return R.layout.layout_goods_detail_tip_view;
    }

    protected void bindViews() {
        iconView = findViewById(R.id.iconImg);
        titleView = findViewById(R.id.titleView);
        contentView = findViewById(R.id.contentView);
        if (getBackground() == null) {
            setBackgroundResource(R.color.white);
        }
    }

    protected void applyAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.GoodsDetailTipView);
            // -1 means no icon attribute was given, so the layout's own image stays.
            int icon = typedArray.getResourceId(R.styleable.GoodsDetailTipView_tipIcon, -1);
            if (icon != -1) {
                iconView.setImageDrawable(getResources().getDrawable(icon));
            }
            CharSequence title = typedArray.getText(R.styleable.GoodsDetailTipView_tipTitle);
            // A missing or empty title or content keeps the layout's text.
            if (!CommonUtils.isEmpty(title)) {
                titleView.setText(title);
            }
            CharSequence content = typedArray.getText(R.styleable.GoodsDetailTipView_tipContent);
            if (!CommonUtils.isEmpty(content)) {
                contentView.setText(content);
            }
            // The TypedArray is returned to the system here and must not be read afterwards.
            typedArray.recycle();
        }
    }

    /**
     * Null or empty input is ignored, so neither setter can clear a text.
     */
    public void setContent(CharSequence content) {
        if (!CommonUtils.isEmpty(content)) {
            contentView.setText(content);
        }
    }

    public void setTitle(CharSequence title) {
        if (!CommonUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }
}
