/*
 * Pull-to-refresh container that adds nothing to SwipeRefreshLayout; the two constructors let it
 * be created in code or inflated from XML with attributes.
 */
package com.example.basecomponent.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 下拉刷新布局
 */
public class RefreshLayout extends SwipeRefreshLayout {

    public RefreshLayout(Context context) {
        super(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
