/*
 * Banner indicator that draws the current page as an "n/total" label centred in a rounded box,
 * using the config, mPaint and measurement inherited from BaseIndicator. onMeasure sizes the view
 * from the config, and onDraw paints the box and then the text. With one page or none, both
 * methods return right after the base call, and this class draws nothing of its own.
 */
package com.calverio.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.calverio.lib.common.DeviceUtils;
import com.youth.banner.indicator.BaseIndicator;

public class NumIndicator extends BaseIndicator  {

    private Context context;
    public NumIndicator(Context context) {
        this(context, null);
    }

    public NumIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = config.getIndicatorSize();
        if (size <= 1) {
            return;
        }
        // Positions are zero-based, so index 2 of 5 pages shows "3/5".
        int index = config.getCurrentPosition();
        // 绘制背景
        float normalWidth = config.getNormalWidth();
        // The box uses only the normal width, while onMeasure reserves spacing plus the normal and
        // selected widths, so the box fills the left part of the measured area.
        indicatorRect.set(0, 0, normalWidth, config.getHeight());
        mPaint.setColor(config.getNormalColor());
        canvas.drawRoundRect(indicatorRect, config.getRadius(), config.getRadius(), mPaint);

        // 设置文字画笔样式
        mPaint.setTextSize(DeviceUtils.spToPx(context, 13));
        // mPaint serves both the box and the text, so its colour is set again before each use.
        mPaint.setColor(Color.WHITE); // 设置文字颜色
        mPaint.setTextAlign(Paint.Align.CENTER); // 设置文字对齐方式

        // 计算文字位置
        String text = (index + 1) + "/" + size; // 当前索引和总数量
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        // Moves from the vertical centre down to the text baseline. With top = -30 and bottom = 8,
        // 38 / 2 - 8 = 11, so the text is drawn 11px below the box centre.
        float baseline = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        float textY = indicatorRect.centerY() + baseline;

        // 绘制文字
        canvas.drawText(text, indicatorRect.centerX(), textY, mPaint);
        
    }

    RectF indicatorRect = new RectF();
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = config.getIndicatorSize();
        if (size <= 1) {
            return;
        }
        setMeasuredDimension(config.getIndicatorSpace() + config.getNormalWidth() + config.getSelectedWidth(), config.getHeight());
    }
}
