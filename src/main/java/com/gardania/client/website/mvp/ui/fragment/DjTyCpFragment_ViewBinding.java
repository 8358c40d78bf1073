/*
 * Connects DjTyCpFragment's annotated fields to views in the given layout and routes clicks on
 * img, tv_into and tv_otherApp to its onViewClicked. The constructor fills the fields and keeps
 * each clickable view so that unbind can detach its listener. unbind then nulls everything and may
 * be called only once.
 */
package com.gardania.client.website.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardania.client.website.R;

public class DjTyCpFragment_ViewBinding implements Unbinder {
  private DjTyCpFragment target;

  private View imgClickView;

  private View tvIntoClickView;

  private View tvOtherAppClickView;

  @UiThread
  public DjTyCpFragment_ViewBinding(final DjTyCpFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when source lacks the id, with an error naming the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onViewClicked'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    imgClickView = view;
    // The debouncing listener ignores a click that comes too soon after another, before the
    // fragment's own ischeckSport guard is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_button is bound as a field only and gets no click handler.
    target.ll_button = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'll_button'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_into, "field 'tv_into' and method 'onViewClicked'");
    target.tv_into = Utils.castView(view, R.id.tv_into, "field 'tv_into'", TextView.class);
    tvIntoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_otherApp, "field 'tv_otherApp' and method 'onViewClicked'");
    target.tv_otherApp = Utils.castView(view, R.id.tv_otherApp, "field 'tv_otherApp'", TextView.class);
    tvOtherAppClickView = view;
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
    DjTyCpFragment target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.ll_button = null;
    target.tv_into = null;
    target.tv_otherApp = null;

    // Removing the listeners stops these views from holding the fragment through the anonymous
    // listener objects.
    imgClickView.setOnClickListener(null);
    imgClickView = null;
    tvIntoClickView.setOnClickListener(null);
    tvIntoClickView = null;
    tvOtherAppClickView.setOnClickListener(null);
    tvOtherAppClickView = null;
  }
}
