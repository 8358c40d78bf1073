/*
 * Grid divider decoration that behaves like RVGridDividerItemDecoration except that the last row
 * gets no bottom space.
 */
package com.example.basecomponent.custom.DividerItemDecoration;

import android.content.Context;

/**
 * 只画在项与项之间的分割线，最后一行下方没有
 */
public class RVGrid2DividerItemDecoration extends RVGridDividerItemDecoration {

    public RVGrid2DividerItemDecoration(Context context, int dividerSize, int color) {
        super(context, dividerSize, color);
        // Set after super so that getItemOffsets sees false from the first layout onward.
        lastRowDivider = false;
    }
}
