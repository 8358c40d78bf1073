package com.example.electronicsports.utils.gesture;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Square pattern pad of 3 x 3 points, as large as its parent allows. It places the points and
 * holds the GestureDrawLine that draws and reads the pattern.
 */
public class GestureContentView extends ViewGroup {

    private final List<GesturePoint> points = new ArrayList<>();
    private final GestureDrawLine gestureDrawLine;

    /**
     * @param isVerify true to check drawings against passWord, false to hand each code to the
     *                 callback (setting a pattern up)
     */
    public GestureContentView(Context context, boolean isVerify, String passWord, GestureDrawLine.GestureCallBack callBack) {
        super(context);
        for (int i = 1; i <= 9; i++) {
            points.add(new GesturePoint(i));
        }
        gestureDrawLine = new GestureDrawLine(context, points, isVerify, passWord, callBack);
        addView(gestureDrawLine);
    }

    /**
     * Puts the pad into the given container, centred.
     */
    public void setParentView(ViewGroup parent) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        parent.addView(this, layoutParams);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int size;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || height == 0) {
            size = width;
        } else {
            size = Math.min(width, height);
        }
        int childSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        gestureDrawLine.measure(childSpec, childSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int size = r - l;
        gestureDrawLine.layout(0, 0, size, size);
        float block = size / 3f;
        for (int i = 0; i < points.size(); i++) {
            GesturePoint point = points.get(i);
            point.centerX = (i % 3) * block + block / 2;
            point.centerY = (i / 3) * block + block / 2;
            point.radius = block / 4;
        }
    }

    /**
     * Clears the drawing, after delayTime milliseconds when it is above 0.
     */
    public void clearDrawLineState(long delayTime) {
        gestureDrawLine.clearDrawLineState(delayTime);
    }
}
