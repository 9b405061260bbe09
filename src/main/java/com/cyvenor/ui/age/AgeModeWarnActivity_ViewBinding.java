/*
 * Binds the message and unlock views of AgeModeWarnActivity by id and clears them on unbind. Each
 * lookup throws an exception naming the field if the view is missing or has the wrong type.
 */
package com.cyvenor.ui.age;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;

public class AgeModeWarnActivity_ViewBinding implements Unbinder {
  private AgeModeWarnActivity target;

  @UiThread
  public AgeModeWarnActivity_ViewBinding(AgeModeWarnActivity target) {
    // The window's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgeModeWarnActivity_ViewBinding(AgeModeWarnActivity target, View source) {
    this.target = target;

    target.txtWarnMsg = Utils.findRequiredViewAsType(source, R.id.txtWarnMsg, "field 'txtWarnMsg'", TextView.class);
    target.txtUnlock = Utils.findRequiredViewAsType(source, R.id.txtUnlock, "field 'txtUnlock'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgeModeWarnActivity target = this.target;
    // Clearing target makes a second unbind fail instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtWarnMsg = null;
    target.txtUnlock = null;
  }
}
