/*
 * A ConstraintLayout showing an image, an optional sequence number and a description, all taken
 * from XML attributes. The constructor inflates, binds, then reads the attributes, including an
 * aspect ratio. If that ratio is non-zero, it registers a one-shot layout listener. Once the
 * image's width is known, the listener sets its height to the width divided by the ratio.
 */
package com.calverio.freeback.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calverio.freeback.R;
import com.calverio.lib.common.ResourceUtils;

import java.text.MessageFormat;

/**
 * 图片+序号+描述
 */

public class GoodsGuideImageView extends ConstraintLayout {

    private AppCompatImageView imageView;
    private AppCompatTextView countView;
    private AppCompatTextView descView;
    /**
     * Width divided by height; 0, the default, leaves the image's layout height alone.
     */
    private float aspectRatio;

    public GoodsGuideImageView(Context context) {
        this(context, null);
    }

    public GoodsGuideImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, getLayoutRes(), this);
        bindViews();
        applyAttributes(attrs);
        // Must follow applyAttributes, because aspectRatio is read there.
        adjustImageHeight();
    }

    protected int getLayoutRes() {
        return R.layout.layout_goods_guide_base;
    }

    protected void bindViews() {
        imageView = findViewById(R.id.piv);
        countView = findViewById(R.id.mTvCount);
        descView = findViewById(R.id.mTvDesc);
    }

    private void adjustImageHeight() {
        if (aspectRatio != 0) {
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed at once, so the height is set only on the first layout pass and
                    // later width changes are not recomputed.
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    try {
                        int actualWidth = imageView.getWidth();
                        // For example, a width of 900 with a ratio of 1.5 gives a height of 600.
                        int actualHeight = (int) (actualWidth / aspectRatio);
                        LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();
                        layoutParams.height = actualHeight;
                        imageView.setLayoutParams(layoutParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void applyAttributes(AttributeSet attrs) {
        // Null attrs, as from the code-only constructor, skip everything, so the ratio stays 0 and
        // no resize is scheduled.
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.GoodsGuideImageView);
            int count = ta.getInt(R.styleable.GoodsGuideImageView_guideNum, 0);
            // A count of 0, also the value when the attribute is absent, hides the number view.
            if (count == 0) {
                countView.setVisibility(GONE);
            } else {
                countView.setVisibility(VISIBLE);
                // MessageFormat applies locale number grouping, so 1234 shows as "1,234" in an
                // English locale.
                String format = MessageFormat.format("{0}", count);
                countView.setText(format);
            }

            // A missing guideText yields null, which the TextView displays as empty text.
            String desc = ta.getString(R.styleable.GoodsGuideImageView_guideText);
            descView.setText(desc);

            int iconRes = ta.getResourceId(R.styleable.GoodsGuideImageView_guideIcon, 0);
            if (iconRes != 0) {
                imageView.setImageDrawable(ResourceUtils.getDrawable(iconRes));
            }

            aspectRatio = ta.getFloat(R.styleable.GoodsGuideImageView_guideRatio, 0);

            ta.recycle();
        }
    }

}
