/*
 * Wires a FantuanViewHolder's fields to the views of its item layout and clears them again. The
 * constructor looks up eight views under the source view by resource id, each one required, and
 * checks the class of seven of them. The quoted strings name the field, so a missing view or a
 * view of the wrong class fails with that name in the message. unbind nulls the same fields and
 * may run only once per binding.
 */
package com.cyvenor.ui.me.newmessage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;

public class FantuanAdapter$FantuanViewHolder_ViewBinding implements Unbinder {
  private FantuanAdapter.FantuanViewHolder target;

  @UiThread
  public FantuanAdapter$FantuanViewHolder_ViewBinding(FantuanAdapter.FantuanViewHolder target, View source) {
    this.target = target;

    target.id_time_axis = Utils.findRequiredViewAsType(source, R.id.id_time_axis, "field 'id_time_axis'", TextView.class);
    target.id_title = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'id_title'", TextView.class);
    target.id_big_image = Utils.findRequiredViewAsType(source, R.id.id_big_image, "field 'id_big_image'", ImageView.class);
    target.id_content = Utils.findRequiredViewAsType(source, R.id.id_content, "field 'id_content'", TextView.class);
    // id_link_view is taken as a plain View, so no class check applies to it.
    target.id_link_view = Utils.findRequiredView(source, R.id.id_link, "field 'id_link_view'");
    target.link_text = Utils.findRequiredViewAsType(source, R.id.id_link_text, "field 'link_text'", TextView.class);
    target.id_arrow = Utils.findRequiredViewAsType(source, R.id.id_arrow, "field 'id_arrow'", ImageView.class);
    target.fantuan_tag = Utils.findRequiredViewAsType(source, R.id.iv_fantuan_tag, "field 'fantuan_tag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FantuanAdapter.FantuanViewHolder target = this.target;
    // A second unbind fails here, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_time_axis = null;
    target.id_title = null;
    target.id_big_image = null;
    target.id_content = null;
    target.id_link_view = null;
    target.link_text = null;
    target.id_arrow = null;
    target.fantuan_tag = null;
  }
}
