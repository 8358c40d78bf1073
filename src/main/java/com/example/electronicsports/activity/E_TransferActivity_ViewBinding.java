/*
 * Binds the views of E_TransferActivity's layout into the activity's fields and sends clicks on
 * five views to its onClick, then undoes both in unbind. The constructor fetches required views
 * through the library's lookup helpers, which fail binding if an id is absent or of the wrong
 * type. The four click targets other than rlRefresh are looked up with plain findViewById and
 * wired only when present. Each wired view is kept in its own field so unbind can detach its
 * listener, and unbind may run only once per binding.
 */
package com.example.electronicsports.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.electronicsports.R;

public class E_TransferActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a second unbind is
   * detected.
   */
  private E_TransferActivity target;

  /**
   * Never null after construction, because rlRefresh is a required view; unbind relies on this and
   * skips the null check for it.
   */
  private View rlRefreshView;

  /**
   * These three, like rlTransferView, stay null when the layout lacks the id, so unbind checks
   * each before touching it.
   */
  private View rlLeftIconView;

  private View llTransferOutView;

  private View llTransferInView;

  private View rlTransferView;

  @UiThread
  public E_TransferActivity_ViewBinding(E_TransferActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public E_TransferActivity_ViewBinding(final E_TransferActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
    target.tvTransferWallet = Utils.findRequiredViewAsType(source, R.id.tvTransferWallet, "field 'tvTransferWallet'", TextView.class);
    target.tvTransferDZWallet = Utils.findRequiredViewAsType(source, R.id.tvTransferDZWallet, "field 'tvTransferDZWallet'", TextView.class);
    target.etTransferAmount = Utils.findRequiredViewAsType(source, R.id.etTransferAmount, "field 'etTransferAmount'", EditText.class);
    // rlRefresh is fetched once as a plain View so the same object can be cast into the field,
    // stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.rlRefresh, "field 'rlRefresh'");
    target.rlRefresh = Utils.castView(view, R.id.rlRefresh, "field 'rlRefresh'", RelativeLayout.class);
    rlRefreshView = view;
    // The debouncing listener filters rapid repeat clicks before handing the view to the
    // activity's shared onClick, which tells targets apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshingView = Utils.findRequiredViewAsType(source, R.id.refreshing_icon, "field 'refreshingView'", ImageView.class);
    target.tvTransferOut = Utils.findRequiredViewAsType(source, R.id.tvTransferOut, "field 'tvTransferOut'", TextView.class);
    target.tvTransferIn = Utils.findRequiredViewAsType(source, R.id.tvTransferIn, "field 'tvTransferIn'", TextView.class);
    // Optional lookup: if the layout has no such id, no listener is set and the field stays null.
    view = source.findViewById(R.id.rlLeftIcon);
    if (view != null) {
      rlLeftIconView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.llTransferOut);
    if (view != null) {
      llTransferOutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.llTransferIn);
    if (view != null) {
      llTransferInView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlTransfer);
    if (view != null) {
      rlTransferView = view;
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
    E_TransferActivity target = this.target;
    // A second unbind finds target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.ivLeftIcon = null;
    target.tvMiddleText = null;
    target.tvTransferWallet = null;
    target.tvTransferDZWallet = null;
    target.etTransferAmount = null;
    target.rlRefresh = null;
    target.refreshingView = null;
    target.tvTransferOut = null;
    target.tvTransferIn = null;

    // Detaching the listener stops it from keeping the activity reachable through the view.
    rlRefreshView.setOnClickListener(null);
    rlRefreshView = null;
    if (rlLeftIconView != null) {
      rlLeftIconView.setOnClickListener(null);
      rlLeftIconView = null;
    }
    if (llTransferOutView != null) {
      llTransferOutView.setOnClickListener(null);
      llTransferOutView = null;
    }
    if (llTransferInView != null) {
      llTransferInView.setOnClickListener(null);
      llTransferInView = null;
    }
    if (rlTransferView != null) {
      rlTransferView.setOnClickListener(null);
      rlTransferView = null;
    }
  }
}
