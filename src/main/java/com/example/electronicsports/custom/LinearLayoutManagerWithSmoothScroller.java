/*
 * Makes smoothScrollToPosition on a RecyclerView scroll the target item to the start of the list,
 * not just far enough to be seen. The override builds a new TopSnappedSmoothScroller for each call
 * and hands it to startSmoothScroll. The nested scroller asks to snap to the start on both axes,
 * so the same behaviour holds in vertical and horizontal lists.
 */
package com.example.electronicsports.custom;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager whose smoothScrollToPosition brings the target row to the top (or start)
 * of the list instead of just into view.
 */
public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {

    public LinearLayoutManagerWithSmoothScroller(Context context) {
        // Vertical and not reversed, the same defaults as the one-argument LinearLayoutManager.
        super(context, VERTICAL, false);
    }

    public LinearLayoutManagerWithSmoothScroller(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A fresh scroller per call, since a SmoothScroller holds its own target;
        // startSmoothScroll stops any scroll still running before it starts this one.
        RecyclerView.SmoothScroller smoothScroller = new TopSnappedSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private static class TopSnappedSmoothScroller extends LinearSmoothScroller {

        TopSnappedSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int getVerticalSnapPreference() {
            // SNAP_TO_START lines the item's top up with the list's top, even when the item was
            // already partly visible.
            return SNAP_TO_START;
        }

        @Override
        protected int getHorizontalSnapPreference() {
            // Used when the manager is horizontal, so the item's left edge meets the list's left
            // edge.
            return SNAP_TO_START;
        }
    }
}
