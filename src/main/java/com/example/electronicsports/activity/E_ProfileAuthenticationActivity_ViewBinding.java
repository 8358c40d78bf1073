/*
 * Binds the profile authentication activity's views to its fields and routes their events back to
 * the activity. The constructor looks up six required views. It attaches both a check-change and a
 * click listener to each of the two checkboxes. It attaches a click listener to the left icon
 * container only when the layout has one. unbind() must run at most once after construction: it
 * nulls the activity's fields and detaches every listener it attached, and a second call throws.
 */
package com.example.electronicsports.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.electronicsports.R;

public class E_ProfileAuthenticationActivity_ViewBinding implements Unbinder {
  private E_ProfileAuthenticationActivity target;

  private View view7f0b006d;

  private View view7f0b006c;

  private View view7f0b0255;

  @UiThread
  public E_ProfileAuthenticationActivity_ViewBinding(E_ProfileAuthenticationActivity target) {
    // Uses the window's decor view as the search root, so every lookup covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public E_ProfileAuthenticationActivity_ViewBinding(final E_ProfileAuthenticationActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
    // The description string names both the field and the method, so the error raised for a
    // missing view says what needed it.
    view = Utils.findRequiredView(source, R.id.cbProfileFingerPrintUnlock, "field 'cbProfileFingerPrintUnlock' and method 'onChecked'");
    target.cbProfileFingerPrintUnlock = Utils.castView(view, R.id.cbProfileFingerPrintUnlock, "field 'cbProfileFingerPrintUnlock'", CheckBox.class);
    // Keeping the checkbox in its own field lets unbind() remove both of its listeners later.
    view7f0b006d = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onChecked(p0, p1);
      }
    });
    // Both listeners sit on the same checkbox, so a tap reaches both onChecked and onClick, while
    // a programmatic setChecked reaches onChecked only.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llMessage = Utils.findRequiredViewAsType(source, R.id.llMessage, "field 'llMessage'", LinearLayout.class);
    target.tvFingerprintAlert = Utils.findRequiredViewAsType(source, R.id.tvFingerprintAlert, "field 'tvFingerprintAlert'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cbProfileFingerPrintPattern, "field 'cbProfileFingerPrintPattern' and method 'onChecked'");
    target.cbProfileFingerPrintPattern = Utils.castView(view, R.id.cbProfileFingerPrintPattern, "field 'cbProfileFingerPrintPattern'", CheckBox.class);
    view7f0b006c = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onChecked(p0, p1);
      }
    });
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is looked up without the required check, so a layout lacking it is skipped instead
    // of failing, and unbind() null-checks the matching field.
    view = source.findViewById(R.id.rlLeftIcon);
    if (view != null) {
      view7f0b0255 = view;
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
    E_ProfileAuthenticationActivity target = this.target;
    // A second unbind() finds target already null and throws rather than detaching listeners
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvMiddleText = null;
    target.cbProfileFingerPrintUnlock = null;
    target.llMessage = null;
    target.tvFingerprintAlert = null;
    target.cbProfileFingerPrintPattern = null;

    ((CompoundButton) view7f0b006d).setOnCheckedChangeListener(null);
    // The two checkbox fields need no null check because the constructor either sets them or fails
    // before returning.
    view7f0b006d.setOnClickListener(null);
    view7f0b006d = null;
    ((CompoundButton) view7f0b006c).setOnCheckedChangeListener(null);
    view7f0b006c.setOnClickListener(null);
    view7f0b006c = null;
    if (view7f0b0255 != null) {
      view7f0b0255.setOnClickListener(null);
      view7f0b0255 = null;
    }
  }
}
