/*
 * Binds the quick transfer screen. The constructor copies six required views into the activity's
 * fields, then attaches click listeners to four optional views when they exist. Every listener
 * forwards to the activity's onClick, which tells them apart by view id. unbind releases the
 * fields and listeners and may be called only once, after construction.
 */
package com.gardania.client.website.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardania.client.website.R;

public class QuickTransferActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value makes a repeat unbind throw.
   */
  private QuickTransferActivity target;

  /**
   * These four views are held only so unbind can detach their listeners; each stays null if its
   * view was not found.
   */
  private View transferMaxTvView;

  private View quickTransferViewView;

  private View tvZhuanzhangView;

  private View changeTrasferImgArrowView;

  @UiThread
  public QuickTransferActivity_ViewBinding(QuickTransferActivity target) {
    // Uses the decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickTransferActivity_ViewBinding(final QuickTransferActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, when the id is missing or the view is
    // not of the expected class.
    target.tv_zxqianbaoName = Utils.findRequiredViewAsType(source, R.id.tv_zxqianbaoName, "field 'tv_zxqianbaoName'", TextView.class);
    target.tv_zrqianbaoName = Utils.findRequiredViewAsType(source, R.id.tv_zrqianbaoName, "field 'tv_zrqianbaoName'", TextView.class);
    target.tv_zxqianbaoBlance = Utils.findRequiredViewAsType(source, R.id.tv_zxqianbaoBlance, "field 'tv_zxqianbaoBlance'", TextView.class);
    target.tv_zrqianbaoBlance = Utils.findRequiredViewAsType(source, R.id.tv_zrqianbaoBlance, "field 'tv_zrqianbaoBlance'", TextView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.etTransferAmount = Utils.findRequiredViewAsType(source, R.id.etTransferAmount, "field 'etTransferAmount'", EditText.class);
    // findViewById may return null here; the view is then skipped and gets no listener.
    view = source.findViewById(R.id.transfer_max_tv);
    if (view != null) {
      transferMaxTvView = view;
      // Debouncing drops rapid repeat clicks, so a double tap on the transfer button reaches
      // onClick only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.quick_transfer_view);
    if (view != null) {
      quickTransferViewView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.tv_zhuanzhang);
    if (view != null) {
      tvZhuanzhangView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.change_trasfer_img_arrow);
    if (view != null) {
      changeTrasferImgArrowView = view;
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
    QuickTransferActivity target = this.target;
    // Fails fast on a second call, before any field is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the injected fields so the activity keeps no references to the released views.
    target.tv_zxqianbaoName = null;
    target.tv_zrqianbaoName = null;
    target.tv_zxqianbaoBlance = null;
    target.tv_zrqianbaoBlance = null;
    target.seekbar = null;
    target.etTransferAmount = null;

    // Listener views are detached and cleared only if they were found at bind time.
    if (transferMaxTvView != null) {
      transferMaxTvView.setOnClickListener(null);
      transferMaxTvView = null;
    }
    if (quickTransferViewView != null) {
      quickTransferViewView.setOnClickListener(null);
      quickTransferViewView = null;
    }
    if (tvZhuanzhangView != null) {
      tvZhuanzhangView.setOnClickListener(null);
      tvZhuanzhangView = null;
    }
    if (changeTrasferImgArrowView != null) {
      changeTrasferImgArrowView.setOnClickListener(null);
      changeTrasferImgArrowView = null;
    }
  }
}
