/*
 * Binds the restriction screen's IP text field and sends clicks on the customer-service view to
 * onViewClicked(), ignoring which view was clicked. Both views are required, so construction fails
 * if either is absent. unbind then nulls the field and removes the listener without null checks,
 * and it throws if called twice.
 */
package com.example.electronicsports.activity_v4;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.electronicsports.R;

public class E_V4_AccessRestrictionActivity_ViewBinding implements Unbinder {
  private E_V4_AccessRestrictionActivity target;

  private View tvCustomerView;

  @UiThread
  public E_V4_AccessRestrictionActivity_ViewBinding(E_V4_AccessRestrictionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public E_V4_AccessRestrictionActivity_ViewBinding(final E_V4_AccessRestrictionActivity target, View source) {
    this.target = target;

    target.tvIp = Utils.findRequiredViewAsType(source, R.id.tv_ip, "field 'tvIp'", TextView.class);
    View view;
    // The description names the handler method, so a missing view is reported against
    // onViewClicked rather than a field.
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
    E_V4_AccessRestrictionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIp = null;

    tvCustomerView.setOnClickListener(null);
    tvCustomerView = null;
  }
}
