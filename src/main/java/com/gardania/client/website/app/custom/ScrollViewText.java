package com.gardania.client.website.app.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One-line marquee of the home notices: after startScroll the text enters from the right edge,
 * leaves at the left and starts again, at a constant speed. Spans stay clickable.
 */
public class ScrollViewText extends AppCompatTextView {
    /**
     * 每滚动一个像素所用的毫秒数
     */
    private static final int MS_PER_PIXEL = 12;

    private final Scroller scroller;
    private boolean scrolling = false;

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
        scroller = new Scroller(context, new LinearInterpolator());
        // TextView moves its own scrollX from this scroller in computeScroll.
        setScroller(scroller);
    }

    /**
     * 开始跑马灯; the first pass waits for the view to be laid out.
     */
    public void startScroll() {
        scrolling = true;
        post(this::scrollOnce);
    }

    private void scrollOnce() {
        if (!scrolling) {
            return;
        }
        int viewWidth = getWidth();
        int textWidth = (int) getPaint().measureText(getText().toString());
        int distance = viewWidth + textWidth;
        // Nothing to show yet: no width or no text.
        if (viewWidth == 0 || textWidth == 0) {
            return;
        }
        scroller.startScroll(-viewWidth, 0, distance, 0, distance * MS_PER_PIXEL);
        invalidate();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // One pass is over: start the next from the right edge.
        if (scrolling && scroller.isFinished()) {
            scrollOnce();
        }
    }
}
