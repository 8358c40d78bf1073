/*
 * View that draws only a filled circle centered in its bounds, red unless the color is changed.
 * setBackgroundColor is overridden to recolor the circle instead of the view's background, and
 * then requests a redraw.
 */
package com.example.basecomponent.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形的数字角标，setBackgroundColor 设置的是圆的颜色
 */
public class CircleTextView extends View {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleTextView(Context context) {
        this(context, null);
    }

    public CircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(Color.RED);
    }

    @Override
    public void setBackgroundColor(int color) {
        circlePaint.setColor(color);
        // invalidate schedules onDraw again so the new paint color shows.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is half the shorter side; for example, 40×30 px gives a 15 px circle centered
        // at (20, 15).
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, radius, circlePaint);
    }
}
