/*
 * Fills the view fields of one collection row holder by looking up each id in the row's inflated
 * view, and clears them again on unbind. Each lookup goes through ButterKnife's required-view
 * helpers, so a missing id or a view of the wrong type fails at bind time with the quoted field
 * name in the error.
 */
package com.cyvenor.ui.me.collect;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;

public class MeCollectContentAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the binding as cleared.
   */
  private MeCollectContentAdapter.ViewHolderItem target;

  @UiThread
  public MeCollectContentAdapter$ViewHolderItem_ViewBinding(MeCollectContentAdapter.ViewHolderItem target,
      View source) {
    this.target = target;

    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cbSelect, "field 'cbSelect'", CheckBox.class);
    target.ivImage = Utils.findRequiredViewAsType(source, com.cyvenor.live.R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.cyvenor.apm.R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, com.rallerel.player.R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
    target.tvCorner = Utils.findRequiredViewAsType(source, R.id.tvCorner, "field 'tvCorner'", TextView.class);
    target.tvUpdateTip = Utils.findRequiredViewAsType(source, R.id.tvUpdateTip, "field 'tvUpdateTip'", TextView.class);
    target.tvOfflineTip = Utils.findRequiredViewAsType(source, R.id.tvOfflineTip, "field 'tvOfflineTip'", TextView.class);
    // coverView is fetched without a type check because the adapter only toggles its visibility.
    target.coverView = Utils.findRequiredView(source, R.id.coverView, "field 'coverView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MeCollectContentAdapter.ViewHolderItem target = this.target;
    // A second unbind call fails here, since the first one already released the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbSelect = null;
    target.ivImage = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvCorner = null;
    target.tvUpdateTip = null;
    target.tvOfflineTip = null;
    target.coverView = null;
  }
}
