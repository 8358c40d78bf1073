/*
 * Binds the three views that E_MessageInboxFragment marks with @BindView: the constructor looks
 * each id up in the inflated layout and assigns it to the fragment's field, and unbind clears
 * those fields again.
 */
package com.example.electronicsports.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.electronicsports.R;

public class E_MessageInboxFragment_ViewBinding implements Unbinder {
    private E_MessageInboxFragment target;

    @UiThread
    public E_MessageInboxFragment_ViewBinding(E_MessageInboxFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at bind time if an id is missing from source or belongs to
        // a view of another type.
        target.rvMessageList = Utils.findRequiredViewAsType(source, R.id.rvMessageList, "field 'rvMessageList'", RecyclerView.class);
        target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
        target.ivRecyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.ivRecyclerViewEmpty, "field 'ivRecyclerViewEmpty'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        E_MessageInboxFragment target = this.target;
        // A second unbind throws; target is cleared before the fields, so the binding holds no
        // reference to the fragment afterward.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMessageList = null;
        target.swipeContainer = null;
        target.ivRecyclerViewEmpty = null;
    }
}
