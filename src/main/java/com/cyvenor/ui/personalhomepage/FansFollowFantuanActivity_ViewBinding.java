/*
 * Binds three views of FansFollowFantuanActivity by id, looked up under the window's decor view
 * unless another root is given. Each lookup fails if the view is missing or has the wrong type.
 * unbind clears those fields and throws on a second call.
 */
package com.cyvenor.ui.personalhomepage;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class FansFollowFantuanActivity_ViewBinding implements Unbinder {
  private FansFollowFantuanActivity target;

  @UiThread
  public FansFollowFantuanActivity_ViewBinding(FansFollowFantuanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FansFollowFantuanActivity_ViewBinding(FansFollowFantuanActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.lF3Layout = Utils.findRequiredViewAsType(source, R.id.lF3Layout, "field 'lF3Layout'", SmartTabLayout.class);
    target.vpPager = Utils.findRequiredViewAsType(source, com.cyvenor.personalcenter.R.id.vpPager, "field 'vpPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansFollowFantuanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so any later unbind call hits the
    // IllegalStateException.
    this.target = null;

    target.ivBack = null;
    target.lF3Layout = null;
    target.vpPager = null;
  }
}
