package com.example.electronicsports.custom.mytab;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Tab strip of the main screen. The material TabLayout does the work; this type only gives the
 * layouts a name of the module's own. Tab texts may hold two lines ("title\ncount").
 */
public class TabLayout extends com.google.android.material.tabs.TabLayout {

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
