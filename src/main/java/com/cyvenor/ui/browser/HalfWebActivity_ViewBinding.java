/*
 * ButterKnife binding for HalfWebActivity, built on the base binding. The superclass binds the
 * shared web fields first, then this class binds the placeholder frame, the rotating root, the web
 * view container and the clickable placeholder. unbind clears its own fields before delegating to
 * the superclass. Each level keeps its own target, so a second unbind call throws at this level
 * first.
 */
package com.cyvenor.ui.browser;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.ui.player.layout.ScreenTurnView;

public class HalfWebActivity_ViewBinding extends BaseWebActivity_ViewBinding {
  private HalfWebActivity target;

  @UiThread
  public HalfWebActivity_ViewBinding(HalfWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HalfWebActivity_ViewBinding(HalfWebActivity target, View source) {
    super(target, source);
    this.target = target;

    target.flPlaceHolder = Utils.findRequiredViewAsType(source, R.id.flPlaceHolder, "field 'flPlaceHolder'", FrameLayout.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", ScreenTurnView.class);
    target.llWebView = Utils.findRequiredViewAsType(source, R.id.llWebView, "field 'llWebView'", LinearLayout.class);
    target.vPlaceHolder = Utils.findRequiredView(source, R.id.vPlaceHolder, "field 'vPlaceHolder'");
  }

  @Override
  public void unbind() {
    HalfWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flPlaceHolder = null;
    target.rlRoot = null;
    target.llWebView = null;
    target.vPlaceHolder = null;

    super.unbind();
  }
}
