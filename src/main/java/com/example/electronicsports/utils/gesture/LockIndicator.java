/*
 * Draws nine circles in a centred square grid, each filled in the selected colour when its digit
 * appears in the stored path and outlined otherwise; setPath stores the path and requests a
 * redraw.
 */
package com.example.electronicsports.utils.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Small 3 x 3 preview of a pattern: the points whose numbers (1-9) occur in the path are filled.
 */
public class LockIndicator extends View {

    private static final int COLOR_NORMAL = Color.parseColor("#8A8A8A");
    private static final int COLOR_SELECTED = Color.parseColor("#01b2f2");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String path = "";

    public LockIndicator(Context context) {
        this(context, null);
    }

    public LockIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke width only shows on the outlined, unselected circles.
        paint.setStrokeWidth(2);
    }

    public void setPath(String path) {
        // Null becomes empty, so onDraw can call indexOf without a check.
        this.path = path == null ? "" : path;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float block = size / 3f;
        float radius = block / 4;
        // For a 90 x 60 view: size 60, block 20, radius 5, offsetX 15, offsetY 0.
        float offsetX = (getWidth() - size) / 2;
        float offsetY = (getHeight() - size) / 2;
        for (int i = 0; i < 9; i++) {
            float cx = offsetX + (i % 3) * block + block / 2;
            float cy = offsetY + (i / 3) * block + block / 2;
            // Only presence counts, not order or repeats: "951" and "159" fill the same points.
            if (path.indexOf(String.valueOf(i + 1)) >= 0) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(COLOR_SELECTED);
            } else {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(COLOR_NORMAL);
            }
            canvas.drawCircle(cx, cy, radius, paint);
        }
    }
}
