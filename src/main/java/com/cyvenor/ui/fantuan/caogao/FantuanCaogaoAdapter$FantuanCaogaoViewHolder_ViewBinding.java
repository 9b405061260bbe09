/*
 * Binds the row views of FantuanCaogaoViewHolder by looking up each id under the source view and
 * casting it to the field's type, then clears them again on unbind. Each lookup is required, so a
 * layout that lacks an id or has the wrong view type fails during construction instead of leaving
 * a null field. The quoted field name is used only in that failure message.
 */
package com.cyvenor.ui.fantuan.caogao;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.widget.MgFrescoImageView;

public final class FantuanCaogaoAdapter$FantuanCaogaoViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses it to detect a second call.
   */
  private FantuanCaogaoAdapter.FantuanCaogaoViewHolder target;

  @UiThread
  public FantuanCaogaoAdapter$FantuanCaogaoViewHolder_ViewBinding(FantuanCaogaoAdapter.FantuanCaogaoViewHolder target,
      View source) {
    this.target = target;

    target.iv_choose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'iv_choose'", ImageView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    // Must use the same com.cyvenor.apm.R id as the @BindView on tv_title, or the lookup fails.
    target.tv_title = Utils.findRequiredViewAsType(source, com.cyvenor.apm.R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.ll_image = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'll_image'", LinearLayout.class);
    // The ids are named ivPic1 to ivPic3 while the fields are iv_pic1 to iv_pic3; the message
    // string names the field.
    target.iv_pic1 = Utils.findRequiredViewAsType(source, R.id.ivPic1, "field 'iv_pic1'", MgFrescoImageView.class);
    target.iv_pic2 = Utils.findRequiredViewAsType(source, R.id.ivPic2, "field 'iv_pic2'", MgFrescoImageView.class);
    target.iv_pic3 = Utils.findRequiredViewAsType(source, R.id.ivPic3, "field 'iv_pic3'", MgFrescoImageView.class);
    target.rl_video = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rl_video'", RelativeLayout.class);
    target.iv_video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", ImageView.class);
  }

  @Override
  public void unbind() {
    FantuanCaogaoAdapter.FantuanCaogaoViewHolder target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row views.
    target.iv_choose = null;
    target.tv_date = null;
    target.tv_title = null;
    target.tv_desc = null;
    target.ll_image = null;
    target.iv_pic1 = null;
    target.iv_pic2 = null;
    target.iv_pic3 = null;
    target.rl_video = null;
    target.iv_video = null;
  }
}
