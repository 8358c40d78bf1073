/*
 * RecyclerView decoration that reserves dividerSize pixels below each item, and to the right of
 * each item not in the last column. It then paints the reserved space in a single color.
 * getItemOffsets sizes the space from the item's position and span count, and onDraw fills the gap
 * between each child's own edges and its decorated bounds. Subclasses reuse onDraw and
 * getSpanCount and change the offsets or lastRowDivider.
 */
package com.example.basecomponent.custom.DividerItemDecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表/网格分割线：每项下方一条，网格中除最后一列外右侧一条，颜色为 color
 */
public class RVGridDividerItemDecoration extends RecyclerView.ItemDecoration {
    protected Context context;
    protected int dividerSize;
    protected Paint paint = new Paint();
    /* 最后一行下方是否也有分割线 */
    protected boolean lastRowDivider = true;
    private final Rect bounds = new Rect();

    public RVGridDividerItemDecoration(Context context, int dividerSize, int color) {
        this.context = context;
        this.dividerSize = dividerSize;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    protected int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            return ((GridLayoutManager) manager).getSpanCount();
        }
        // Layout managers other than GridLayoutManager count as one column, so only bottom
        // dividers are reserved.
        return 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views that have no adapter position, for example while being removed, get no offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = getSpanCount(parent);
        int itemCount = state.getItemCount();
        int column = position % spanCount;
        boolean lastColumn = column == spanCount - 1;
        // The row and column math treats every item as one span wide; with 3 columns and 7 items,
        // position 6 is in row 6/3 = 2, which equals (7-1)/3 = 2, so it is in the last row, while
        // position 5 is in row 1.
        boolean lastRow = position / spanCount == (itemCount - 1) / spanCount;
        // Left and top stay 0; the right gap serves as the next column's left divider and the
        // bottom gap as the next row's top divider.
        outRect.set(0, 0, lastColumn ? 0 : dividerSize, lastRow && !lastRowDivider ? 0 : dividerSize);
    }

    /**
     * 把每项四周留出的空白涂上颜色
     */
    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Decorated bounds include the item offsets and margins, so the four rectangles
            // between them and the child's edges cover the reserved gap plus any margins.
            manager.getDecoratedBoundsWithMargins(child, bounds);
            int left = child.getLeft();
            int top = child.getTop();
            int right = child.getRight();
            int bottom = child.getBottom();
            c.drawRect(bounds.left, bounds.top, left, bounds.bottom, paint);
            c.drawRect(right, bounds.top, bounds.right, bounds.bottom, paint);
            c.drawRect(left, bounds.top, right, top, paint);
            c.drawRect(left, bottom, right, bounds.bottom, paint);
        }
    }
}
