/*
 * Binds four views of AgeModeTeenActivity by id and clears them again on unbind. Each lookup uses
 * findRequiredViewAsType, which throws an exception naming the field if the view is missing or has
 * the wrong type. The one-argument constructor searches from the window's decor view.
 */
package com.cyvenor.ui.age;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;

public class AgeModeTeenActivity_ViewBinding implements Unbinder {
  private AgeModeTeenActivity target;

  @UiThread
  public AgeModeTeenActivity_ViewBinding(AgeModeTeenActivity target) {
    // The window's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgeModeTeenActivity_ViewBinding(AgeModeTeenActivity target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'mBack'", ImageView.class);
    target.mGoTeenMode = Utils.findRequiredViewAsType(source, R.id.ivButtonOn, "field 'mGoTeenMode'", TextView.class);
    target.mChangePwd = Utils.findRequiredViewAsType(source, R.id.ivChangePwd, "field 'mChangePwd'", TextView.class);
    target.mDescTitle = Utils.findRequiredViewAsType(source, R.id.ivDescTitle, "field 'mDescTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgeModeTeenActivity target = this.target;
    // Clearing target makes a second unbind fail instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mGoTeenMode = null;
    target.mChangePwd = null;
    target.mDescTitle = null;
  }
}
