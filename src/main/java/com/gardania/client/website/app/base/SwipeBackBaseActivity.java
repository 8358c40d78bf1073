package com.gardania.client.website.app.base;

import android.view.GestureDetector;
import android.view.MotionEvent;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IPresenter;

/**
 * Base of the secondary screens: an MVPArt activity that closes when the user swipes right from
 * the left edge of the screen.
 */
public abstract class SwipeBackBaseActivity<P extends IPresenter> extends BaseActivity<P> {
    protected final String TAG = getClass().getSimpleName();

    /**
     * 只有从屏幕左侧这一比例内开始的滑动才会返回
     */
    private static final float EDGE_RATIO = 0.1f;
    private static final int MIN_SWIPE_VELOCITY = 1000;

    private GestureDetector swipeBackDetector;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeBackDetector == null) {
            swipeBackDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    // A mostly horizontal fling to the right that started at the left edge.
                    if (e1 != null && e1.getX() < getWindow().getDecorView().getWidth() * EDGE_RATIO
                            && velocityX > MIN_SWIPE_VELOCITY && Math.abs(velocityX) > Math.abs(velocityY) * 2) {
                        finish();
                        return true;
                    }
                    return false;
                }
            });
        }
        swipeBackDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
