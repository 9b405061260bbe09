/*
 * Connects a DqcrossViewRender.ViewHolder to the row's item view and releases it. The constructor
 * resolves two slots, each with a name text, a corner text and a content container. All six are
 * required, so a layout missing any id fails at bind time. unbind nulls every field and throws on
 * a second call.
 */
package com.cyvenor.ui.search.result;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;

public class DqcrossViewRender$ViewHolder_ViewBinding implements Unbinder {
  private DqcrossViewRender.ViewHolder target;

  @UiThread
  public DqcrossViewRender$ViewHolder_ViewBinding(DqcrossViewRender.ViewHolder target, View source) {
    this.target = target;

    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tvName1, "field 'tvName1'", TextView.class);
    target.tvRightCorner1 = Utils.findRequiredViewAsType(source, R.id.tvRightCorner1, "field 'tvRightCorner1'", TextView.class);
    // The content containers are fetched as plain View because the holder only changes their
    // visibility and click listener.
    target.rlContent1 = Utils.findRequiredView(source, R.id.rlContent1, "field 'rlContent1'");
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tvName2, "field 'tvName2'", TextView.class);
    target.tvRightCorner2 = Utils.findRequiredViewAsType(source, R.id.tvRightCorner2, "field 'tvRightCorner2'", TextView.class);
    target.rlContent2 = Utils.findRequiredView(source, R.id.rlContent2, "field 'rlContent2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DqcrossViewRender.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName1 = null;
    target.tvRightCorner1 = null;
    target.rlContent1 = null;
    target.tvName2 = null;
    target.tvRightCorner2 = null;
    target.rlContent2 = null;
  }
}
