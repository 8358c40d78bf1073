/*
 * Connects LoginActivity's annotated fields and handlers to views under a given root. Required
 * views are looked up and cast, and a missing one fails the binding; the checkbox and the
 * clickable views get listeners that forward to onChecked and onClick. Views marked optional are
 * wired only if found, and each wired view is kept in a field so unbind can detach its listener.
 * unbind clears the activity's fields and listeners, and only one call is allowed.
 */
package com.gardania.client.website.mvp.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardania.client.website.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private LoginActivity target;

  /**
   * These fields keep the views that had listeners attached; view7f0a0091 and view7f0a0616 are
   * always set by the constructor, while the others stay null when their view is absent.
   */
  private View view7f0a0091;

  private View view7f0a0616;

  private View view7f0a01ec;

  private View view7f0a0393;

  private View view7f0a0397;

  private View view7f0a03e0;

  private View view7f0a036c;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view = null;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted description names the field in the error.
    target.llLoginUsername = Utils.findRequiredViewAsType(source, R.id.llLoginUsername, "field 'llLoginUsername'", LinearLayout.class);
    target.etLoginUsername = Utils.findRequiredViewAsType(source, R.id.etLoginUsername, "field 'etLoginUsername'", EditText.class);
    target.llLoginPhone = Utils.findRequiredViewAsType(source, R.id.llLoginPhone, "field 'llLoginPhone'", LinearLayout.class);
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.etLoginPhone, "field 'etLoginPhone'", EditText.class);
    target.etLoginPassword = Utils.findRequiredViewAsType(source, R.id.etLoginPassword, "field 'etLoginPassword'", EditText.class);
    // The checkbox is looked up once and serves both the field and the change listener.
    view = Utils.findRequiredView(source, R.id.cbRememberMe, "field 'cbRememberMe' and method 'onChecked'");
    target.cbRememberMe = Utils.castView(view, R.id.cbRememberMe, "field 'cbRememberMe'", CheckBox.class);
    view7f0a0091 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onChecked(p0, p1);
      }
    });
    target.tvLoginType = Utils.findRequiredViewAsType(source, R.id.tvLoginType, "field 'tvLoginType'", TextView.class);
    // tvSupport is a required field and also a click target, so its listener is attached
    // unconditionally, unlike the optional buttons.
    view = Utils.findRequiredView(source, R.id.tvSupport, "field 'tvSupport'");
    target.tvSupport = Utils.castView(view, R.id.tvSupport, "field 'tvSupport'", TextView.class);
    view7f0a0616 = view;
    // The debouncing listener ignores clicks that follow too quickly on another one, which keeps
    // onClick from firing twice on a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Optional views use plain findViewById, and a null result just skips the wiring.
    view = source.findViewById(R.id.ivLeftIcon);
    if (view != null) {
      view7f0a01ec = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlLogin);
    if (view != null) {
      view7f0a0393 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlLoginType);
    if (view != null) {
      view7f0a0397 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlRegister);
    if (view != null) {
      view7f0a03e0 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlBottomBar);
    if (view != null) {
      view7f0a036c = view;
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
    LoginActivity target = this.target;
    // A second unbind throws rather than clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLoginUsername = null;
    target.etLoginUsername = null;
    target.llLoginPhone = null;
    target.etLoginPhone = null;
    target.etLoginPassword = null;
    target.cbRememberMe = null;
    target.tvLoginType = null;
    target.tvSupport = null;

    ((CompoundButton) view7f0a0091).setOnCheckedChangeListener(null);
    view7f0a0091 = null;
    view7f0a0616.setOnClickListener(null);
    view7f0a0616 = null;
    if (view7f0a01ec != null) {
      view7f0a01ec.setOnClickListener(null);
      view7f0a01ec = null;
    }
    if (view7f0a0393 != null) {
      view7f0a0393.setOnClickListener(null);
      view7f0a0393 = null;
    }
    if (view7f0a0397 != null) {
      view7f0a0397.setOnClickListener(null);
      view7f0a0397 = null;
    }
    if (view7f0a03e0 != null) {
      view7f0a03e0.setOnClickListener(null);
      view7f0a03e0 = null;
    }
    if (view7f0a036c != null) {
      view7f0a036c.setOnClickListener(null);
      view7f0a036c = null;
    }
  }
}
