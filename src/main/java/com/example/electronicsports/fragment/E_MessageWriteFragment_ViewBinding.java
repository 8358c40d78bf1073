/*
 * Wires the message-compose fragment to its layout. The two EditTexts are looked up as required
 * views, while the title-picker and send rows are optional. A row that is found gets a debouncing
 * click listener that forwards to the fragment's onClick. unbind reverses this once, clearing the
 * fields and removing both listeners.
 */
package com.example.electronicsports.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.electronicsports.R;

public class E_MessageWriteFragment_ViewBinding implements Unbinder {
  private E_MessageWriteFragment target;

  private View view7f0b028f;

  private View view7f0b02a0;

  @UiThread
  public E_MessageWriteFragment_ViewBinding(final E_MessageWriteFragment target, View source) {
    this.target = target;

    View view;
    target.etMessageTitle = Utils.findRequiredViewAsType(source, R.id.etMessageTitle, "field 'etMessageTitle'", EditText.class);
    target.etMessageContent = Utils.findRequiredViewAsType(source, R.id.etMessageContent, "field 'etMessageContent'", EditText.class);
    view = source.findViewById(R.id.rlSelectTitle);
    // A missing row is tolerated; its field stays null and unbind skips it.
    if (view != null) {
      view7f0b028f = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }
    view = source.findViewById(R.id.rlWriteMessage);
    if (view != null) {
      view7f0b02a0 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    E_MessageWriteFragment target = this.target;
    // A second unbind throws, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMessageTitle = null;
    target.etMessageContent = null;

    if (view7f0b028f != null) {
      view7f0b028f.setOnClickListener(null);
      view7f0b028f = null;
    }
    if (view7f0b02a0 != null) {
      view7f0b02a0.setOnClickListener(null);
      view7f0b02a0 = null;
    }
  }
}
