/*
 * A horizontal list row that inflates a fixed layout of margin spacers, icon, title, value area
 * and trailing icon, configures it once from XML attributes, and paints optional top and bottom
 * divider lines itself. The constructor runs a fixed order: inflate, find the child views, push
 * the attributes into those views and the divider fields, build the paint from the divider colour,
 * then turn drawing on only if a divider is shown. The value area is either a read-only text with
 * an optional arrow or an EditText whose trailing icon acts as a clear button or a
 * password-visibility toggle. The passwordVisible flag is the state shared between that toggle's
 * click listener and updatePasswordVisibility. Public setters afterwards change the title, value
 * text, colours, click handling and enabled state, and several of them write to both value views
 * at once.
 */
package com.calverio.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverio.lib.R;
import com.calverio.lib.common.CommonUtils;
import com.calverio.lib.common.DeviceUtils;

/**
 * 通用行视图
 */

public class LabelRowView extends LinearLayout {

    // 整个Item的组成部分：左边距、图标、标题、右边距、值、右侧按钮、底部分割线
    private TextView leftMarginView;
    /**
     * The widths of the left and right spacers serve as the row's horizontal padding;
     * initAttributes sets them from labelPaddingLeft and labelPaddingRight, 15dp each when absent.
     */
    private TextView rightMarginView;
    private ImageView iconImage;
    private TextView labelTextView;
    /**
     * initAttributes makes exactly one of the two value containers visible, chosen by valueType,
     * and isEnabled reads whichever one is visible.
     */
    private RelativeLayout textViewContainer;
    private TextView textValueView;
    /**
     * These spacers sit on either side of each value; which of them are GONE decides where the
     * value sits, following the valueLayout branches in initAttributes.
     */
    private View textWeightLeftView;
    private View textWeightRightView;
    private ImageView textArrowImage;
    private RelativeLayout editViewContainer;
    private EditText editValueView;
    private View editWeightLeftView;
    private View editWeightRightView;
    /**
     * Trailing icon of the edit area: a clear button, a password toggle, or an icon with no
     * listener attached here, depending on the valueEdit attributes and any later
     * setClearIconEvent call.
     */
    private ImageView editClearImage;

    // 分割线样式：上下分割线的显示、左右缩进距离、颜色
    protected Paint paint;
    /**
     * There are no setters for these flags, and setWillNotDraw is decided from them once in the
     * constructor, so onDraw runs only if one of them is true at that point.
     */
    private boolean topDividerShow;
    private boolean bottomDividerShow;
    /**
     * Only initPaint reads this, so assigning it later does not by itself change the paint's
     * colour.
     */
    public int dividerColor;
    /**
     * These indents shorten only the bottom line and are measured in pixels from each edge; the
     * top line always spans the full width.
     */
    public int bottomDividerLeftIndent;
    public int bottomDividerRightIndent;

    // 默认字体大小（sp）
    private static final float DEFAULT_TEXT_SIZE_SP = 15;

    // 字体大小转换长度缓存值
    private static float defaultTextSize = DEFAULT_TEXT_SIZE_SP;

    /**
     * Construction from code passes null attributes, so initAttributes does nothing: both dividers
     * stay off, drawing stays disabled and the child views keep their layout defaults.
     */
    public LabelRowView(Context context) {
        this(context, null);
    }

