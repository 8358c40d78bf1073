package com.example.electronicsports.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * ViewPager whose height follows the page shown, so it can sit inside a scrolling list. Each page
 * registers its view with setObjectForPosition; resetHeight(position) then sizes the pager to that
 * page's measured height.
 */
public class MyViewPager extends ViewPager {

    private final Map<Integer, View> childrenViews = new HashMap<>();
    private int current;
    private int height = 0;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View child = childrenViews.get(current);
        if (child != null) {
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = child.getMeasuredHeight();
        }
        // Until a page is registered the pager keeps the size its layout gives it.
        if (height != 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Makes the page at this position decide the height, and lays the pager out again.
     */
    public void resetHeight(int current) {
        this.current = current;
        requestLayout();
    }

    /**
     * Called by each page from onCreateView with its position in the pager.
     */
    public void setObjectForPosition(View view, int position) {
        childrenViews.put(position, view);
    }
}
