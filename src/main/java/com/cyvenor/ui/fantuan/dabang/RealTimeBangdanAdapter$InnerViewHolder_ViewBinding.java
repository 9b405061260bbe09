/*
 * Attaches the four views of a RealTimeBangdanAdapter.InnerViewHolder by looking them up under the
 * given item view, and clears them again on unbind. Each lookup fails fast if the id is missing or
 * the view has the wrong type, naming the field in the error.
 */
package com.cyvenor.ui.fantuan.dabang;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.widget.MgFrescoImageView;

public class RealTimeBangdanAdapter$InnerViewHolder_ViewBinding implements Unbinder {
  private RealTimeBangdanAdapter.InnerViewHolder target;

  @UiThread
  public RealTimeBangdanAdapter$InnerViewHolder_ViewBinding(RealTimeBangdanAdapter.InnerViewHolder target,
      View source) {
    this.target = target;

    target.mDabang = Utils.findRequiredViewAsType(source, R.id.ivTag, "field 'mDabang'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.ivName, "field 'mName'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'mAvatar'", MgFrescoImageView.class);
    target.mBangdanInfo = Utils.findRequiredViewAsType(source, R.id.ivIntro, "field 'mBangdanInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealTimeBangdanAdapter.InnerViewHolder target = this.target;
    // A second unbind finds the target already cleared, so it throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDabang = null;
    target.mName = null;
    target.mAvatar = null;
    target.mBangdanInfo = null;
  }
}
