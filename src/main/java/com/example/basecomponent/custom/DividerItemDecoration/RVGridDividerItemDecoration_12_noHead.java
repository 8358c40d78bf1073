/*
 * Grid spacing decoration with no header that passes space and color to
 * RVGridDividerItemDecoration_12 and fixes its fourth argument at 0.
 */
package com.example.basecomponent.custom.DividerItemDecoration;

import android.content.Context;

/**
 * 没有头部的网格间距，各列等宽
 */
public class RVGridDividerItemDecoration_12_noHead extends RVGridDividerItemDecoration_12 {

    public RVGridDividerItemDecoration_12_noHead(Context context, int space, int color) {
        super(context, space, color, 0);
    }
}
