/*
 * Wires the view fields of MultimediaViewRender.ViewHolder to children of a root view, and clears
 * them again. The constructor finds each id under source and stores the view on the holder. unbind
 * then nulls every field and drops the holder, and it may run only once.
 */
package com.cyvenor.ui.search.result;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;

public class MultimediaViewRender$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private MultimediaViewRender.ViewHolder target;

  @UiThread
  public MultimediaViewRender$ViewHolder_ViewBinding(MultimediaViewRender.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view has another type, with the
    // quoted field name in the message.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.mfiv_cover, "field 'ivCover'", ImageView.class);
    // The title id comes from the com.cyvenor.apm R class, unlike the other ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.cyvenor.apm.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTemplateOne = Utils.findRequiredViewAsType(source, R.id.tv_template_one, "field 'tvTemplateOne'", TextView.class);
    target.tvTemplateTwo = Utils.findRequiredViewAsType(source, R.id.tv_template_two, "field 'tvTemplateTwo'", TextView.class);
    target.tvTemplateThree = Utils.findRequiredViewAsType(source, R.id.tv_template_three, "field 'tvTemplateThree'", TextView.class);
    target.tvRightTopCorner = Utils.findRequiredViewAsType(source, R.id.tv_right_top_corner, "field 'tvRightTopCorner'", TextView.class);
    target.tvRightBottomCorner = Utils.findRequiredViewAsType(source, R.id.tv_right_bottom_corner, "field 'tvRightBottomCorner'", TextView.class);
    target.rlReadBtn = Utils.findRequiredViewAsType(source, R.id.rl_read_btn, "field 'rlReadBtn'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultimediaViewRender.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;
    target.tvTemplateOne = null;
    target.tvTemplateTwo = null;
    target.tvTemplateThree = null;
    target.tvRightTopCorner = null;
    target.tvRightBottomCorner = null;
    target.rlReadBtn = null;
  }
}
