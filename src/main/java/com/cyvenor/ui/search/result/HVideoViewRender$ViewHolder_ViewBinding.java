/*
 * Binds the four view fields of HVideoViewRender.ViewHolder to children of a source view, and
 * unbind nulls the same four so the holder no longer references them. The target field records
 * whether unbind has already run.
 */
package com.cyvenor.ui.search.result;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.widget.MgFrescoImageView;

public class HVideoViewRender$ViewHolder_ViewBinding implements Unbinder {
  private HVideoViewRender.ViewHolder target;

  @UiThread
  public HVideoViewRender$ViewHolder_ViewBinding(HVideoViewRender.ViewHolder target, View source) {
    this.target = target;

    // A missing child, or one of another type, makes the lookup fail with an exception that names
    // the quoted field, so the source view must contain all four IDs.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", MgFrescoImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.cyvenor.apm.R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, com.rallerel.player.R.id.ivPlay, "field 'ivPlay'", ImageView.class);
    target.tvPlayTime = Utils.findRequiredViewAsType(source, R.id.tvPlayTime, "field 'tvPlayTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HVideoViewRender.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;
    target.ivPlay = null;
    target.tvPlayTime = null;
  }
}
