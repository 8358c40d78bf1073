/*
 * Connects ShoppeAddAddressActivity to its layout: it looks up each view by id, stores it in the
 * activity's fields, and forwards clicks to onClick and checkbox changes to cbShoppeMark. The
 * title, right text, form fields and checkbox must exist, since the required lookups fail on a
 * missing id, while the back, region and save rows are wired only when present. It keeps its own
 * reference to each listened view so unbind can detach those listeners and clear the activity's
 * fields exactly once.
 */
package com.gardania.client.website.mvp.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardania.client.website.R;

public class ShoppeAddAddressActivity_ViewBinding implements Unbinder {
  private ShoppeAddAddressActivity target;

  private View tvRightTextView;

  private View cbShoppeMarkView;

  private View leftIconView;

  private View addAddressView;

  private View saveAddressView;

  @UiThread
  public ShoppeAddAddressActivity_ViewBinding(ShoppeAddAddressActivity target) {
    // Without an explicit root, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppeAddAddressActivity_ViewBinding(final ShoppeAddAddressActivity target, View source) {
    this.target = target;

    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvRightText, "field 'tvRightText'");
    target.tvRightText = Utils.castView(view, R.id.tvRightText, "field 'tvRightText'", TextView.class);
    tvRightTextView = view;
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
          target.onClick(clicked);
      }
    });
    target.etShoppeAddressAddName = Utils.findRequiredViewAsType(source, R.id.etShoppeAddressAddName, "field 'etShoppeAddressAddName'", EditText.class);
    target.etShoppeAddressAddPhone = Utils.findRequiredViewAsType(source, R.id.etShoppeAddressAddPhone, "field 'etShoppeAddressAddPhone'", EditText.class);
    target.etShoppeAddressAddEmail = Utils.findRequiredViewAsType(source, R.id.etShoppeAddressAddEmail, "field 'etShoppeAddressAddEmail'", EditText.class);
    target.tvShoppeAddressAddAddress = Utils.findRequiredViewAsType(source, R.id.tvShoppeAddressAddAddress, "field 'tvShoppeAddressAddAddress'", TextView.class);
    target.etWriteShoppeAddressDetail = Utils.findRequiredViewAsType(source, R.id.etWriteShoppeAddressDetail, "field 'etWriteShoppeAddressDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cbShoppeMark, "field 'cbShoppeMark' and method 'cbShoppeMark'");
    target.cbShoppeMark = Utils.castView(view, R.id.cbShoppeMark, "field 'cbShoppeMark'", CheckBox.class);
    cbShoppeMarkView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
          // The CompoundButton is cast to CheckBox to match cbShoppeMark's parameter, and the new
          // checked state is passed straight through.
          target.cbShoppeMark(Utils.castParam(button, "onCheckedChanged", 0, "cbShoppeMark", 0, CheckBox.class), isChecked);
      }
    });
    // Optional rows use a plain lookup and stay null when absent, matching @Optional on onClick;
    // unbind checks each one before detaching it.
    view = source.findViewById(R.id.rlLeftIcon);
    if (view != null) {
      leftIconView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
            target.onClick(clicked);
        }
      });
    }
    view = source.findViewById(R.id.rlShoppeAddressAddAddress);
    if (view != null) {
      addAddressView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
            target.onClick(clicked);
        }
      });
    }
    view = source.findViewById(R.id.rlSaveShoppeAddress);
    if (view != null) {
      saveAddressView = view;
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
    ShoppeAddAddressActivity target = this.target;
    // A second unbind throws instead of running on already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMiddleText = null;
    target.tvRightText = null;
    target.etShoppeAddressAddName = null;
    target.etShoppeAddressAddPhone = null;
    target.etShoppeAddressAddEmail = null;
    target.tvShoppeAddressAddAddress = null;
    target.etWriteShoppeAddressDetail = null;
    target.cbShoppeMark = null;

    // These two views came from required lookups, so they are detached without null checks.
    tvRightTextView.setOnClickListener(null);
    tvRightTextView = null;
    ((CompoundButton) cbShoppeMarkView).setOnCheckedChangeListener(null);
    cbShoppeMarkView = null;
    if (leftIconView != null) {
      leftIconView.setOnClickListener(null);
      leftIconView = null;
    }
    if (addAddressView != null) {
      addAddressView.setOnClickListener(null);
      addAddressView = null;
    }
    if (saveAddressView != null) {
      saveAddressView.setOnClickListener(null);
      saveAddressView = null;
    }
  }
}
