/*
 * Makes a ViewPager draw its pages in order of closeness to its own horizontal center, so the
 * nearest page is drawn last and ends up on top. init turns off padding clipping and overscroll
 * effects, so neighbouring pages can show in the padding. getChildDrawingOrder rebuilds two shared
 * collections at the start of each draw pass: the sorted distances and a map from distance to
 * child index. It then reads from them for the later positions of the same pass.
 */
package com.example.basecomponent.custom.mzbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 重写子View的绘制顺序：离ViewPager中心越近的Item越后绘制（显示在最上层）。
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
        init();
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setClipToPadding(false);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * 计算View在屏幕上的中心点X坐标
     *
     * @param view
     * @return
     */
    private int getViewCenterX(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Adds the screen x of the left edge to half the width.
        return location[0] + view.getWidth() / 2;
    }

    /**
     * childCenterXAbs保存每个Item的中心点与ViewPager中心点相减的绝对值，如果得到的值是重复的，那么就将该值加1。
     * childIndex缓存每个Item的绝对值与Item的position的对应关系。
     * 当drawingPosition为0或者childIndex长度与子View个数不一致时重新填充这两个集合。
     *
     * @param childCount  总的子view数量
     * @param drawingPosition i表示View将会被绘制的顺序
     * @return 真正的绘制顺序
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        //开始为空或者数组长度与实际不符重新填充
        if (drawingPosition == 0 || childIndex.size() != childCount) {
            // For example, children at distances 0, 300 and 300 are stored as 0, 300 and 301.
            // After sorting, drawingPosition 0 returns the child at 301, and drawingPosition 2
            // returns the child at 0.
            childCenterXAbs.clear();
            childIndex.clear();

            int vpCenter = getViewCenterX(this);//viewpager的中心点

            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                // 计算每个View的中心跟Viewpager的中心的绝对值
                int center = Math.abs(vpCenter - getViewCenterX(child));
                //该值已被占用就加1
                if (childIndex.get(center) != null) {
                    center += 1;
                }
                childCenterXAbs.add(center);
                childIndex.append(center, i);
            }
            //由小到大排序
            Collections.sort(childCenterXAbs);
        }
        //离中心越远的越先绘制
        return childIndex.get(childCenterXAbs.get(childCount - 1 - drawingPosition));
    }

    private ArrayList<Integer> childCenterXAbs = new ArrayList<>();
    private SparseArray<Integer> childIndex = new SparseArray<>();

}
