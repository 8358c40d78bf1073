/*
 * Binds tvIp and sends tv_customer clicks to onViewClicked. Both views are required, so the
 * constructor throws if either is missing. unbind clears them and throws if it is called twice.
 */
package com.gardania.client.website.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardania.client.website.R;

public class AllAccessRestrictionActivity_ViewBinding implements Unbinder {
  private AllAccessRestrictionActivity target;

  private View tvCustomerView;

  @UiThread
  public AllAccessRestrictionActivity_ViewBinding(AllAccessRestrictionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllAccessRestrictionActivity_ViewBinding(final AllAccessRestrictionActivity target,
      View source) {
    this.target = target;

    target.tvIp = Utils.findRequiredViewAsType(source, R.id.tv_ip, "field 'tvIp'", TextView.class);
    View view;
    // tv_customer has no field, so the error text names the method it triggers.
    view = Utils.findRequiredView(source, R.id.tv_customer, "method 'onViewClicked'");
    tvCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AllAccessRestrictionActivity target = this.target;
    // The null target marks a finished unbind and makes a repeat call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIp = null;

    // Removing the listener drops the view's reference to the activity.
    tvCustomerView.setOnClickListener(null);
    tvCustomerView = null;
  }
}
