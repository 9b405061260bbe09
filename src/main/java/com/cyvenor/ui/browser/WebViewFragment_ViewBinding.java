/*
 * ButterKnife binder for WebViewFragment: the constructor fills seven view fields of the fragment
 * from the given root view, and unbind sets them back to null. A binder can be unbound once; a
 * second call throws.
 */
package com.cyvenor.ui.browser;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.ui.me.CustomizeWebTitleBar;
import com.cyvenor.ui.player.layout.ScreenTurnView;

public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  @UiThread
  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    this.target = target;

    // Each findRequired call throws if the id is absent or the view has the wrong type, so the
    // layout must contain all seven views.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomizeWebTitleBar.class);
    target.webViewLayout = Utils.findRequiredViewAsType(source, com.cyvenor.personalcenter.R.id.webViewLayout, "field 'webViewLayout'", ViewGroup.class);
    target.mNoNetwork = Utils.findRequiredView(source, com.cyvenor.personalcenter.R.id.no_network, "field 'mNoNetwork'");
    target.vPlaceHolder = Utils.findRequiredView(source, R.id.vPlaceHolder, "field 'vPlaceHolder'");
    target.flPlaceHolder = Utils.findRequiredViewAsType(source, R.id.flPlaceHolder, "field 'flPlaceHolder'", FrameLayout.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", ScreenTurnView.class);
    target.llWebView = Utils.findRequiredViewAsType(source, R.id.llWebView, "field 'llWebView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewFragment target = this.target;
    // target doubles as the bound flag: it is cleared before the fields, so a repeated call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields read as null.
    target.titleBar = null;
    target.webViewLayout = null;
    target.mNoNetwork = null;
    target.vPlaceHolder = null;
    target.flPlaceHolder = null;
    target.rlRoot = null;
    target.llWebView = null;
  }
}
