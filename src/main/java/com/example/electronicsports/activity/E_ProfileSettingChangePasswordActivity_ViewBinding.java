/*
 * Connects the change-password activity's header, three password fields and two clickable rows to
 * the layout, then reverses this on unbind. The one-argument constructor searches the window's
 * decor view, and the two-argument one can search any root view. The five fields use required
 * lookups. The two rows are optional and get a debounced listener only if found, and both forward
 * to target.onClick. unbind may run once: it nulls the activity's fields and detaches the
 * listeners.
 */
package com.example.electronicsports.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.electronicsports.R;

public class E_ProfileSettingChangePasswordActivity_ViewBinding implements Unbinder {
  private E_ProfileSettingChangePasswordActivity target;

  /**
   * Set only when the left-icon row was found, so unbind detaches only a listener that was
   * actually set.
   */
  private View view2131427925;

  /**
   * Same role for the change-password row.
   */
  private View view2131427908;

  @UiThread
  public E_ProfileSettingChangePasswordActivity_ViewBinding(
      E_ProfileSettingChangePasswordActivity target) {
    // The decor view is the whole window, so any view in the activity's layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public E_ProfileSettingChangePasswordActivity_ViewBinding(
      final E_ProfileSettingChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
    target.etOriginalPassword = Utils.findRequiredViewAsType(source, R.id.etOriginalPassword, "field 'etOriginalPassword'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.etNewPassword, "field 'etNewPassword'", EditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.etConfirmPassword, "field 'etConfirmPassword'", EditText.class);
    // A missing row is tolerated here: view stays null and no handler is set, unlike the required
    // lookups above.
    view = source.findViewById(R.id.rlLeftIcon);
    if (view != null) {
      view2131427925 = view;
      // The debouncing listener drops clicks that come too fast after one another before
      // forwarding to the activity.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlChangePassword);
    if (view != null) {
      view2131427908 = view;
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
    E_ProfileSettingChangePasswordActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvMiddleText = null;
    target.etOriginalPassword = null;
    target.etNewPassword = null;
    target.etConfirmPassword = null;

    // Removing the listener drops the anonymous listener, which holds a reference to the activity.
    if (view2131427925 != null) {
      view2131427925.setOnClickListener(null);
      view2131427925 = null;
    }
    if (view2131427908 != null) {
      view2131427908.setOnClickListener(null);
      view2131427908 = null;
    }
  }
}
