/*
 * Binds SearchTransferActivity's views: the constructor finds each required view in a source view
 * and stores it in the matching activity field, and unbind clears those fields again. The
 * one-argument constructor searches the window's decor view, so the activity's layout must already
 * be set when binding runs. Each binding object can be unbound only once.
 */
package com.cyvenor.ui.search.transfer;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.ui.me.CustomizeTitleBar;
import com.cyvenor.widget.MgViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class SearchTransferActivity_ViewBinding implements Unbinder {
  private SearchTransferActivity target;

  @UiThread
  public SearchTransferActivity_ViewBinding(SearchTransferActivity target) {
    // The decor view is the root of the whole window, so every id below is searched across the
    // activity's full view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchTransferActivity_ViewBinding(SearchTransferActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or its view has a different type, so
    // removing or retyping any of these views in the layout makes binding fail immediately.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", CustomizeTitleBar.class);
    target.mStlChannel = Utils.findRequiredViewAsType(source, R.id.stlChannel, "field 'mStlChannel'", SmartTabLayout.class);
    target.mFilterLayout = Utils.findRequiredViewAsType(source, R.id.filter_layout, "field 'mFilterLayout'", LinearLayout.class);
    target.mVpPager = Utils.findRequiredViewAsType(source, com.cyvenor.personalcenter.R.id.vpPager, "field 'mVpPager'", MgViewPager.class);
    target.mIvImage = Utils.findRequiredViewAsType(source, com.cyvenor.live.R.id.ivImage, "field 'mIvImage'", ImageView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    target.mFlImageTitle = Utils.findRequiredViewAsType(source, R.id.flImageTitle, "field 'mFlImageTitle'", FrameLayout.class);
    target.rlAdLayout = Utils.findRequiredViewAsType(source, R.id.rlAdLayout, "field 'rlAdLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTransferActivity target = this.target;
    // target is cleared before the fields, so a second unbind call reaches this check and throws
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity from holding its views after they are gone.
    target.mTitleBar = null;
    target.mStlChannel = null;
    target.mFilterLayout = null;
    target.mVpPager = null;
    target.mIvImage = null;
    target.mIvBack = null;
    target.mFlImageTitle = null;
    target.rlAdLayout = null;
  }
}
