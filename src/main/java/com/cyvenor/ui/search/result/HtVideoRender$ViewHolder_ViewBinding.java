/*
 * Binds the image and title fields of HtVideoRender.ViewHolder to children of a source view,
 * failing with an exception if either child is missing or of another type. unbind clears both
 * fields.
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

public class HtVideoRender$ViewHolder_ViewBinding implements Unbinder {
  private HtVideoRender.ViewHolder target;

  @UiThread
  public HtVideoRender$ViewHolder_ViewBinding(HtVideoRender.ViewHolder target, View source) {
    this.target = target;

    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.videoImage, "field 'mIvImage'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.htvideo_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HtVideoRender.ViewHolder target = this.target;
    // target doubles as the bound flag: it is nulled below, so only the first unbind succeeds and
    // any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImage = null;
    target.mTitle = null;
  }
}
