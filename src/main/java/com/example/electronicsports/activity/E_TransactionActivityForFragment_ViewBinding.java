/*
 * Binds the activity's views for ButterKnife. The constructor fills the three view fields from a
 * root view and routes clicks on the optional left-icon layout to the activity's onClick. unbind
 * undoes both, so the activity no longer holds the views.
 */
package com.example.electronicsports.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.electronicsports.R;
import com.google.android.material.tabs.TabLayout;

public class E_TransactionActivityForFragment_ViewBinding implements Unbinder {
  private E_TransactionActivityForFragment target;

  private View rlLeftIconView;

  @UiThread
  public E_TransactionActivityForFragment_ViewBinding(E_TransactionActivityForFragment target) {
    // The window's decor view is used as the root, so lookups cover the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public E_TransactionActivityForFragment_ViewBinding(E_TransactionActivityForFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so these
    // three views must exist in the layout.
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
    // A plain findViewById with a null check is used because the click target is marked @Optional.
    // If the view is absent, no listener is set and unbind skips it.
    view = source.findViewById(R.id.rlLeftIcon);
    if (view != null) {
      rlLeftIconView = view;
      // DebouncingOnClickListener drops clicks that follow too closely on a previous one, so a
      // double tap reaches onClick only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    E_TransactionActivityForFragment target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl = null;
    target.ivLeftIcon = null;
    target.tvMiddleText = null;

    if (rlLeftIconView != null) {
      rlLeftIconView.setOnClickListener(null);
      rlLeftIconView = null;
    }
  }
}