    public LabelRowView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflation comes first because findViews and every later step look up these children. A
        // subclass that overrides getLayoutRes runs before its own fields are initialised, and its
        // layout must contain the ids that findViews looks up.
        View.inflate(context, getLayoutRes(), this);
        // Writes the shared static fallback, converted to pixels for this context. Each new
        // instance overwrites it, and initAttributes uses it as the default title and value size.
        defaultTextSize = DeviceUtils.spToPx(context, DEFAULT_TEXT_SIZE_SP);

        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The minimum height comes from label_row_height, so a row with short content is still
        // that tall.
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.label_row_height));

        // The order matters. initAttributes writes into the views found here and sets dividerColor
        // and the divider flags, which initPaint and the setWillNotDraw call then read.
        findViews();
        initAttributes(attrs);
        initPaint();

        // A ViewGroup skips onDraw while willNotDraw is true, so the flag is cleared here only
        // when a divider has to be painted.
        setWillNotDraw(!topDividerShow && !bottomDividerShow);

    }

    /**
     * Subclasses override this hook to swap the inflated layout; the constructor calls it.
     */
    protected int getLayoutRes() {
        return R.layout.base_label_row_view;
    }

    protected void findViews() {
        LinearLayout rootLayout = findViewById(R.id.blr_root_ll);
        leftMarginView = findViewById(R.id.blr_left_margin_view);
        rightMarginView = findViewById(R.id.blr_right_margin_view);

        iconImage = findViewById(R.id.blr_icon_img);

        textViewContainer = findViewById(R.id.blr_text_view_rl);
        editViewContainer = findViewById(R.id.blr_edit_view_rl);

        labelTextView = findViewById(R.id.blr_label_text_tv);
        textValueView = findViewById(R.id.blr_text_value_tv);
        textWeightLeftView = findViewById(R.id.blr_text_weight_left_view);
        textWeightRightView = findViewById(R.id.blr_text_weight_right_view);
        editValueView = findViewById(R.id.blr_edit_value_edt);
        editWeightLeftView = findViewById(R.id.blr_edit_weight_left_view);
        editWeightRightView = findViewById(R.id.blr_edit_weight_right_view);
        textArrowImage = findViewById(R.id.blr_text_right_img);
        editClearImage = findViewById(R.id.blr_edit_right_img);

        // super(context, attrs) has already applied any android:background from XML, so the click
        // selector is only a fallback for rows without one.
        if (getBackground() == null) {
            setBackgroundResource(R.drawable.selector_item_click);
        }
    }

    /**
     * Reads each styleable value once and pushes it straight into the child views. Most dimension
     * reads use -1 to mean "not given", so a read whose default is a dp value passes its -1 check
     * even when the attribute is absent.
     */
    protected void initAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LabelRowView);

            // 图标图片链接
            int titleIcon = typedArray.getResourceId(R.styleable.LabelRowView_titleIconImg, -1);
            // The drawable is applied only when titleIconImg is set; otherwise the icon keeps the
            // visibility its layout gives it.
            if (titleIcon != -1) {
                iconImage.setVisibility(VISIBLE);
                iconImage.setImageDrawable(getResources().getDrawable(titleIcon));
                iconImage.setAdjustViewBounds(true);
                // Replaces the layout's params with wrap-content, so the titleIconHeight and
                // titleIconWidth reads below override this size.
                iconImage.setLayoutParams(new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            // 图标高度
            int iconHeight = typedArray.getDimensionPixelSize(R.styleable.LabelRowView_titleIconHeight, -1);
            if (iconHeight != -1) {
                // The params are edited in place without setLayoutParams. That is enough here
                // because the view is still being constructed and has not been measured yet.
                iconImage.getLayoutParams().height = iconHeight;
            }
            // 图标宽度
            int iconWidth = typedArray.getDimensionPixelSize(R.styleable.LabelRowView_titleIconWidth, -1);
            if (iconWidth != -1) {
                iconImage.getLayoutParams().width = iconWidth;
            }
            // 图标与标题间距
            int iconMarginRight = typedArray.getDimensionPixelSize(R.styleable.LabelRowView_titleIconMarginRight, DeviceUtils.dpToPx(getContext(), 10));
            if (iconMarginRight != -1) {
                ViewGroup.LayoutParams layoutParams = iconImage.getLayoutParams();
                // Builds fresh LinearLayout params that copy only the width and height. The icon
                // keeps the size chosen above plus this right margin, and nothing else from its
                // earlier params.
                LinearLayout.LayoutParams newParams = new LinearLayout.LayoutParams(layoutParams.width, layoutParams.height);
                newParams.setMargins(0, 0, iconMarginRight, 0);
                iconImage.setLayoutParams(newParams);
            }

            // 左右边距设置
            int leftMarginWidth = typedArray.getDimensionPixelSize(R.styleable.LabelRowView_labelPaddingLeft, DeviceUtils.dpToPx(getContext(), 15));
            if (leftMarginWidth != -1) {
                leftMarginView.getLayoutParams().width = leftMarginWidth;
            }
            int rightMarginWidth = typedArray.getDimensionPixelSize(R.styleable.LabelRowView_labelPaddingRight, DeviceUtils.dpToPx(getContext(), 15));
            if (rightMarginWidth != -1) {
                rightMarginView.getLayoutParams().width = rightMarginWidth;
            }

            // 上下分割线显示
            bottomDividerShow = typedArray.getBoolean(R.styleable.LabelRowView_labelBottomDividerShow, true);
            // With the defaults the bottom line is shown and the top one hidden, so a row declared
            // in XML without divider attributes still draws a bottom divider.
            topDividerShow = typedArray.getBoolean(R.styleable.LabelRowView_labelTopDividerShow, false);
            // 分割线的左右缩进距离和颜色
            bottomDividerLeftIndent = typedArray.getDimensionPixelSize(R.styleable.LabelRowView_labelBottomDividerLeftIndent, 0);
            bottomDividerRightIndent = typedArray.getDimensionPixelSize(R.styleable.LabelRowView_labelBottomDividerRightIndent, 0);
            // An absent attribute takes the line_color fallback.
            int lineColor = typedArray.getColor(R.styleable.LabelRowView_labelDividerLineColor, -1);
            // hasValue is used instead of comparing with -1 because -1 is also a real ARGB colour,
            // opaque white, which a caller may pass.
            if (typedArray.hasValue(R.styleable.LabelRowView_labelDividerLineColor)) {
                dividerColor = lineColor;
            } else {
                dividerColor = getResources().getColor(R.color.line_color);
            }

            // 样式缓存默认值
            int labelDefaultColor = getResources().getColor(R.color.color_666);

            int valueDefaultColor = getResources().getColor(R.color.color_666);
            int defaultHintColor = getResources().getColor(R.color.color_999);

            // 标题文字内容与样式初始化
            CharSequence labelText = typedArray.getText(R.styleable.LabelRowView_labelTitleTextStr);
            // An empty or missing title leaves the label's visibility as the layout defines it.
            if (!CommonUtils.isEmpty(labelText)) {
                labelTextView.setVisibility(VISIBLE);
                labelTextView.setText(labelText);
            }
            int labelTextColor = typedArray.getColor(R.styleable.LabelRowView_labelTitleTextColor, labelDefaultColor);
            if (labelTextColor != -1) {
                labelTextView.setTextColor(labelTextColor);
            }
            // getDimension returns pixels as a float with sp units already scaled, hence
            // COMPLEX_UNIT_PX below; the fallback is the shared defaultTextSize.
            float labelTextSize = typedArray.getDimension(R.styleable.LabelRowView_labelTitleTextSize, defaultTextSize);
            if (labelTextSize != -1) {
                labelTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
            }
            // The integer goes to Typeface.defaultFromStyle, so it is read as NORMAL, BOLD, ITALIC
            // or BOLD_ITALIC.
            int labelTextStyle = typedArray.getInt(R.styleable.LabelRowView_labelTitleTextStyle, Typeface.NORMAL);
            if (labelTextStyle != -1) {
                labelTextView.setTypeface(Typeface.defaultFromStyle(labelTextStyle));
            }
            // 标题与值间距
            int labelTextMarginRight = typedArray.getDimensionPixelSize(R.styleable.LabelRowView_labelTitleMarginRight, DeviceUtils.dpToPx(getContext(), 15));
            if (labelTextMarginRight != -1) {
                // This is the same rebuild as for the icon: only the width, height and right
                // margin survive.
                ViewGroup.LayoutParams layoutParams = labelTextView.getLayoutParams();
                LinearLayout.LayoutParams newParams = new LinearLayout.LayoutParams(layoutParams.width, layoutParams.height);
                newParams.setMargins(0, 0, labelTextMarginRight, 0);
                labelTextView.setLayoutParams(newParams);
            }

            // 值的区块特征初始化
            int valueType = typedArray.getInt(R.styleable.LabelRowView_valueType, 101);
            // Defaults: valueType 101 is not 102, so it takes the text branch. valueLayout 203
            // matches neither layout case, so it gets the last layout branch.
            int valueLayout = typedArray.getInt(R.styleable.LabelRowView_valueLayout, 203);
            // These three values go only to the value view that the valueType branch below shows.
            // The other view keeps its defaults until setValueText or setValueTextColor writes to
            // both.
            CharSequence valueDefaultText = typedArray.getText(R.styleable.LabelRowView_valueTextStr);
            int valueTextColor = typedArray.getColor(R.styleable.LabelRowView_valueTextColor, valueDefaultColor);
            float valueDefaultTextSize = typedArray.getDimension(R.styleable.LabelRowView_valueTextSize, defaultTextSize);
            // 值的区块布局
            if (valueLayout == 201) {
                // The spacers' visibility and the edit gravity change together. 201 pairs with
                // LEFT, 202 with CENTER, and any other value with RIGHT.
                textWeightLeftView.setVisibility(GONE);
                textWeightRightView.setVisibility(VISIBLE);
                editWeightLeftView.setVisibility(GONE);
                editWeightRightView.setVisibility(VISIBLE);
                editValueView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            } else if (valueLayout == 202) {
                textWeightLeftView.setVisibility(VISIBLE);
                textWeightRightView.setVisibility(VISIBLE);
                editWeightLeftView.setVisibility(VISIBLE);
                editWeightRightView.setVisibility(VISIBLE);
                editValueView.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER);
            } else {
                // The default 203 lands here: only the spacers before each value stay visible, and
                // the edit text is right-aligned.
                textWeightLeftView.setVisibility(VISIBLE);
                textWeightRightView.setVisibility(GONE);
                editWeightLeftView.setVisibility(VISIBLE);
                editWeightRightView.setVisibility(GONE);
                editValueView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            }
            // Only 102 shows the editable value. Any other value shows the read-only text with an
            // optional arrow.
            if (valueType == 102) {
                // Once the text container is hidden, isEnabled reports the EditText's state for
                // this row.
                textViewContainer.setVisibility(GONE);
                editViewContainer.setVisibility(VISIBLE);
                editValueView.setText(valueDefaultText);
                editValueView.setTextColor(valueTextColor);
                editValueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueDefaultTextSize);
                CharSequence valueHintText = typedArray.getText(R.styleable.LabelRowView_valueEditHintStr);
                int valueHintColor = typedArray.getColor(R.styleable.LabelRowView_valueEditHintColor, defaultHintColor);
                editValueView.setHint(valueHintText);
                editValueView.setHintTextColor(valueHintColor);
                // android:inputType is read as its raw integer; setPswCheck replaces it straight
                // away when password mode applies.
                int inputType = typedArray.getInt(R.styleable.LabelRowView_android_inputType, InputType.TYPE_CLASS_TEXT);
                editValueView.setInputType(inputType);
                // setFilters() replaces all existing filters. EmojiFilter is always present,
                // and LengthFilter is added only when maxLength is given.
                int inputMax = typedArray.getInt(R.styleable.LabelRowView_android_maxLength, -1);
                if (inputMax != -1) {
                    editValueView.setFilters(new InputFilter[]{new EmojiFilter(), new InputFilter.LengthFilter(inputMax)});
                } else {
                    editValueView.setFilters(new InputFilter[]{new EmojiFilter()});
                }

                boolean valueEditShowClearIcon = typedArray.getBoolean(R.styleable.LabelRowView_valueEditClearShow, false);
                boolean valueEditPswMode = typedArray.getBoolean(R.styleable.LabelRowView_valueEditPswMode, false);
                // Sets the starting visibility for password mode, true (plain text) when absent.
                // It is read even when password mode is off, and then it has no effect.
                passwordVisible = typedArray.getBoolean(R.styleable.LabelRowView_valueEditPswCheck, true);
                // The clear icon takes priority: when valueEditClearShow and valueEditPswMode are
                // both true, password mode is never set up.
                if (valueEditShowClearIcon) {
                    int defaultDrawableId = R.drawable.ic_edit_clear;
                    int rightIconDrawableId = typedArray.getResourceId(R.styleable.LabelRowView_valueEditClearDrawable, defaultDrawableId);
                    editClearImage.setImageResource(rightIconDrawableId);
                    // A custom clear drawable skips both the show-when-non-empty watcher and the
                    // default clearing listener. The icon then keeps its layout visibility and has
                    // no listener attached here until setClearIconEvent is called.
                    if (rightIconDrawableId == defaultDrawableId) {
                        initClearIcon();
                        setClearIconEvent(null);
                    }
                } else if (valueEditPswMode) {
                    // Passes the inputType read above, which setPswCheck then replaces with a
                    // password variant.
                    setPswCheck(inputType);
                }

                // Clear图标样式
                // 图标与编辑框间距
                int labelEditClearMarginLeft = typedArray.getDimensionPixelSize(R.styleable.LabelRowView_valueEditClearMarginLeft, DeviceUtils.dpToPx(getContext(), 10));
                if (labelEditClearMarginLeft != -1) {
                    ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) editClearImage.getLayoutParams();
                    layoutParams.setMargins(labelEditClearMarginLeft, 0, 0, 0);
                }
                // 图标高度
                int editClearHeight = typedArray.getDimensionPixelSize(R.styleable.LabelRowView_valueEditClearHeight, -1);
                if (editClearHeight != -1) {
                    editClearImage.getLayoutParams().height = editClearHeight;
                }
                // 图标宽度
                int editClearWidth = typedArray.getDimensionPixelSize(R.styleable.LabelRowView_valueEditClearWidth, -1);
                if (editClearWidth != -1) {
                    editClearImage.getLayoutParams().width = editClearWidth;
                }
            } else {
                textViewContainer.setVisibility(VISIBLE);
                editViewContainer.setVisibility(GONE);
                textValueView.setText(valueDefaultText);
                textValueView.setTextColor(valueTextColor);
                textValueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueDefaultTextSize);

                // 右侧箭头
                if (typedArray.getBoolean(R.styleable.LabelRowView_valueTextArrowShow, false)) {
                    // The arrow image is set only when valueTextArrowShow is true, and its
                    // visibility is left as the layout defines it. setTextArrowShow, by contrast,
                    // also toggles visibility.
                    int rightIconDrawableId = typedArray.getResourceId(R.styleable.LabelRowView_valueTextArrowDrawable, R.drawable.ic_lrv_arrow);
                    textArrowImage.setImageResource(rightIconDrawableId);
                }
                // Arrow图标样式
                // 图标与文本间距
                int labelTextArrowMarginLeft = typedArray.getDimensionPixelSize(R.styleable.LabelRowView_valueTextArrowMarginLeft, DeviceUtils.dpToPx(getContext(), 10));
                if (labelTextArrowMarginLeft != -1) {
                    ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) textArrowImage.getLayoutParams();
                    layoutParams.setMargins(labelTextArrowMarginLeft, 0, 0, 0);
                }
                // 图标高度
                int textArrowHeight = typedArray.getDimensionPixelSize(R.styleable.LabelRowView_valueTextArrowHeight, -1);
                if (textArrowHeight != -1) {
                    textArrowImage.getLayoutParams().height = textArrowHeight;
                }
                // 图标宽度
                int textArrowWidth = typedArray.getDimensionPixelSize(R.styleable.LabelRowView_valueTextArrowWidth, -1);
                if (textArrowWidth != -1) {
                    textArrowImage.getLayoutParams().width = textArrowWidth;
                }
            }

            // Recycling must come last, because every read above, including those inside the
            // branches, has to happen before the array goes back to the pool.
            typedArray.recycle();
        }
    }

    // 初始化画笔
    private void initPaint() {
        // The default stroke width of 0 draws one-pixel hairlines. With null attrs dividerColor is
        // 0, which is transparent, but drawing is off in that case anyway.
        paint = new Paint();
        paint.setColor(dividerColor);
    }

    // 用户自定义Label标题的颜色
    public TextView getLabelTitleView() {
        return labelTextView;
    }

    public String getLabelTitleStr() {
        return labelTextView.getText().toString();
    }

    /**
     * This String overload also forces the title visible. The CharSequence overload below only
     * sets the text, so a title the layout hides stays hidden. A string-literal argument resolves
     * to this overload.
     */
    public void setLabelTitle(String labelTitle) {
        labelTextView.setVisibility(VISIBLE);
        labelTextView.setText(labelTitle);
    }

    public void setLabelTitle(CharSequence text) {
        labelTextView.setText(text);
    }

    // 用于自定义EditText
    public EditText getValueEditView() {
        return editValueView;
    }

    /**
     * Reads the live EditText. getValueTextStr reads the read-only view, which typing does not
     * update, so the two can differ.
     */
    public String getValueEditStr() {
        return editValueView.getText().toString();
    }

    /**
     * 在编辑框输入监听
     */
    public void setValueEditChangeListener(final TextChangeListener listener) {
        // Each call adds another watcher instead of replacing one, so listeners accumulate, and a
        // null listener still adds a watcher that does nothing. afterTextChanged also fires on
        // changes made in code, such as setValueText and the clear action.
        editValueView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (listener != null) {
                    listener.onValueChanged(editable.toString());
                }
            }
        });
    }

    /**
     * Receives the full edit text after every change.
     */
    public interface TextChangeListener {
        void onValueChanged(String changeText);
    }

    /**
     * 清除图标简单初始化
     */
    private void initClearIcon() {
        // The icon starts hidden. The watcher then shows it whenever the edit text is non-empty
        // and hides it once the text is empty again, for example after the clear click sets "".
        editClearImage.setVisibility(GONE);
        editValueView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0) {
                    editClearImage.setVisibility(VISIBLE);
                } else {
                    editClearImage.setVisibility(GONE);
                }
            }
        });
    }

    // 是否显示密码切换图标：密码状态与文本输入状态切换
    private boolean passwordVisible;

    /**
     * Reads passwordVisible, the flag that the toggle listener in setPswCheck flips: true shows
     * the text plainly and false masks it. The selection step then puts the cursor at the end of
     * the text.
     */
    private void updatePasswordVisibility() {
        if (passwordVisible) {
            // 显示密码
            editValueView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            // 隐藏密码
            editValueView.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // 保持光标位置
        editValueView.setSelection(editValueView.getText().length());
    }

    /**
     * Switches the edit text to a password input type, applies the starting visibility and turns
     * the trailing icon into a lock/unlock toggle whose image follows passwordVisible on every
     * click.
     */
    private void setPswCheck(int inputType) {
        // Only an inputType of TYPE_CLASS_NUMBER gets the number password variant. Every other value becomes a
        // text password.
        if (inputType == InputType.TYPE_CLASS_NUMBER) {
            // For example, android:inputType="number" equals TYPE_CLASS_NUMBER and gets the number
            // password variant, while "numberDecimal" carries an extra flag and becomes a text
            // password.
            editValueView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        } else {
            editValueView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        updatePasswordVisibility(); // 初始化密码可见性
        final int unlockDrawable = R.drawable.ic_pwd_unlock;
        final int lockDrawable = R.drawable.ic_pwd_lock;
        editClearImage.setImageResource(passwordVisible ? unlockDrawable : lockDrawable);
        // 切换点击事件
        editClearImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared flag is flipped first so that the image and the transformation below
                // both reflect the new state.
                passwordVisible = !passwordVisible;
                editClearImage.setImageResource(passwordVisible ? unlockDrawable : lockDrawable);
                updatePasswordVisibility();
            }
        });
    }

    // 点击事件与清除文本：设置启用、获取启用状态、设置整个Item点击事件、获取textValue、设置textValue、设置textValue颜色、显示Arrow图标
    public void setClearIconEvent(OnClickListener clickListener) {
        // setOnClickListener replaces any listener already on the icon, so calling this after
        // password mode was set up removes the visibility toggle.
        if (clickListener != null) {
            editClearImage.setOnClickListener(clickListener);
        } else {
            editClearImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing through setText notifies every text watcher: the clear-icon watcher
                    // hides the icon, and value listeners receive an empty string.
                    editValueView.setText("");
                }
            });
        }
    }

    /**
     * Passes the state to both value containers and both value views so that whichever one is
     * visible follows the row; the title and icons are left unchanged.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        editViewContainer.setEnabled(enabled);
        editValueView.setEnabled(enabled);
        textViewContainer.setEnabled(enabled);
        textValueView.setEnabled(enabled);
    }

    @Override
    public boolean isEnabled() {
        // Reports the visible value view's state, not the row's own flag. For example, in edit
        // mode, after setEnabled(false) and then getValueEditView().setEnabled(true), this returns
        // true.
        if (editViewContainer.getVisibility() == VISIBLE) {
            return editValueView.isEnabled();
        }

        return textValueView.isEnabled();
    }

    // 用户自定义Label标题value值的颜色
    public TextView getValueTextView() {
        return textValueView;
    }

    public String getValueTextStr() {
        return textValueView.getText().toString();
    }

    /**
     * Writes to both value views so the value is correct whichever container valueType showed; the
     * write to the EditText also fires its watchers.
     */
    public void setValueText(String valueText) {
        textValueView.setText(valueText);
        editValueView.setText(valueText);
    }

    public void setValueText(CharSequence text) {
        textValueView.setText(text);
        editValueView.setText(text);
    }

    public void setValueTextColor(int color) {
        textValueView.setTextColor(color);
        editValueView.setTextColor(color);
    }

    /**
     * Showing the arrow always resets its image to the default one, replacing any
     * valueTextArrowDrawable chosen in XML.
     */
    public void setTextArrowShow(boolean visible) {
        if (visible) {
            int defaultRightArrowDrawable = R.drawable.ic_lrv_arrow;
            // 默认右侧箭头图标
            textArrowImage.setImageResource(defaultRightArrowDrawable);
            textArrowImage.setVisibility(VISIBLE);
        } else {
            textArrowImage.setVisibility(GONE);
        }
    }

    /**
     * Only the read-only text container gets this listener. In edit mode that container is GONE
     * and receives no clicks.
     */
    public void setValueClickListener(OnClickListener onClickListener) {
        textViewContainer.setOnClickListener(onClickListener);
    }

    /**
     * Sets clickable on the row, the text container and the title, but not on the edit area.
     */
    public void setValueClickable(boolean clickable) {
        setClickable(clickable);
        textViewContainer.setClickable(clickable);
        labelTextView.setClickable(clickable);
    }

    // 绘制上下分割线
    @Override
    protected void onDraw(Canvas canvas) {
        // View.draw paints the background before onDraw and the children after it, so these lines
        // sit above the background and below any child that overlaps them.
        super.onDraw(canvas);

        // For example, width 1080, height 150, left indent 45 and right indent 0 draw a line from
        // (45, 149) to (1080, 149).
        if (bottomDividerShow) {
            // y = height - 1 keeps the line inside the bounds.
            canvas.drawLine(bottomDividerLeftIndent, getHeight() - 1, getWidth() - bottomDividerRightIndent, getHeight() - 1, paint);
        }
        if (topDividerShow) {
            // The top line ignores the indents and spans the full width at y = 0.
            canvas.drawLine(0, 0, getWidth(), 0, paint);
        }
    }
}
