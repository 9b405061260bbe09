/*
 * ButterKnife view binding for BaseWebActivity. The constructor finds the title bar, the web view
 * container and the no-network view in the given root, which defaults to the window's decor view,
 * and assigns them to the activity's fields; it fails if any of these views is missing. unbind
 * nulls those fields and the stored target, and a second call to unbind throws
 * IllegalStateException.
 */
package com.cyvenor.ui.browser;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.ui.me.CustomizeWebTitleBar;

public class BaseWebActivity_ViewBinding implements Unbinder {
  private BaseWebActivity target;

  @UiThread
  public BaseWebActivity_ViewBinding(BaseWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseWebActivity_ViewBinding(BaseWebActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomizeWebTitleBar.class);
    // The container and no-network ids come from the com.cyvenor.personalcenter R class, not the
    // imgo activity R class used for the title bar.
    target.webViewLayout = Utils.findRequiredViewAsType(source, com.cyvenor.personalcenter.R.id.webViewLayout, "field 'webViewLayout'", ViewGroup.class);
    target.mNoNetwork = Utils.findRequiredView(source, com.cyvenor.personalcenter.R.id.no_network, "field 'mNoNetwork'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.webViewLayout = null;
    target.mNoNetwork = null;
  }
}
