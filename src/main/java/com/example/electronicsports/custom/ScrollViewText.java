package com.example.electronicsports.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One-line notice that scrolls its text from right to left and starts over when the text has
 * left the view. Unlike the marquee ellipsize it keeps running without focus, so clickable spans
 * (LinkMovementMethod) still work on it.
 */
public class ScrollViewText extends AppCompatTextView {

    /**
     * Scrolling speed in pixels per second.
     */
    private static final int SCROLL_SPEED = 80;

    private Scroller mScroller;
    private boolean mPaused = true;

    public ScrollViewText(Context context) {
        this(context, null);
    }

    public ScrollViewText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ScrollViewText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setEllipsize(null);
    }

    /**
     * Starts (or restarts) with the text entering from the right edge. Before the first layout the
     * width is unknown, so the start waits for it.
     */
    public void startScroll() {
        if (getWidth() == 0) {
            post(this::startScroll);
            return;
        }
        if (mScroller == null) {
            mScroller = new Scroller(getContext(), new LinearInterpolator());
            setScroller(mScroller);
        }
        setHorizontallyScrolling(true);
        int startX = -getWidth();
        // From the text's start at the right edge until its end has left on the left.
        int distance = (int) getPaint().measureText(getText().toString()) + getWidth();
        int duration = distance * 1000 / SCROLL_SPEED;
        mScroller.startScroll(startX, 0, distance, 0, duration);
        mPaused = false;
        invalidate();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (mScroller != null && mScroller.isFinished() && !mPaused) {
            startScroll();
        }
    }
}
