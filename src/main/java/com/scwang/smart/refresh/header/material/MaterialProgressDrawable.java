/*
 * Draws a spinning arc, optionally with an arrowhead, whose growth and rotation are driven by an
 * Animation run on the target view. applyTransformation writes trim, rotation and colour into the
 * inner Ring, and draw renders the Ring under a whole-canvas rotation. start either runs a 666 ms
 * starting phase that shrinks an arc already on screen or goes straight into the repeating 1332 ms
 * cycle; each repeat snapshots the ring, steps the colour and counts cycles modulo five. stop
 * clears the view animation and resets the ring.
 */
package com.scwang.smart.refresh.header.material;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws an indeterminant cirle that will can be used to
 * indicate progress.
 */
public class MaterialProgressDrawable extends Drawable implements Animatable {

    /**
     * Whole-drawable rotation in degrees, separate from the ring's own rotation, which is a
     * fraction of a turn.
     */
    private float rotation;
    private static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    static final Interpolator FAST_OUT_SLOW_IN = new FastOutSlowInInterpolator();

    /**
     * With this one-colour scheme nextColorIndex yields 0, so colour transitions go from black to
     * black.
     */
    private static final int[] COLORS = new int[] {
            Color.BLACK
    };

    /**
     * The value in the linear interpolator for animating the drawable at which
     * the color transition should start
     */
    private static final float COLOR_START_DELAY_OFFSET = 0.75f;

    private float height;
    private float width;
    /**
     * Holds only the animation made in createAnimation; isRunning scans it.
     */
    private final List<Animation> animations = new ArrayList<>();
    private final Ring ring = new Ring();

    private Animation animation;
    private View target;

    /**
     * Creates a new material progress drawable for the given view.
     * @param target The view the drawable will be attached to.
     */
    public MaterialProgressDrawable(View target) {
        this.target = target;
        // Colors must be set before updateSizes, because setSizeParameters calls setColorIndex(0),
        // which reads colors[0].
        setColorSchemeColors(COLORS);
        // Size 1 selects the default 40 dp spinner.
        updateSizes(1);
        createAnimation();
    }


    private void setSizeParameters(int progressCircleWidth, int progressCircleHeight,
                                   float centerRadius, float strokeWidth, float arrowWidth, float arrowHeight) {
        final DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        final float screenDensity = metrics.density;

        // Sizes come in dp; at density 2 the default 40 dp becomes 80 px and the 8.75 dp radius
        // becomes 17.5 px.
        width = progressCircleWidth * screenDensity;
        height = progressCircleHeight * screenDensity;

        ring.setColorIndex(0);
        ring.paint.setStrokeWidth(strokeWidth * screenDensity);
        ring.strokeWidth = strokeWidth * screenDensity;

        ring.radius = centerRadius * screenDensity;
        ring.arrowWidth = (int) (arrowWidth * screenDensity);
        ring.arrowHeight = (int) (arrowHeight * screenDensity);
        // With those numbers inset is 80 / 2 - 17.5 = 22.5 px, which puts the arc's centre line on
        // the radius.
        ring.setInsets((int) width, (int) height);

        invalidateSelf();
    }

