/*
 * Draws a pill-shaped toggle with a sliding white thumb and on/off labels that fade according to a
 * progress value from 0 to 1. A tap (ACTION_UP) flips the checked state, notifies the listener at
 * once and starts a 500 ms ValueAnimator. Each animator frame writes progress and redraws. The
 * animator callbacks keep the animating flag, and taps are ignored while it is set. setChecked
 * jumps straight to the end state with no animation and no listener call. The measured height is
 * always 0.38 times the width taken from the width spec.
 */
package com.calverio.freeback.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calverio.freeback.R;

public class CustomSwitch extends View implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {

    /**
     * Size recorded in onSizeChanged; all drawing geometry reads these fields.
     */
    private int width;
    private int height;
    /**
     * Set from animator start until end or cancel; onTouchEvent drops taps while it is true.
     */
    private boolean animating;
    private boolean checked;
    /**
     * 0 puts the thumb at the left with the off label opaque; 1 puts it at the right with the on
     * label opaque.
     */
    private float progress;

    private int secondaryColor;
    private int trackColor;

    private Paint trackPaint;
    private Paint offTextPaint;
    private Paint onTextPaint;
    private Paint thumbPaint;

    private float textSize;
    private float thumbRadius;
    private String onText;
    private String offText;

    private ValueAnimator animator;

    private OnCheckedChangeListener listener;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean isChecked);
    }

    public CustomSwitch(Context context) {
        this(context, null);
    }

    public CustomSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        secondaryColor = Color.GRAY;
        trackColor = Color.GRAY;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomSwitch);
        onText = ta.getString(R.styleable.CustomSwitch_swOnText);
        offText = ta.getString(R.styleable.CustomSwitch_swOffText);
        ta.getColor(R.styleable.CustomSwitch_swOnColor, Color.GREEN);
        secondaryColor = ta.getColor(R.styleable.CustomSwitch_swColorSecondary, Color.GRAY);
        trackColor = ta.getColor(R.styleable.CustomSwitch_swBgColor, Color.GRAY);
        // -1 marks the attribute as absent; drawTrack and drawThumb then derive the size from the
        // height.
        textSize = ta.getDimension(R.styleable.CustomSwitch_swTxtSize, -1);
        thumbRadius = ta.getDimension(R.styleable.CustomSwitch_swThumbRadius, -1);
        ta.recycle();
        initPaints();
    }

    private void drawTrack(Canvas canvas) {
        Path path = new Path();
        // The left semicircle comes from a height-square at x 0 and the right one from a square at
        // width minus height. arcTo joins them with straight edges, and close seals the bottom,
        // giving a stadium shape.
        RectF rectF = new RectF(0, 0, height, height);
        path.arcTo(rectF, 90, 180);
        rectF.left = width - height;
        rectF.right = width;
        path.arcTo(rectF, 270, 180);
        path.close();
        trackPaint.setColor(trackColor);
        canvas.drawPath(path, trackPaint);

        // 文字大小
        if (textSize != -1) {
            onTextPaint.setTextSize(textSize);
            offTextPaint.setTextSize(textSize);
        } else {
            // Integer division: a height of 76 gives text size 38.
            onTextPaint.setTextSize(height / 2);
            offTextPaint.setTextSize(height / 2);
        }

        Paint.FontMetrics fontMetrics = onTextPaint.getFontMetrics();
        float textHeight = fontMetrics.bottom - fontMetrics.top;
        // Baseline placement, for example a height of 76 with a text height of 44 gives 38 + 13.2,
        // truncated to 51.
        int textDy = (int) (height / 2 + textHeight * 0.3);

        if (onText != null && !"".equals(onText)) {
            // The on label, centred at 40% of the width, fades in as progress rises; the off label
            // at 60% fades out in step.
            onTextPaint.setAlpha((int) (255 * progress));
            canvas.drawText(onText, width * 0.4f, textDy, onTextPaint);
        }

        if (offText != null && !"".equals(offText)) {
            offTextPaint.setAlpha((int) (255 * (1f - progress)));
            canvas.drawText(offText, width * 0.6f, textDy, offTextPaint);
        }
    }

    private void drawThumb(Canvas canvas) {
        float startX = width - height;
        // The thumb centre moves from height/2 at progress 0 to width - height/2 at progress 1,
        // for example from 38 to 162 for a width of 200 and a height of 76.
        float endX = height / 2;
        if (thumbRadius == -1) {
            // The default is stored on the first draw and kept afterwards, even if the view is
            // later resized.
            thumbRadius = height / 3;
        }
        float radius = thumbRadius;
        float cy = height / 2;
        float cx = endX + startX * progress;
        canvas.drawCircle(cx, cy, radius, thumbPaint);
    }

    private void initPaints() {
        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setDither(true);
        trackPaint.setColor(Color.GRAY);

        onTextPaint = new Paint();
        onTextPaint.setAntiAlias(true);
        onTextPaint.setDither(true);
        onTextPaint.setColor(Color.WHITE);
        onTextPaint.setTextAlign(Paint.Align.CENTER);
        offTextPaint = new Paint();
        offTextPaint.setAntiAlias(true);
        offTextPaint.setDither(true);
        offTextPaint.setColor(Color.WHITE);
        offTextPaint.setTextAlign(Paint.Align.CENTER);

        thumbPaint = new Paint();
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setAntiAlias(true);
        thumbPaint.setDither(true);
    }

    private void animateToOff() {
        animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(500);
        animator.addUpdateListener(this);
        animator.addListener(this);
        animator.start();
    }

    private void animateToOn() {
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(500);
        animator.addUpdateListener(this);
        animator.addListener(this);
        animator.start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        animating = false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animating = false;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        animating = true;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        animating = true;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Each frame copies the animated value into progress, and invalidate schedules onDraw with
        // the new thumb position and label alpha.
        progress = (float) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTrack(canvas);
        drawThumb(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        // The height spec is ignored; a width of 200 gives a height of 76.
        int measuredHeight = (int) (measuredWidth * 0.38f);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true for DOWN is needed to receive the later UP, where the toggle
                // happens.
                break;
            case MotionEvent.ACTION_UP: {
                // A tap during an animation is consumed but changes nothing.
                if (animating) {
                    return true;
                }
                // The state flips and the listener fires before the animation finishes.
                if (checked) {
                    animateToOff();
                    checked = false;
                    if (listener != null) {
                        listener.onCheckedChanged(false);
                    }
                } else {
                    animateToOn();
                    checked = true;
                    if (listener != null) {
                        listener.onCheckedChanged(true);
                    }
                }
                break;
            }
            default: {
                // Move, cancel and other actions fall through to View's default handling.
                return super.onTouchEvent(event);
            }
        }
        return true;
    }

    /**
     * Sets progress directly; if an animation is running, its next frame overwrites this value.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        if (checked) {
            progress = 1f;
        } else {
            progress = 0f;
        }
        invalidate();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }
}
