/*
 * Implements a slide-to-confirm bar on top of ViewDragHelper. The thumb can move only sideways,
 * from its laid-out position (originLeft) to the right inner edge. Touches reach the helper only
 * while allowGrag is true. DragCallback limits the movement and, on release, settles the thumb to
 * one end. computeScroll keeps that settling animation running frame by frame. onLayout keeps the
 * thumb where it was dragged when the bar is laid out again.
 */
package com.example.electronicsports.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * "Slide right to bet" bar. Its first ImageView child (the last child when there is none) is the
 * thumb. Dragging the thumb past three quarters of the way and letting go snaps it to the right
 * end, blocks further drags and calls the OnReleasedListener; a shorter drag slides it back.
 * setAllowGrag(true) slides the thumb back to the start and allows the next drag.
 */
public class SpanRightDragHelperView extends RelativeLayout {

    public interface OnReleasedListener {
        void onReleased();
    }

    /**
     * Sensitivity 1.0f is the helper's default touch slop.
     */
    private final ViewDragHelper dragHelper;
    /**
     * Chosen once, after XML inflation; only a bar inflated from a layout gets a thumb.
     */
    private View dragView;
    /**
     * Left edge the layout gives the thumb; both the start of the track and where a short drag
     * returns.
     */
    private int originLeft;
    private boolean allowGrag = true;
    private OnReleasedListener onReleasedListener;

    public SpanRightDragHelperView(Context context) {
        this(context, null);
    }

    public SpanRightDragHelperView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpanRightDragHelperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ImageView) {
                dragView = getChildAt(i);
                return;
            }
        }
        if (getChildCount() > 0) {
            dragView = getChildAt(getChildCount() - 1);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // RelativeLayout puts every child back at its rule position on each layout pass, so the
        // distance dragged is read before super.onLayout and reapplied after. E.g. origin 10,
        // thumb at 150: offset 140, reset to 10, moved back to 150.
        int dragOffset = dragView != null ? dragView.getLeft() - originLeft : 0;
        super.onLayout(changed, l, t, r, b);
        if (dragView != null) {
            // Refreshed each pass in case the bar's size or padding changed the thumb's home
            // position.
            originLeft = dragView.getLeft();
            dragView.offsetLeftAndRight(dragOffset);
        }
    }

    public void setOnReleasedListener(OnReleasedListener onReleasedListener) {
        this.onReleasedListener = onReleasedListener;
    }

    public boolean getAllowGrag() {
        return allowGrag;
    }

    public void setAllowGrag(boolean allowGrag) {
        this.allowGrag = allowGrag;
        // Only slides when the thumb is away from home; the slide runs through computeScroll like
        // any other settle.
        if (allowGrag && dragView != null && dragView.getLeft() != originLeft) {
            dragHelper.smoothSlideViewTo(dragView, originLeft, dragView.getTop());
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!allowGrag) {
            // Returning false lets children and parents handle the touch as usual while the bar is
            // locked.
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!allowGrag) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Claiming every event keeps the rest of the gesture (moves and the up) coming to the
        // helper.
        return true;
    }

    @Override
    public void computeScroll() {
        // Advances the settle animation by one frame and asks for another frame until the thumb
        // stops.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private int maxLeft() {
        // Leftmost position that keeps the thumb's right edge at the inner right edge, e.g. width
        // 600, padding 20, thumb 100 gives 480.
        return getWidth() - getPaddingRight() - dragView.getWidth();
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // Also checked here because a drag could begin in the same gesture in which the lock
            // was set.
            return allowGrag && child == dragView;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // Keeps the thumb between its home and maxLeft whatever the finger does.
            return Math.min(Math.max(left, originLeft), maxLeft());
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            // Returning the current top pins the thumb vertically.
            return child.getTop();
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            // A positive range lets the helper take horizontal moves as drags, even over clickable
            // children.
            return maxLeft() - originLeft;
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            int range = maxLeft() - originLeft;
            // Integer threshold, e.g. origin 20 and maxLeft 480 give range 460 and 345, so a thumb
            // released at 365 or further snaps right.
            if (releasedChild.getLeft() - originLeft >= range * 3 / 4) {
                dragHelper.settleCapturedViewAt(maxLeft(), releasedChild.getTop());
                // Locked before the listener runs, so the listener can call setAllowGrag(true) to
                // reset the bar.
                allowGrag = false;
                ViewCompat.postInvalidateOnAnimation(SpanRightDragHelperView.this);
                if (onReleasedListener != null) {
                    onReleasedListener.onReleased();
                }
            } else {
                dragHelper.settleCapturedViewAt(originLeft, releasedChild.getTop());
                ViewCompat.postInvalidateOnAnimation(SpanRightDragHelperView.this);
            }
        }
    }
}
