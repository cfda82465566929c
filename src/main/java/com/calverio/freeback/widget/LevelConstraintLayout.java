/*
 * A panel with an icon, a title and a description, filled from XML attributes. The constructor
 * inflates layout_level_panel into this view, binds the child views and then reads the
 * GoodsDetailTipView attributes into them. The android:background attribute is also put on the
 * inner panel view. After construction only the description can be changed, through setContent.
 */
package com.calverio.freeback.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calverio.freeback.R;
import com.calverio.lib.common.CommonUtils;

public class LevelConstraintLayout extends ConstraintLayout {
    private AppCompatImageView iconView;
    private AppCompatTextView titleView;
    private AppCompatTextView descriptionView;
    private ConstraintLayout container;

    public LevelConstraintLayout(Context context) {
        this(context, null);
    }

    /**
     * Must run after bindViews, because it writes into the bound views. A resource id of -1 means
     * the attribute is missing. An empty or missing title or description leaves the layout's own
     * text in place.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.GoodsDetailTipView);

        int src = typedArray.getResourceId(R.styleable.GoodsDetailTipView_tipIcon, -1);
        if (src != -1) {
            this.iconView.setImageDrawable(getResources().getDrawable(src));
        }

        CharSequence titleText = typedArray.getText(R.styleable.GoodsDetailTipView_tipTitle);
        if (!CommonUtils.isEmpty(titleText)) {
            this.titleView.setText(titleText);
        }

        CharSequence descText = typedArray.getText(R.styleable.GoodsDetailTipView_tipContent);
        if (!CommonUtils.isEmpty(descText)) {
            this.descriptionView.setText(descText);
        }

        typedArray.recycle();

        // Reads the background in a second lookup and puts its resource id on the inner panel. A
        // literal colour value has no resource id, so it gives -1 and is skipped.
        int[] attributes = {android.R.attr.background };
        TypedArray bgTypedArray = context.obtainStyledAttributes(attrs, attributes);
        int bgDrawable = bgTypedArray.getResourceId(0, -1);
        if (bgDrawable != -1) {
            container.setBackgroundResource(bgDrawable);
        }
        bgTypedArray.recycle();
    }

    private void bindViews() {
        this.iconView = this.findViewById(R.id.iv_icon);
        this.titleView = this.findViewById(R.id.tv_level_title);
        this.descriptionView = this.findViewById(R.id.tv_description);
        this.container = this.findViewById(R.id.cl_levelPanel);
    }

    /**
     * Unlike readAttributes, this sets the text even when it is empty.
     */
    public void setContent(CharSequence content) {
        this.descriptionView.setText(content);
    }

    /**
     * The order matters: inflate creates the children, bindViews finds them, and readAttributes
     * fills them.
     */
    public LevelConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_level_panel, this);

        bindViews();
        readAttributes(context, attrs);
    }
}
