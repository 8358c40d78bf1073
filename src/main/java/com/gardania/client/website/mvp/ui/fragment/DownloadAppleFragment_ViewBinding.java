/*
 * Sets DownloadAppleFragment's rvDownload from the given view and nulls it again on unbind. No
 * click listeners are attached.
 */
package com.gardania.client.website.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardania.client.website.R;

public class DownloadAppleFragment_ViewBinding implements Unbinder {
  private DownloadAppleFragment target;

  @UiThread
  public DownloadAppleFragment_ViewBinding(DownloadAppleFragment target, View source) {
    this.target = target;

    // Fails when the view is missing from source or is not a RecyclerView.
    target.rvDownload = Utils.findRequiredViewAsType(source, R.id.rvDownload, "field 'rvDownload'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadAppleFragment target = this.target;
    // Only the first unbind succeeds; later calls throw since target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDownload = null;
  }
}
