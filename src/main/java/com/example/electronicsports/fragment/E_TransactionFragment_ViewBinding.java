/*
 * Copies three views of the inflated layout into the fragment's fields. On unbind it nulls them
 * and its own reference to the fragment, so neither the binding nor the fragment keeps the old
 * views. It must be built on the UI thread with the fragment's root view as source.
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

/**
 * Binds the ticket list, its empty image and the pull-to-refresh container. Construction throws
 * if the layout lacks any of the three ids.
 */
public class E_TransactionFragment_ViewBinding implements Unbinder {
  private E_TransactionFragment target;

  @UiThread
  public E_TransactionFragment_ViewBinding(E_TransactionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType also throws if the view at the id has another class, for example if
    // rvTransactions were not a RecyclerView.
    target.rvTransactions = Utils.findRequiredViewAsType(source, R.id.rvTransactions, "field 'rvTransactions'", RecyclerView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.ivEmpty, "field 'ivEmpty'", ImageView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    E_TransactionFragment target = this.target;
    // unbind works once; calling it again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment holds no views after unbinding.
    target.rvTransactions = null;
    target.ivEmpty = null;
    target.swipeContainer = null;
  }
}
