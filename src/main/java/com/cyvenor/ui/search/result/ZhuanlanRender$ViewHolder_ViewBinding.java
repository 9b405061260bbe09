/*
 * Butter Knife binding for ZhuanlanRender.ViewHolder. The constructor fills the image and title
 * fields from source and throws if either view is missing. unbind nulls both fields, and a second
 * unbind throws.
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

public class ZhuanlanRender$ViewHolder_ViewBinding implements Unbinder {
  private ZhuanlanRender.ViewHolder target;

  @UiThread
  public ZhuanlanRender$ViewHolder_ViewBinding(ZhuanlanRender.ViewHolder target, View source) {
    this.target = target;

    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'mIvImage'", ImageView.class);
    target.mZhuanlanTitle = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.zhuanlan_title, "field 'mZhuanlanTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuanlanRender.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImage = null;
    target.mZhuanlanTitle = null;
  }
}
