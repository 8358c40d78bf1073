package com.example.basecomponent.custom.mzbanner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 介绍：以Y轴中心进行缩放：越靠近中心越接近正常，越偏离屏幕越小
 */
public class ScaleYTransformer implements ViewPager.PageTransformer {

    /**
     * Pages never shrink below 90% of their height.
     */
    private static final float MIN_SCALE = 0.9f;


    /**
     * 用于处理ViewPager滚动时View的动画效果的方法
     *
     * @param page     滑动的View
     * @param position position position of page relative to the current front-and-center position of the pager.
     *                 0 is front and center. 1 is one full page position to the right, and -1 is one page position to the left.
     */
    @Override
    public void transformPage(View page, float position) {
        // Pages more than one position away are held at the minimum, so none keeps a partial scale
        // after a fast swipe.
        if (position < -1) { //即position<-1时
            page.setScaleY(MIN_SCALE);

        } else if (position <= 1) { //即-1<=position<=1时
            // Shrinks only within 0.1 of centre: position 0.05 gives 0.95, position 0.5 gives 0.5,
            // clamped to 0.9.
            page.setScaleY(Math.max(MIN_SCALE, 1 - Math.abs(position)));

        } else {  //即position>1时
            page.setScaleY(MIN_SCALE);

        }



    }
}
