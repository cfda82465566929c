/*
 * A step row with a label, an indicator, a title and a subtitle. The constructor inflates the
 * layout from getLayoutRes, binds the four text views through bindViews and then styles them in
 * applyAttributes from the NormalProcessView attributes. These three methods are protected and are
 * called from the constructor, so a subclass that overrides them runs before its own fields are
 * set. After construction, setTitle and setContent replace the text only when the new text is
 * non-empty.
 */
package com.calverio.freeback.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calverio.freeback.R;
import com.calverio.lib.common.CommonUtils;
import com.calverio.lib.common.DeviceUtils;
import com.calverio.lib.common.ResourceUtils;

public class NormalProcessView extends ConstraintLayout {
    private TextView stepLabel;
    private TextView stepIndicator;
    private TextView titleView;
    private TextView subtitleView;

    /**
     * Null or empty text is ignored, so the previous subtitle stays.
     */
    public void setContent(CharSequence text) {
        if (!CommonUtils.isEmpty(text)) {
            this.subtitleView.setText(text);
        }
    }

    public void setTitle(CharSequence text) {
        if (!CommonUtils.isEmpty(text)) {
            this.titleView.setText(text);
        }
    }

    protected int getLayoutRes() {
        return R.layout.view_normal_process;
    }

    /**
     * With no attribute set (the one-argument constructor), nothing is restyled and the layout's
     * own colours, sizes and texts remain.
     */
    protected void applyAttributes(AttributeSet attributeSet) {
        if (attributeSet == null) {
            return;
        }

        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.NormalProcessView);
        // An icon takes precedence over the label. The label text attribute is then not read, and
        // the background is cleared so that only the left drawable shows.
        int src = typedArray.getResourceId(R.styleable.NormalProcessView_processIcon, -1);
        if (src != -1) {
            Drawable drawable = getResources().getDrawable(src);
            this.stepLabel.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            this.stepLabel.setBackground(null);
        } else {
            // With no icon and an empty label, the label keeps the text and background from the
            // layout.
            CharSequence labelText = typedArray.getText(R.styleable.NormalProcessView_processLabel);
            if (!CommonUtils.isEmpty(labelText)) {
                this.stepLabel.setText(labelText);
                this.stepLabel.setBackground(ResourceUtils.getDrawable(R.drawable.bg_step_label));
            }
        }

        // The indicator is shown unless the attribute is false. INVISIBLE keeps its space, so the
        // rest of the row does not move.
        boolean showIndicator = typedArray.getBoolean(R.styleable.NormalProcessView_processShowIndicator, true);
        if (showIndicator) {
            this.stepIndicator.setVisibility(View.VISIBLE);
        } else {
            this.stepIndicator.setVisibility(View.INVISIBLE);
        }

        // Whenever attributes are present the title colour is always set, falling back to
        // color_333333 when no colour is given.
        int defaultTitleColor = getResources().getColor(R.color.color_333333);
        CharSequence titleText = typedArray.getText(R.styleable.NormalProcessView_processTitleText);
        if (!CommonUtils.isEmpty(titleText)) {
            this.titleView.setText(titleText);
        }
        int titleColor = typedArray.getColor(R.styleable.NormalProcessView_processTitleColor, defaultTitleColor);
        this.titleView.setTextColor(titleColor);

        // getDimension returns pixels, so the size is applied with COMPLEX_UNIT_PX to avoid
        // scaling it twice. The default is 14 sp, converted by DeviceUtils.spToPx.
        float defaultTitleTextSize = DeviceUtils.spToPx(this.getContext(), 14);
        float titleTextSize = typedArray.getDimension(R.styleable.NormalProcessView_processTitleSize, defaultTitleTextSize);
        if (titleTextSize != -1) {
            this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        }

        // The subtitle follows the same pattern with its own defaults: color_999 and 12 sp.
        int defaultSubtitleColor = getResources().getColor(R.color.color_999);
        CharSequence subtitleText = typedArray.getText(R.styleable.NormalProcessView_processContentText);
        if (!CommonUtils.isEmpty(subtitleText)) {
            this.subtitleView.setText(subtitleText);
        }
        int subtitleColor = typedArray.getColor(R.styleable.NormalProcessView_processContentColor, defaultSubtitleColor);
        this.subtitleView.setTextColor(subtitleColor);

        float defaultSubtitleTextSize = DeviceUtils.spToPx(this.getContext(), 12);
        float subtitleTextSize = typedArray.getDimension(R.styleable.NormalProcessView_processContentSize, defaultSubtitleTextSize);
        if (subtitleTextSize != -1) {
            this.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitleTextSize);
        }

        typedArray.recycle();
    }

    /**
     * Runs after the super constructor has applied any XML background, so white is used only when
     * none was given.
     */
    protected void bindViews() {
        this.stepLabel = this.findViewById(R.id.tv_label);
        this.stepIndicator = this.findViewById(R.id.tv_indicator);
        this.titleView = this.findViewById(R.id.tv_process_title);
        this.subtitleView = this.findViewById(R.id.tv_context);
        if (getBackground() == null) {
            setBackgroundResource(R.color.white);
        }
    }

    public NormalProcessView(Context context) {
        this(context, null);
    }

    /**
     * The order matters: inflate, then bindViews, then applyAttributes, because each step needs
     * the views from the one before.
     */
    public NormalProcessView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        inflate(context, getLayoutRes(), this);

        bindViews();
        applyAttributes(attributeSet);
    }
}
