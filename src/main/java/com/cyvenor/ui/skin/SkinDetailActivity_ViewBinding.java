/*
 * Binds the skin detail screen's views onto the activity's fields with ButterKnife, then clears
 * them again in unbind. The one-argument constructor searches the window's decor view. The
 * two-argument one looks up six views by id and required type. unbind may run only once, because
 * it throws once the target reference has been cleared.
 */
package com.cyvenor.ui.skin;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.ui.me.CustomizeTitleBar;

public class SkinDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private SkinDetailActivity target;

  @UiThread
  public SkinDetailActivity_ViewBinding(SkinDetailActivity target) {
    // Uses the whole window view tree as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkinDetailActivity_ViewBinding(SkinDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or its view has another type, so a
    // layout missing any of these views fails here.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", CustomizeTitleBar.class);
    target.mContentList = Utils.findRequiredViewAsType(source, R.id.contentList, "field 'mContentList'", RecyclerView.class);
    target.mRgIndicator = Utils.findRequiredViewAsType(source, R.id.rgIndicator, "field 'mRgIndicator'", RadioGroup.class);
    target.mVipTipsTxt = Utils.findRequiredViewAsType(source, R.id.vip_tips_txt, "field 'mVipTipsTxt'", TextView.class);
    target.mBtnUse = Utils.findRequiredViewAsType(source, R.id.btn_use, "field 'mBtnUse'", TextView.class);
    // This id comes from a different module's R class, but it must still exist in the layout bound
    // to this activity.
    target.llEmpty = Utils.findRequiredViewAsType(source, com.rallerel.player.R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkinDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mContentList = null;
    target.mRgIndicator = null;
    target.mVipTipsTxt = null;
    target.mBtnUse = null;
    target.llEmpty = null;
  }
}
