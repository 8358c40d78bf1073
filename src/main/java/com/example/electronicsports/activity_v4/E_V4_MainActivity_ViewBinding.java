/*
 * Binds E_V4_MainActivity to its layout. The constructor looks up six views, stores them in the
 * activity's fields and routes clicks on four of them to onViewClicked, and unbind undoes all of
 * this. The four clickable views are also kept here so their listeners can be removed later.
 */
package com.example.electronicsports.activity_v4;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.electronicsports.R;
import com.example.electronicsports.custom.mytab.TabLayout;

public class E_V4_MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here means the binding has already been cleared.
   */
  private E_V4_MainActivity target;

  /**
   * Kept only so unbind can clear its click listener, and the next three fields serve the same
   * purpose.
   */
  private View view2131427648;

  private View view2131427650;

  private View view2131427684;

  private View view2131427605;

  @UiThread
  public E_V4_MainActivity_ViewBinding(E_V4_MainActivity target) {
    // With only the activity given, lookups start from the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public E_V4_MainActivity_ViewBinding(final E_V4_MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ivLeftIcon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    view2131427648 = view;
    // Butter Knife's debouncing listener filters out rapid repeated clicks before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLeftIcon_back, "field 'ivLeftIcon_back' and method 'onViewClicked'");
    target.ivLeftIcon_back = Utils.castView(view, R.id.ivLeftIcon_back, "field 'ivLeftIcon_back'", ImageView.class);
    view2131427650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMiddleIcon = Utils.findRequiredViewAsType(source, R.id.ivMiddleIcon, "field 'ivMiddleIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivRightIcon, "field 'ivRightIcon' and method 'onViewClicked'");
    target.ivRightIcon = Utils.castView(view, R.id.ivRightIcon, "field 'ivRightIcon'", ImageView.class);
    view2131427684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tlMain = Utils.findRequiredViewAsType(source, R.id.tlMain, "field 'tlMain'", TabLayout.class);
    target.vpMain = Utils.findRequiredViewAsType(source, R.id.vpMain, "field 'vpMain'", ViewPager.class);
    // No activity field exists for this view; it is only a click source, so its reference is held
    // only here.
    view = Utils.findRequiredView(source, R.id.img_choose_game_type, "method 'onViewClicked'");
    view2131427605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    E_V4_MainActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.ivLeftIcon_back = null;
    target.ivMiddleIcon = null;
    target.ivRightIcon = null;
    target.tlMain = null;
    target.vpMain = null;

    // Removing the listeners means the views no longer reference the activity through the click
    // callbacks.
    view2131427648.setOnClickListener(null);
    view2131427648 = null;
    view2131427650.setOnClickListener(null);
    view2131427650 = null;
    view2131427684.setOnClickListener(null);
    view2131427684 = null;
    view2131427605.setOnClickListener(null);
    view2131427605 = null;
  }
}
