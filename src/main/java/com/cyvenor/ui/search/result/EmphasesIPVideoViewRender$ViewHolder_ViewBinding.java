/*
 * Binds the nine view fields of EmphasesIPVideoViewRender.ViewHolder to children of a given view,
 * and later releases them. The constructor looks up each child by resource ID and stores it in the
 * holder. unbind clears the same nine fields so the holder no longer references those views, so
 * the two methods must list the same fields. The target field holds the holder and also records
 * whether unbind has already run.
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

public class EmphasesIPVideoViewRender$ViewHolder_ViewBinding implements Unbinder {
  private EmphasesIPVideoViewRender.ViewHolder target;

  @UiThread
  public EmphasesIPVideoViewRender$ViewHolder_ViewBinding(EmphasesIPVideoViewRender.ViewHolder target, View source) {
    this.target = target;

    // Each lookup must find a child of the named type under that ID. If a view is missing or of
    // another type, the call fails with an exception that names the field given in the quoted
    // string, so the source view must contain all nine.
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
    EmphasesIPVideoViewRender.ViewHolder target = this.target;
    // Only one unbind is allowed per binding: target is nulled just below, so a second call
    // reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
