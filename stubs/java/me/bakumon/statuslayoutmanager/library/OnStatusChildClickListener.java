package me.bakumon.statuslayoutmanager.library;

import android.view.View;

/**
 * Stand-in for StatusLayoutManager's OnStatusChildClickListener (the library is not served by any registry): only what this app calls.
 * Clicks on the retry button of the empty, error and custom layouts.
 */
public interface OnStatusChildClickListener {

    void onEmptyChildClick(View view);

    void onErrorChildClick(View view);

    void onCustomerChildClick(View view);
}
