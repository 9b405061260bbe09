/*
 * Looks up the title bar and the draggable grid by id in the activity's view tree and stores them
 * in its fields; findRequiredViewAsType fails if either view is missing or has the wrong type. The
 * one-argument constructor searches the window's decor view. unbind clears both fields and may run
 * only once, since a second call throws IllegalStateException.
 */
package com.cyvenor.ui.channel.selected;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.ui.me.CustomizeTitleBar;
import com.cyvenor.widget.dynamicgrid.DynamicGridView;

public class ChannelManageActivity_ViewBinding implements Unbinder {
  private ChannelManageActivity target;

  @UiThread
  public ChannelManageActivity_ViewBinding(ChannelManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChannelManageActivity_ViewBinding(ChannelManageActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", CustomizeTitleBar.class);
    target.mDynamicGridView = Utils.findRequiredViewAsType(source, R.id.dynamicGrid, "field 'mDynamicGridView'", DynamicGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mDynamicGridView = null;
  }
}
