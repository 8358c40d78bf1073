/*
 * Connects UpdaterPersonalInfoActivity's annotated fields to views in its layout and routes clicks
 * on four views to its single onClick. The constructor looks up each view from the source root and
 * assigns it to the target field. It keeps the clickable views in fields so unbind can detach
 * their listeners. unbind clears every target field and listener, and it may be called only once.
 */
package com.gardania.client.website.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardania.client.website.R;

public class UpdaterPersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null here to detect a second call.
   */
  private UpdaterPersonalInfoActivity target;

  /**
   * Views whose listeners must be removed on unbind; the last two stay null when their view is
   * absent.
   */
  private View sendCodeTVClick;
  private View birtyDayETClick;
  private View rlLeftIconClick;
  private View rlSubmitClick;

  @UiThread
  public UpdaterPersonalInfoActivity_ViewBinding(UpdaterPersonalInfoActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdaterPersonalInfoActivity_ViewBinding(final UpdaterPersonalInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw an exception naming the field if the id is missing or the view is of
    // another type.
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
    target.realNameTitleTV = Utils.findRequiredViewAsType(source, R.id.realNameTitleTV, "field 'realNameTitleTV'", TextView.class);
    target.birtyDayTitleTV = Utils.findRequiredViewAsType(source, R.id.birtyDayTitleTV, "field 'birtyDayTitleTV'", TextView.class);
    target.phoneTitleTV = Utils.findRequiredViewAsType(source, R.id.phoneTitleTV, "field 'phoneTitleTV'", TextView.class);
    target.codeTitleTV = Utils.findRequiredViewAsType(source, R.id.codeTitleTV, "field 'codeTitleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sendCodeTV, "field 'sendCodeTV'");
    target.sendCodeTV = Utils.castView(view, R.id.sendCodeTV, "field 'sendCodeTV'", TextView.class);
    sendCodeTVClick = view;
    // Each listener forwards to the activity's onClick, which switches on the view id. The
    // debouncing base drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.realNameET = Utils.findRequiredViewAsType(source, R.id.realNameET, "field 'realNameET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.birtyDayET, "field 'birtyDayET'");
    target.birtyDayET = Utils.castView(view, R.id.birtyDayET, "field 'birtyDayET'", EditText.class);
    birtyDayETClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.phoneET = Utils.findRequiredViewAsType(source, R.id.phoneET, "field 'phoneET'", EditText.class);
    target.codeET = Utils.findRequiredViewAsType(source, R.id.codeET, "field 'codeET'", EditText.class);
    // These two ids are looked up without the required check, matching @Optional. When one is
    // absent, no listener is set and its click field stays null.
    view = source.findViewById(R.id.rlLeftIcon);
    if (view != null) {
      rlLeftIconClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlSubmitPersonalInfo);
    if (view != null) {
      rlSubmitClick = view;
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
    UpdaterPersonalInfoActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMiddleText = null;
    target.realNameTitleTV = null;
    target.birtyDayTitleTV = null;
    target.phoneTitleTV = null;
    target.codeTitleTV = null;
    target.sendCodeTV = null;
    target.realNameET = null;
    target.birtyDayET = null;
    target.phoneET = null;
    target.codeET = null;

    // sendCodeTV and birtyDayET were required at bind time, so their click fields are non-null
    // here; the optional ones are null-checked first.
    sendCodeTVClick.setOnClickListener(null);
    sendCodeTVClick = null;
    birtyDayETClick.setOnClickListener(null);
    birtyDayETClick = null;
    if (rlLeftIconClick != null) {
      rlLeftIconClick.setOnClickListener(null);
      rlLeftIconClick = null;
    }
    if (rlSubmitClick != null) {
      rlSubmitClick.setOnClickListener(null);
      rlSubmitClick = null;
    }
  }
}
