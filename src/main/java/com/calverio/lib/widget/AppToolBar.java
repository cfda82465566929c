/*
 * Title bar view: the constructor inflates a fixed layout into this ConstraintLayout, looks up the
 * back icon, title and right-side text, then applies XML attributes to them. The order matters,
 * because applyAttributes writes into the views that initViews finds. By default the back icon
 * calls onBackPressed on the hosting Activity; callers can replace that listener and attach a
 * click handler to the right-side text.
 */
package com.calverio.lib.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calverio.lib.R;
import com.calverio.lib.common.CommonUtils;
import com.calverio.lib.common.DeviceUtils;

public class AppToolBar extends ConstraintLayout {
    private AppCompatImageView backIcon;
    private TextView titleView;
    private TextView rightTitleView;

    public AppToolBar(Context context) {
        this(context, null);
    }

    /**
     * Does nothing when the view's context is not an Activity, such as a context wrapper.
     */
    private void onBackClicked(View view) {
        Context ctx = getContext();
        if (ctx instanceof Activity) {
            ((Activity) ctx).onBackPressed();
        }
    }

    /**
     * A field initializer, so it is assigned right after the super constructor and before the
     * constructor body calls initViews to attach it.
     */
    View.OnClickListener backClickListener = this::onBackClicked;

    protected void applyAttributes(@Nullable AttributeSet attrs) {
        // With no attributes, as from the one-argument constructor, the layout's own defaults are
        // kept, including the back icon's visibility.
        if (attrs == null) {
            return;
        }
        // The typed array is recycled at the end of this method, after every attribute has been
        // read.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AppToolBar);

        //取得默认色
        int defaultBackIconTint = getResources().getColor(R.color.color_666666);
        //返回图标是否显示
        boolean isBackIconVisible = a.getBoolean(R.styleable.AppToolBar_showBackIcon, true);
        // The back icon shows unless showBackIcon is explicitly false.
        if (isBackIconVisible) {
            backIcon.setVisibility(VISIBLE);
        } else {
            backIcon.setVisibility(GONE);
        }

        //取得默认色
        int defaultTitleColor = getResources().getColor(R.color.color_333333);
        //标题文本内容
        CharSequence titleContent = a.getText(R.styleable.AppToolBar_titleTexStr);
        if (!CommonUtils.isEmpty(titleContent)) {
            titleView.setText(titleContent);
        }
        //标题文本颜色
        int titleColor = a.getColor(R.styleable.AppToolBar_titleTexColor, defaultTitleColor);
        // The colour is applied only when the attribute is present, so without it the layout's
        // colour stays and defaultTitleColor goes unused.
        if (a.hasValue(R.styleable.AppToolBar_titleTexColor)) {
            titleView.setTextColor(titleColor);
        }
        //标题文本字号
        float titleSize = a.getDimension(R.styleable.AppToolBar_titleTexSize, DeviceUtils.spToPx(getContext(),18));
        // When titleTexSize is absent the default of 18sp, converted to pixels, is applied; sizes
        // are set in pixel units because getDimension already returns pixels.
        if (titleSize != -1) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        }
        //标题文本字体样式
        int titleFontStyle = a.getInt(R.styleable.AppToolBar_titleTexStyle, Typeface.BOLD);
        // Without titleTexStyle the title is bold; the value goes to Typeface.defaultFromStyle,
        // where 0 is normal, 1 bold, 2 italic and 3 bold italic.
        if (titleFontStyle != -1) {
            titleView.setTypeface(Typeface.defaultFromStyle(titleFontStyle));
        }

        //取得默认色
        int defaultRightColor = getResources().getColor(R.color.color_666666);
        //标题右侧文本内容
        CharSequence rightContent = a.getText(R.styleable.AppToolBar_rightTitleTextStr);
        if (!CommonUtils.isEmpty(rightContent)) {
            rightTitleView.setText(rightContent);
        }
        //标题右侧文本颜色
        int rightColor = a.getColor(R.styleable.AppToolBar_rightTitleTextColor, defaultRightColor);
        if (a.hasValue(R.styleable.AppToolBar_rightTitleTextColor)) {
            rightTitleView.setTextColor(rightColor);
        }
        //标题右侧文本字号
        float rightSize = a.getDimension(R.styleable.AppToolBar_rightTitleTextSize, DeviceUtils.spToPx(getContext(),14));
        // The right-side text defaults to 14sp in pixels when its size attribute is absent.
        if (rightSize != -1) {
            rightTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightSize);
        }

        //右侧按钮是否显示
        boolean isRightVisible = a.getBoolean(R.styleable.AppToolBar_showRightIcon, false);
        // The right icon is read only when showRightIcon is true, and it is drawn as a compound
        // drawable at the end of the right-side text rather than in its own view.
        if (isRightVisible) {
            //标题右侧按钮图标
            int rightIcon = a.getResourceId(R.styleable.AppToolBar_rightIconSrc,-1);
            // -1 is the default for a missing rightIconSrc, which leaves the text without a
            // drawable and skips the padding.
            if (rightIcon != -1) {
                Drawable rightDrawable = getResources().getDrawable(rightIcon);
                rightTitleView.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
                //标题右侧图标与文本的间距
                int rightMarginRight = a.getDimensionPixelSize(R.styleable.AppToolBar_rightTitleMarginRight, DeviceUtils.dpToPx(getContext(),8));
                // The gap between text and icon defaults to 8dp converted to pixels.
                if (rightMarginRight != -1) {
                    rightTitleView.setCompoundDrawablePadding(rightMarginRight);
                }
            }
        }
        a.recycle();
    }

    protected void initViews() {
        backIcon = findViewById(R.id.toolbar_back);
        titleView = findViewById(R.id.toolbar_title);
        rightTitleView = findViewById(R.id.toolbar_right);
        // Keeps a background the super constructor already applied from XML; only a view without
        // one gets white.
        if (getBackground() == null) {
            setBackgroundResource(R.color.white);
        }
        backIcon.setOnClickListener(backClickListener);
    }

    protected int getLayoutRes() {
        return R.layout.layout_tool_bar;
    }

    public AppToolBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, getLayoutRes(), this);
        initViews();
        applyAttributes(attrs);
    }

    /**
     * The null check covers a layout without toolbar_title, where findViewById returned null.
     */
    public void setTitle(@StringRes int res) {
        if (titleView != null) {
            titleView.setText(res);
        }
    }

    public void setTitle(Character string) {
        if (titleView != null) {
            titleView.setText(String.valueOf(string));
        }
    }

    /**
     * Replaces the default onBackPressed listener attached in initViews.
     */
    public void setToolBarLeftListener(OnClickListener listener) {
        backIcon.setOnClickListener(listener);
    }

    public void setToolBarRightListener(OnClickListener listener) {
        rightTitleView.setOnClickListener(listener);
    }

}
