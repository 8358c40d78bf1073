/*
 * Butter Knife binding for E_RecordDetailsActivity. The constructor finds the five required views
 * in the given root, writes them into the activity's fields and, if rlLeftIcon exists, attaches
 * the back-click handler. unbind clears those fields and the listener, and it may run only once.
 */
package com.example.electronicsports.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.electronicsports.R;

public class E_RecordDetailsActivity_ViewBinding implements Unbinder {
  private E_RecordDetailsActivity target;

  private View rlLeftIconView;

  @UiThread
  public E_RecordDetailsActivity_ViewBinding(E_RecordDetailsActivity target) {
    // With no explicit root, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public E_RecordDetailsActivity_ViewBinding(final E_RecordDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has another type, so the layout must
    // contain all five.
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
    target.rvRecordDetailsList = Utils.findRequiredViewAsType(source, R.id.rvRecordDetailsList, "field 'rvRecordDetailsList'", RecyclerView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
    target.ivRecyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.ivRecyclerViewEmpty, "field 'ivRecyclerViewEmpty'", ImageView.class);
    View view;
    // Looked up without requiring it, matching the @Optional on onClick.
    view = source.findViewById(R.id.rlLeftIcon);
    if (view != null) {
      rlLeftIconView = view;
      // DebouncingOnClickListener drops taps that arrive right after one it has just handled.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    E_RecordDetailsActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvMiddleText = null;
    target.rvRecordDetailsList = null;
    target.swipeContainer = null;
    target.ivRecyclerViewEmpty = null;

    if (rlLeftIconView != null) {
      rlLeftIconView.setOnClickListener(null);
      rlLeftIconView = null;
    }
  }
}
