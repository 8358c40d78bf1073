package com.example.electronicsports.utils.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the nine points of the pattern pad and the line through the points touched, and turns a
 * drawing into a code: the numbers (1-9, row by row) of the points in the order they were
 * reached. When the finger lifts, a set-up pad hands the code to onGestureCodeInput; a verifying
 * pad compares it with the stored code and calls checkedSuccess or checkedFail. The pad ignores
 * touches from then until clearDrawLineState.
 */
public class GestureDrawLine extends View {

    private static final int COLOR_NORMAL = Color.parseColor("#8A8A8A");
    private static final int COLOR_SELECTED = Color.parseColor("#01b2f2");
    private static final int COLOR_ERROR = Color.parseColor("#c70c1e");

    public interface GestureCallBack {
        /**
         * The code drawn on a set-up pad.
         */
        void onGestureCodeInput(String inputCode);

        /**
         * A verifying pad got the stored code.
         */
        void checkedSuccess();

        /**
         * A verifying pad got another code.
         */
        void checkedFail();
    }

    private final List<GesturePoint> points;
    private final List<GesturePoint> selectedPoints = new ArrayList<>();
    private final boolean isVerify;
    private final String passWord;
    private final GestureCallBack callBack;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private boolean isDrawEnable = true;
    private boolean isError = false;
    private float fingerX;
    private float fingerY;
    private boolean fingerDown = false;

    public GestureDrawLine(Context context, List<GesturePoint> points, boolean isVerify, String passWord, GestureCallBack callBack) {
        super(context);
        this.points = points;
        this.isVerify = isVerify;
        this.passWord = passWord;
        this.callBack = callBack;
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isDrawEnable) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                fingerDown = true;
                fingerX = event.getX();
                fingerY = event.getY();
                selectPointAt(fingerX, fingerY);
                break;
            case MotionEvent.ACTION_MOVE:
                fingerX = event.getX();
                fingerY = event.getY();
                selectPointAt(fingerX, fingerY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                fingerDown = false;
                if (!selectedPoints.isEmpty()) {
                    isDrawEnable = false;
                    onDrawFinished(getCode());
                }
                break;
        }
        invalidate();
        return true;
    }

    private void selectPointAt(float x, float y) {
        for (GesturePoint point : points) {
            if (!point.selected && point.contains(x, y)) {
                point.selected = true;
                selectedPoints.add(point);
                return;
            }
        }
    }

    private String getCode() {
        StringBuilder code = new StringBuilder();
        for (GesturePoint point : selectedPoints) {
            code.append(point.num);
        }
        return code.toString();
    }

    private void onDrawFinished(String code) {
        if (callBack == null) {
            return;
        }
        if (isVerify) {
            if (code.equals(passWord)) {
                callBack.checkedSuccess();
            } else {
                callBack.checkedFail();
            }
        } else {
            callBack.onGestureCodeInput(code);
        }
    }

    /**
     * Clears the drawing and lets the pad take a new one. With a delay the line first stays on
     * screen in the error colour for that many milliseconds.
     */
    public void clearDrawLineState(long delayTime) {
        if (delayTime > 0) {
            isError = true;
            isDrawEnable = false;
            invalidate();
            postDelayed(this::clearNow, delayTime);
        } else {
            clearNow();
        }
    }

    private void clearNow() {
        for (GesturePoint point : points) {
            point.selected = false;
        }
        selectedPoints.clear();
        isError = false;
        isDrawEnable = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int activeColor = isError ? COLOR_ERROR : COLOR_SELECTED;

        paint.setStyle(Paint.Style.STROKE);
        for (GesturePoint point : points) {
            paint.setStrokeWidth(3);
            paint.setColor(point.selected ? activeColor : COLOR_NORMAL);
            canvas.drawCircle(point.centerX, point.centerY, point.radius, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(activeColor);
        for (GesturePoint point : selectedPoints) {
            canvas.drawCircle(point.centerX, point.centerY, point.radius / 3f, paint);
        }

        paint.setStrokeWidth(8);
        for (int i = 1; i < selectedPoints.size(); i++) {
            GesturePoint from = selectedPoints.get(i - 1);
            GesturePoint to = selectedPoints.get(i);
            canvas.drawLine(from.centerX, from.centerY, to.centerX, to.centerY, paint);
        }
        if (fingerDown && !selectedPoints.isEmpty()) {
            GesturePoint last = selectedPoints.get(selectedPoints.size() - 1);
            canvas.drawLine(last.centerX, last.centerY, fingerX, fingerY, paint);
        }
    }
}
