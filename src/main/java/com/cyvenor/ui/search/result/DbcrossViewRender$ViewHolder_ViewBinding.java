/*
 * Connects a DbcrossViewRender.ViewHolder to one item frame and later releases it. Every lookup is
 * required, so a frame lacking any of the three ids fails at bind time. unbind clears the fields
 * and works once per binding.
 */
package com.cyvenor.ui.search.result;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenor.live.R;

public class DbcrossViewRender$ViewHolder_ViewBinding implements Unbinder {
  private DbcrossViewRender.ViewHolder target;

  @UiThread
  public DbcrossViewRender$ViewHolder_ViewBinding(DbcrossViewRender.ViewHolder target, View source) {
    this.target = target;

    // The image id comes from com.cyvenor.live.R while both text ids come from
    // com.rallerel.imgo.activity.R, matching the holder's annotations.
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'mIvImage'", ImageView.class);
    target.mTvRightBottom = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.tvRightBottom, "field 'mTvRightBottom'", TextView.class);
    target.mTvBottomDesc = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.tvBottomDesc, "field 'mTvBottomDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DbcrossViewRender.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImage = null;
    target.mTvRightBottom = null;
    target.mTvBottomDesc = null;
  }
}
