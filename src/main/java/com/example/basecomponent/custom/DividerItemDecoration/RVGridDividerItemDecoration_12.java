/*
 * Grid spacing in which the first headCount items get only a bottom gap. The remaining items split
 * dividerSize between their left and right sides, so every column loses the same total width.
 */
package com.example.basecomponent.custom.DividerItemDecoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格间距：前 headCount 项占满一行只留下边距，其余项按列均分间距，使各列等宽
 */
public class RVGridDividerItemDecoration_12 extends RVGridDividerItemDecoration {
    private int headCount;

    public RVGridDividerItemDecoration_12(Context context, int space, int color, int headCount) {
        super(context, space, color);
        this.headCount = headCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Positions before headCount are treated as headers and get only the bottom gap.
        if (position < headCount) {
            outRect.set(0, 0, 0, dividerSize);
            return;
        }
        int spanCount = getSpanCount(parent);
        // Columns are counted from the first item after the headers.
        int column = (position - headCount) % spanCount;
        // For example, with spanCount 3 and dividerSize 30, column 0 gets left 0 and right 20,
        // column 1 gets 10 and 10, and column 2 gets 20 and 0; each column loses 20 px, and each
        // right and left pair between neighbors sums to 30.
        outRect.set(column * dividerSize / spanCount, 0,
                dividerSize - (column + 1) * dividerSize / spanCount, dividerSize);
    }
}
