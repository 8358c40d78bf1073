/*
 * Calls loadMoreItems when a RecyclerView using a LinearLayoutManager scrolls to where the last
 * adapter item is visible, unless the subclass reports that it is loading or on the last page.
 * Subclasses own the paging state and answer isLoading and isLastPage.
 */
package com.gardania.client.website.app.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PaginationScrollListenerKit extends RecyclerView.OnScrollListener {
    LinearLayoutManager layoutManager;
    /**
     * Supporting only LinearLayoutManager for now.
     */
    public PaginationScrollListenerKit(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        if (!isLoading() && !isLastPage()) {
            // For example, 10 visible children, first position 90 and 100 items gives 100 >= 100,
            // so loading starts. The check runs on every scroll callback, so isLoading must turn
            // true before the next one to avoid repeated loads. The >= 0 check excludes
            // NO_POSITION (-1), returned when no item is shown.
            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                    && firstVisibleItemPosition >= 0) {
                loadMoreItems();
            }
        }
    }

    protected abstract void loadMoreItems();

    public abstract int getTotalPageCount();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();
}
