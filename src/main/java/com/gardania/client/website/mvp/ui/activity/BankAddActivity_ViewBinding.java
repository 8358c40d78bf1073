/*
 * Connects BankAddActivity's annotated fields and click handler to the inflated layout, in the
 * manner of Butter Knife. The constructor looks up each bound field by id and casts it to the
 * declared type; missing required views cause an exception. The captcha label is required and also
 * gets a click listener. The four rl* rows are looked up with findViewById and skipped when
 * absent, matching @Optional. Every listener is a DebouncingOnClickListener that forwards to
 * target.onClick. unbind clears the fields and listeners and may run only once.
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

public class BankAddActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings are already cleared.
   */
  private BankAddActivity target;

  /**
   * View references are kept only so that unbind can remove their click listeners.
   */
  private View addBankCaptchaTvView;

  private View rlLeftIconView;

  private View rlBankNameView;

  private View rlBankStateCityView;

  private View rlConfirmAddBankView;

  @UiThread
  public BankAddActivity_ViewBinding(BankAddActivity target) {
    // By default, views are searched for under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankAddActivity_ViewBinding(final BankAddActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    target.etBankNumber = Utils.findRequiredViewAsType(source, R.id.etBankNumber, "field 'etBankNumber'", EditText.class);
    target.etBankCardName = Utils.findRequiredViewAsType(source, R.id.etBankCardName, "field 'etBankCardName'", EditText.class);
    target.tvBankStateCity = Utils.findRequiredViewAsType(source, R.id.tvBankStateCity, "field 'tvBankStateCity'", TextView.class);
    target.etBankBranch = Utils.findRequiredViewAsType(source, R.id.etBankBranch, "field 'etBankBranch'", EditText.class);
    target.etBankPhone = Utils.findRequiredViewAsType(source, R.id.etBankPhone, "field 'etBankPhone'", EditText.class);
    target.etAddBankCaptcha = Utils.findRequiredViewAsType(source, R.id.etAddBankCaptcha, "field 'etAddBankCaptcha'", EditText.class);
    // The captcha label is needed both as a field and as a click source, so it is looked up once
    // as required and then cast.
    view = Utils.findRequiredView(source, R.id.addBankCaptchaTv, "field 'addBankCaptchaTv'");
    target.addBankCaptchaTv = Utils.castView(view, R.id.addBankCaptchaTv, "field 'addBankCaptchaTv'", TextView.class);
    addBankCaptchaTvView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This row is optional: a layout without it simply gets no handler.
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
    view = source.findViewById(R.id.rlBankName);
    if (view != null) {
      rlBankNameView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlBankStateCity);
    if (view != null) {
      rlBankStateCityView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlConfirmAddBank);
    if (view != null) {
      rlConfirmAddBankView = view;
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
    BankAddActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call fail the check above.
    this.target = null;

    target.ivLeftIcon = null;
    target.tvMiddleText = null;
    target.tvBankName = null;
    target.etBankNumber = null;
    target.etBankCardName = null;
    target.tvBankStateCity = null;
    target.etBankBranch = null;
    target.etBankPhone = null;
    target.etAddBankCaptcha = null;
    target.addBankCaptchaTv = null;

    // No null check is needed here because the constructor always sets the captcha view or throws.
    addBankCaptchaTvView.setOnClickListener(null);
    addBankCaptchaTvView = null;
    // The optional rows are cleared only when they were found while binding.
    if (rlLeftIconView != null) {
      rlLeftIconView.setOnClickListener(null);
      rlLeftIconView = null;
    }
    if (rlBankNameView != null) {
      rlBankNameView.setOnClickListener(null);
      rlBankNameView = null;
    }
    if (rlBankStateCityView != null) {
      rlBankStateCityView.setOnClickListener(null);
      rlBankStateCityView = null;
    }
    if (rlConfirmAddBankView != null) {
      rlConfirmAddBankView.setOnClickListener(null);
      rlConfirmAddBankView = null;
    }
  }
}
