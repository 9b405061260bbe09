/*
 * Butter Knife binding for VideoViewRender.ViewHolder. The constructor looks up nine views in
 * source by id and assigns them to the holder's fields, and unbind clears them.
 * findRequiredViewAsType throws, naming the field, when an id is missing or the view has a
 * different type, so the layout must contain every id.
 */
package com.cyvenor.ui.search.result;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenor.live.R;

public class VideoViewRender$ViewHolder_ViewBinding implements Unbinder {
  private VideoViewRender.ViewHolder target;

  @UiThread
  public VideoViewRender$ViewHolder_ViewBinding(VideoViewRender.ViewHolder target, View source) {
    this.target = target;

    // The ivImage id comes from com.cyvenor.live.R, while the other ids use the imgo and player R
    // classes.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvPlayListNum = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.tvPlayListNum, "field 'tvPlayListNum'", TextView.class);
    target.rlPlayList = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.rlPlayList, "field 'rlPlayList'", RelativeLayout.class);
    target.tvPlayTime = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.tvPlayTime, "field 'tvPlayTime'", TextView.class);
    target.flImage = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.flImage, "field 'flImage'", FrameLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.tvName, "field 'tvName'", TextView.class);
    target.ivPlayIcon = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.ivPlayIcon, "field 'ivPlayIcon'", ImageView.class);
    target.tvPlayCount = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.tvPlayCount, "field 'tvPlayCount'", TextView.class);
    target.tvRightCorner = Utils.findRequiredViewAsType(source, com.rallerel.player.R.id.tvRightCorner, "field 'tvRightCorner'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoViewRender.ViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so the binding no longer refers to the
    // holder.
    this.target = null;

    target.ivImage = null;
    target.tvPlayListNum = null;
    target.rlPlayList = null;
    target.tvPlayTime = null;
    target.flImage = null;
    target.tvName = null;
    target.ivPlayIcon = null;
    target.tvPlayCount = null;
    target.tvRightCorner = null;
  }
}
