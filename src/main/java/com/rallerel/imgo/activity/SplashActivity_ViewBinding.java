/*
 * Butter Knife binding that fills ten view fields of SplashActivity by id from a root view, and
 * clears them again on unbind. Binding has to happen after the activity's layout is set, since
 * views are looked up under the window's decor view.
 */
package com.rallerel.imgo.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenor.widget.MgViewPager;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class SplashActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the binding as released.
   */
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Uses the whole window decor view as the search root, so every id must exist somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has a
    // different type, so a layout change that drops or retypes a view breaks binding.
    target.flSplash = Utils.findRequiredViewAsType(source, R.id.flSplash, "field 'flSplash'", FrameLayout.class);
    target.flGuide = Utils.findRequiredViewAsType(source, R.id.flGuide, "field 'flGuide'", FrameLayout.class);
    target.vpGuide = Utils.findRequiredViewAsType(source, R.id.vpGuide, "field 'vpGuide'", MgViewPager.class);
    target.rgGuide = Utils.findRequiredViewAsType(source, R.id.rgGuide, "field 'rgGuide'", LinearLayout.class);
    target.ivL1 = Utils.findRequiredViewAsType(source, R.id.ivL1, "field 'ivL1'", ImageView.class);
    target.ivL2 = Utils.findRequiredViewAsType(source, R.id.ivL2, "field 'ivL2'", ImageView.class);
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.btnStart, "field 'btnStart'", FrameLayout.class);
    target.rlSkipGuide = Utils.findRequiredViewAsType(source, R.id.rlSkipGuide, "field 'rlSkipGuide'", RelativeLayout.class);
    target.rlChannel = Utils.findRequiredViewAsType(source, R.id.rlChannel, "field 'rlChannel'", RelativeLayout.class);
    // The id name differs from the field name; the message quotes the field.
    target.ivFirstBloodChannel = Utils.findRequiredViewAsType(source, R.id.iv_first_blood_channel, "field 'ivFirstBloodChannel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws instead of silently clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding holds no reference to the activity
    // after this point.
    this.target = null;

    // Nulling the fields stops the activity from keeping these views after unbind.
    target.flSplash = null;
    target.flGuide = null;
    target.vpGuide = null;
    target.rgGuide = null;
    target.ivL1 = null;
    target.ivL2 = null;
    target.btnStart = null;
    target.rlSkipGuide = null;
    target.rlChannel = null;
    target.ivFirstBloodChannel = null;
  }
}
