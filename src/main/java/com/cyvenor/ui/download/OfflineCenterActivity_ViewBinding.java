/*
 * Fills the activity's two view fields from a layout and clears them again. The one-argument
 * constructor searches the activity window's decor view, and findRequiredViewAsType throws with
 * the quoted field name when a view is missing or has the wrong type. unbind may run only once: a
 * second call throws because target has already been cleared.
 */
package com.cyvenor.ui.download;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.ui.me.CustomizeTitleBar;

public class OfflineCenterActivity_ViewBinding implements Unbinder {
  private OfflineCenterActivity target;

  @UiThread
  public OfflineCenterActivity_ViewBinding(OfflineCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineCenterActivity_ViewBinding(OfflineCenterActivity target, View source) {
    this.target = target;

    target.mRecyclerDownloader = Utils.findRequiredViewAsType(source, R.id.recyclerDownloader, "field 'mRecyclerDownloader'", RecyclerView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", CustomizeTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerDownloader = null;
    target.mTitleBar = null;
  }
}