    private void createAnimation() {
        final Ring ring = this.ring;
        Animation animation = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                // The starting phase lasts one pass; onAnimationRepeat clears the flag.
                if (MaterialProgressDrawable.this.inStartingPhase) {
                    updateStartingAnimation(interpolatedTime, ring);
                } else {
                    float minProgress = getStrokeAngle(ring);
                    float startingEndTrim = ring.endTrimStart;
                    float startingTrim = ring.startTrimStart;
                    float startingRotation = ring.rotationStart;
                    updateRingColor(interpolatedTime, ring);
                    // The first half advances the start edge and the second half the end edge,
                    // each by 0.8 minus the stroke angle, measured from the snapshot taken at the
                    // last repeat.
                    if (interpolatedTime <= 0.5f) {
                        ring.startTrim = startingTrim + (0.8f - minProgress) * FAST_OUT_SLOW_IN.getInterpolation(interpolatedTime / 0.5f);
                    }
                    if (interpolatedTime > 0.5f) {
                        ring.endTrim = startingEndTrim + (0.8f - minProgress) * FAST_OUT_SLOW_IN.getInterpolation((interpolatedTime - 0.5f) / 0.5f);
                    }

                    // Ring rotation creeps a quarter turn per cycle on top of its snapshot.
                    setProgressRotation(startingRotation + 0.25f * interpolatedTime);
                    // cycleCount is a float, so cycleCount / 5 steps through 0, 0.2 … 0.8; cycle k
                    // ends at 216 + 216k degrees, exactly where cycle k + 1 begins, and after five
                    // cycles 1080 degrees is three full turns, so wrapping to 0 shows no jump.
                    float groupRotation = 216.0f * interpolatedTime + 1080.0f * (cycleCount / 5);
                    MaterialProgressDrawable.this.setRotation(groupRotation);
                }
            }
        };
        // 无限重复
        animation.setRepeatCount(Animation.INFINITE);
        // 重复模式
        animation.setRepeatMode(Animation.RESTART);
        // 插值器
        animation.setInterpolator(LINEAR_INTERPOLATOR);
        // 动画的监听
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Each start runs the five-cycle rotation sequence from zero.
                MaterialProgressDrawable.this.cycleCount = 0.0f;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // do nothing
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // Snapshot first so the next cycle interpolates from where this one ended.
                ring.storeOriginals();
                ring.advanceColor();
                ring.startTrim = ring.endTrim;
                if (MaterialProgressDrawable.this.inStartingPhase) {
                    // Leaving the starting phase switches to the normal cycle length and hides the
                    // arrow; this switch is not counted in cycleCount.
                    MaterialProgressDrawable.this.inStartingPhase = false;
                    animation.setDuration(1332);
                    showArrow(false);
                } else {
                    MaterialProgressDrawable.this.cycleCount = (MaterialProgressDrawable.this.cycleCount + 1) % 5;
                }
            }
        });

        animations.add(animation);
        this.animation = animation;
    }

    void updateStartingAnimation(float interpolatedTime, Ring ring) {
        float startingRotation = ring.rotationStart;
        updateRingColor(interpolatedTime, ring);
        // Rotation runs up to the next whole number above rotationStart / 0.8; e.g. rotationStart
        // 0.3 gives floor(0.375) + 1 = 1, so the ring turns from 0.3 to 1.0.
        float startingRotationEnd = (float) (Math.floor(startingRotation / 0.8f) + 1.0f);
        // The start edge slides toward endTrimStart minus the stroke angle while the end edge
        // stays put, shrinking the visible arc to a stub.
        float startTrim = ring.startTrimStart +
                (ring.endTrimStart - getStrokeAngle(ring) - ring.startTrimStart)
                        * interpolatedTime;
        setStartEndTrim(startTrim, ring.endTrimStart);

        float rotation = startingRotation + (startingRotationEnd - startingRotation) * interpolatedTime;
        setProgressRotation(rotation);
    }

    float getStrokeAngle(Ring ring) {
        // Stroke width over circumference, passed through toRadians; callers use the result as a
        // trim fraction.
        return (float) Math.toRadians(ring.strokeWidth / (2 * Math.PI * ring.radius));
    }


    /**
     * Set the scale of the arrow on the drawable's ring.
     */
    public void setArrowScale(float scale) {
        if (ring.arrowScale != scale) {
            ring.arrowScale = scale;
            invalidateSelf();
        }
    }

    @Override
    public void draw(@NonNull Canvas c) {
        final Rect bounds = getBounds();
        int saveCount = c.save();
        // save and restoreToCount also undo the extra rotate that drawArrow applies.
        c.rotate(rotation, bounds.exactCenterX(), bounds.exactCenterY());
        ring.drawIndicator(c, bounds);
        c.restoreToCount(saveCount);
    }

    public void setColorSchemeColors(@ColorInt int... colors) {
        // The array is kept as passed and the index resets to 0, so colors must hold at least one
        // entry.
        ring.colors = colors;
        ring.setColorIndex(0);
    }

    @Override
    public void setAlpha(int alpha) {
        // Can't be implemented
    }

    /**
     * [0 ~ 1]
     */
    public void setProgressRotation(float rotation) {
        ring.rotation = rotation;
        invalidateSelf();
    }

    void setRotation(float rotation) {
        this.rotation = rotation;
        invalidateSelf();
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) height;
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) width;
    }

    public void setStartEndTrim(float startAngle, float endAngle) {
        ring.startTrim = startAngle;
        ring.endTrim = endAngle;
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        // True when any tracked animation has started and not yet ended.
        final List<Animation> animations = this.animations;
        final int N = animations.size();
        for (int i = 0; i < N; i++) {
            final Animation animation = animations.get(i);
            if (animation.hasStarted() && !animation.hasEnded()) {
                return true;
            }
        }
        return false;
    }

    public void showArrow(boolean enabled) {
        if (ring.arrowEnabled != enabled) {
            ring.arrowEnabled = enabled;
            invalidateSelf();
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Mutable arc state: trims and rotation are fractions of a full turn, the Start fields hold
     * the snapshot each cycle interpolates from, and currentColor may be a blend between scheme
     * entries.
     */
    private class Ring {
        final RectF arcBounds = new RectF();
        final Paint paint = new Paint();
        final Paint arrowPaint = new Paint();

        int colorIndex;
        float startTrim = 0.0f;
        float endTrim = 0.0f;
        float rotation = 0.0f;

        float strokeWidth = 5.0f;
        float inset = 2.5f;

        int[] colors;
        int currentColor;
        float startTrimStart;
        float endTrimStart;
        float rotationStart;
        double radius;
        boolean arrowEnabled;
        Path arrowPath;
        float arrowScale;
        int arrowWidth;
        int arrowHeight;

        Ring() {
            this.paint.setStrokeCap(Paint.Cap.SQUARE);
            this.paint.setAntiAlias(true);
            this.paint.setStyle(Paint.Style.STROKE);

            this.arrowPaint.setStyle(Paint.Style.FILL);
            this.arrowPaint.setAntiAlias(true);
        }

        private void drawArrow(Canvas c, float startAngle, float sweepAngle, Rect bounds) {
            if (arrowEnabled) {
                if (arrowPath == null) {
                    arrowPath = new Path();
                    arrowPath.setFillType(Path.FillType.EVEN_ODD);
                } else {
                    arrowPath.reset();
                }

                // The cast truncates before halving, so an inset of 22.5 gives 22 / 2 = 11, then
                // scaled by arrowScale.
                float inset = (int) this.inset / 2 * arrowScale;
                // cos(0) and sin(0) place the triangle at the circle's rightmost point; the canvas
                // rotation below swings it to the arc's end.
                double x = radius * Math.cos(0)  + bounds.exactCenterX();
                double y = radius * Math.sin(0) +  bounds.exactCenterY();

                // 绘制箭头（三角形）
                arrowPath.moveTo(0, 0);
                arrowPath.lineTo(arrowWidth * arrowScale, 0);
                arrowPath.lineTo((arrowWidth * arrowScale / 2), (arrowHeight * arrowScale));

                //移至绘制位置
                arrowPath.offset((float) x - inset, (float) y);
                arrowPath.close();

                arrowPaint.setColor(currentColor);
                // Rotating to the arc's end minus 5 degrees sets the arrow just behind the leading
                // edge; the rotation stays on the canvas until draw restores it.
                c.rotate(startAngle + sweepAngle - 5.0f, bounds.exactCenterX(), bounds.exactCenterY());
                c.drawPath(arrowPath, arrowPaint);
            }
        }

        private int nextColorIndex() {
            // Wraps to 0 after the last colour.
            return (colorIndex + 1) % colors.length;
        }

        public void drawIndicator(Canvas c, Rect bounds) {
            final RectF arcBounds = this.arcBounds;
            arcBounds.set(bounds);
            arcBounds.inset(inset, inset);

            // Trims and rotation are in turns; e.g. startTrim 0.1 with rotation 0.25 starts the
            // arc at 126 degrees.
            float startAngle = (startTrim + rotation) * 360;
            float endAngle = (endTrim + rotation) * 360;
            float sweepAngle = endAngle - startAngle;
            // A zero sweep skips the arc, but the arrow may still be drawn.
            if (sweepAngle != 0) {
                paint.setColor(currentColor);
                c.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
            }

            drawArrow(c, startAngle, sweepAngle, bounds);
        }

        public int getNextColor() {
            return colors[nextColorIndex()];
        }

        public int getCurrentColor() {
            return colors[colorIndex];
        }

        public void advanceColor() {
            setColorIndex(nextColorIndex());
        }

        public void resetTrims() {
            startTrimStart = 0.0F;
            endTrimStart = 0.0F;
            rotationStart = 0.0F;
            startTrim = 0.0F;
            endTrim = 0.0F;
            rotation = 0.0F;
        }

        public void setColorIndex(int index) {
            colorIndex = index;
            currentColor = colors[colorIndex];
        }

        public void setInsets(int width, int height) {
            final float minEdge = Math.min(width, height);
            // Falls back to half the stroke width, rounded up, when no radius is set or the size
            // is negative; otherwise the inset leaves a circle of exactly that radius inside the
            // bounds.
            inset = radius <= 0.0D || minEdge < 0.0F ? (float) Math.ceil(strokeWidth / 2.0F) : (float) (minEdge / 2.0F - radius);
        }

        public void storeOriginals() {
            startTrimStart = startTrim;
            endTrimStart = endTrim;
            rotationStart = rotation;
        }
    }

    /**
     * Set the overall size for the progress spinner. This updates the radius
     * and stroke width of the ring.
     * 0：大尺寸，其他：默认尺寸
     */
    public void updateSizes(int size) {
        // 0 selects 56 dp with a 12.5 dp radius; any other value gives the 40 dp default.
        if (size == 0) {
            setSizeParameters(56, 56, 12.5F, 3.0F, 12.0F, 6.0F);
        } else {
            setSizeParameters(40, 40, 8.75F, 2.5F, 10.0F, 5.0F);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        ring.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    /**
     * Blends each 8-bit channel separately and truncates; e.g. f 0.5 between channel values 0 and
     * 255 gives 127.
     */
    private int evaluateColor(float f, int a, int b) {

        int aA = (a >> 24) & 0xFF;
        int aR = (a >> 16) & 0xFF;
        int aG = (a >> 8) & 0xFF;
        int aB = a & 0xFF;

        int bA = (b >> 24) & 0xFF;
        int bR = (b >> 16) & 0xFF;
        int bG = (b >> 8) & 0xFF;
        int bB = b & 0xFF;

        int zA = aA + (int)((bA - aA) * f);
        int zR = aR + (int)((bR - aR) * f);
        int zG = aG + (int)((bG - aG) * f);
        int zB = aB + (int)((bB - aB) * f);

        return zA << 24 | zR << 16 | zG << 8 | zB;
    }

    void updateRingColor(float progress, Ring ring) {
        // Colour only shifts in the last quarter of a cycle; progress 0.875 maps to 0.5 between
        // the current and next scheme colours.
        if (progress > COLOR_START_DELAY_OFFSET) {
            ring.currentColor = evaluateColor((progress - COLOR_START_DELAY_OFFSET) / (1.0f - COLOR_START_DELAY_OFFSET),
                    ring.getCurrentColor(), ring.getNextColor());
        }
    }

    /**
     * True while start's shortening pass runs; set in start and cleared by the first repeat.
     */
    boolean inStartingPhase;

    /**
     * Completed normal cycles modulo 5, feeding the group rotation.
     */
    float cycleCount;

    @Override
    public void start() {
        // reset lets the same Animation object be started again.
        animation.reset();
        ring.storeOriginals();
        // Already showing some part of the ring
        if (ring.endTrim != ring.startTrim) {
            // Trims are kept, so the spinner continues from the arc already drawn and shortens it
            // over 666 ms.
            inStartingPhase = true;
            animation.setDuration(666);
            target.startAnimation(animation);
        } else {
            // Nothing is visible, so colour and trims restart from zero and the 1332 ms cycle
            // begins at once.
            ring.setColorIndex(0);
            ring.resetTrims();
            animation.setDuration(1332);
            target.startAnimation(animation);
        }

    }

    @Override
    public void stop() {
        // Clearing the view animation stops applyTransformation calls; resetting the trims to
        // equal values makes the next start take the no-arc branch.
        target.clearAnimation();
        ring.setColorIndex(0);
        ring.resetTrims();
        showArrow(false);
        setRotation(0.0F);
    }
}
