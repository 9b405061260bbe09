/*
 * Fills the six view fields of HalfWebFragment from the inflated layout, then sets them back to
 * null when unbind is called.
 */
package com.cyvenor.ui.liveroom.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.ui.me.CustomizeWebTitleBar;
import com.cyvenor.ui.player.layout.ScreenTurnView;

public class HalfWebFragment_ViewBinding implements Unbinder {
  private HalfWebFragment target;

  @UiThread
  public HalfWebFragment_ViewBinding(HalfWebFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has the wrong type,
    // naming the field in the message.
    target.flPlaceHolder = Utils.findRequiredViewAsType(source, R.id.flPlaceHolder, "field 'flPlaceHolder'", FrameLayout.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", ScreenTurnView.class);
    target.llWebView = Utils.findRequiredViewAsType(source, R.id.llWebView, "field 'llWebView'", LinearLayout.class);
    // vPlaceHolder is declared as a plain View, so no type check is needed.
    target.vPlaceHolder = Utils.findRequiredView(source, R.id.vPlaceHolder, "field 'vPlaceHolder'");
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", CustomizeWebTitleBar.class);
    target.mWebViewLayout = Utils.findRequiredViewAsType(source, com.cyvenor.personalcenter.R.id.webViewLayout, "field 'mWebViewLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HalfWebFragment target = this.target;
    // A second unbind throws. target is set to null before the fields are cleared, so the binding
    // no longer holds the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flPlaceHolder = null;
    target.rlRoot = null;
    target.llWebView = null;
    target.vPlaceHolder = null;
    target.mTitleBar = null;
    target.mWebViewLayout = null;
  }
}
