/*
 * Binds the profile verification screen's views and click handling. The constructor copies four
 * required views into the activity's fields and gives each of three optional row views, when
 * present, a listener that forwards to the activity's single onClick. unbind undoes both steps, so
 * it must come after the constructor and may run only once.
 */
package com.gardania.client.website.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardania.client.website.R;

public class ProfileVerificationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the binding has already been
   * released.
   */
  private ProfileVerificationActivity target;

  /**
   * Kept only so unbind can detach the listener; stays null when the layout has no such view.
   */
  private View rlLeftIconView;

  private View rlRequestVerificationView;

  private View rlVerifyView;

  @UiThread
  public ProfileVerificationActivity_ViewBinding(ProfileVerificationActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileVerificationActivity_ViewBinding(final ProfileVerificationActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the id is absent or the view has a
    // different type.
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
    target.etVerification = Utils.findRequiredViewAsType(source, R.id.etVerification, "field 'etVerification'", EditText.class);
    target.tvVerify = Utils.findRequiredViewAsType(source, R.id.tvVerify, "field 'tvVerify'", TextView.class);
    // Optional view: if findViewById returns null, no listener is attached and the field stays
    // null.
    view = source.findViewById(R.id.rlLeftIcon);
    if (view != null) {
      rlLeftIconView = view;
      // The debouncing listener drops rapid repeat clicks before calling onClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlRequestVerification);
    if (view != null) {
      rlRequestVerificationView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlVerify);
    if (view != null) {
      rlVerifyView = view;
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
    ProfileVerificationActivity target = this.target;
    // A second call throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvMiddleText = null;
    target.etVerification = null;
    target.tvVerify = null;

    if (rlLeftIconView != null) {
      rlLeftIconView.setOnClickListener(null);
      rlLeftIconView = null;
    }
    if (rlRequestVerificationView != null) {
      rlRequestVerificationView.setOnClickListener(null);
      rlRequestVerificationView = null;
    }
    if (rlVerifyView != null) {
      rlVerifyView.setOnClickListener(null);
      rlVerifyView = null;
    }
  }
}
