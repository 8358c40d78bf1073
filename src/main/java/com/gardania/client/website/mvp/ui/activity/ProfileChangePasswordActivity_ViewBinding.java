/*
 * Looks up the five required views in the activity's window and assigns them to the activity's
 * fields. findRequiredViewAsType fails if any of them is missing or has the wrong type. The two
 * clickable rows are optional: each is wired only if found, with a debouncing listener that calls
 * target.onClick, and the found view is kept so unbind can detach it. unbind clears the fields and
 * listeners and may run only once per binding.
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

/**
 * Binds the header and the three password fields of ProfileChangePasswordActivity; the back row
 * and the submit button go to target.onClick.
 */
public class ProfileChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private ProfileChangePasswordActivity target;

  /**
   * Stays null when the row is absent, so unbind only detaches listeners that were actually set.
   */
  private View rlLeftIconClickView;
  private View rlChangePasswordSubmitClickView;

  @UiThread
  public ProfileChangePasswordActivity_ViewBinding(ProfileChangePasswordActivity target) {
    // The decor view is used as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileChangePasswordActivity_ViewBinding(final ProfileChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent or the view is not an ImageView; the quoted text names the
    // field in that error.
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.etOldPassword, "field 'etOldPassword'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.etNewPassword, "field 'etNewPassword'", EditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.etConfirmPassword, "field 'etConfirmPassword'", EditText.class);
    // A plain lookup that may return null, matching the @Optional on the target's handler.
    view = source.findViewById(R.id.rlLeftIcon);
    if (view != null) {
      rlLeftIconClickView = view;
      // The debouncing listener ignores further clicks until it re-enables, so a rapid double tap
      // reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlChangePasswordSubmit);
    if (view != null) {
      rlChangePasswordSubmitClickView = view;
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
    // The local copy keeps the target usable below after the field is nulled, and a second call
    // throws instead of clearing twice.
    ProfileChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references stops the activity from holding views after unbinding.
    target.ivLeftIcon = null;
    target.tvMiddleText = null;
    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etConfirmPassword = null;

    // Removing the listener breaks the view's reference back to the target through the anonymous
    // class.
    if (rlLeftIconClickView != null) {
      rlLeftIconClickView.setOnClickListener(null);
      rlLeftIconClickView = null;
    }
    if (rlChangePasswordSubmitClickView != null) {
      rlChangePasswordSubmitClickView.setOnClickListener(null);
      rlChangePasswordSubmitClickView = null;
    }
  }
}
