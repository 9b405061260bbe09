/*
 * Binds the three text views of the no-Wi-Fi cover holder from the inflated cover layout and nulls
 * them on unbind.
 */
package com.cyvenor.ui.fantuan.player;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenor.apm.R;

public class PlayerCoverView$CoverNoWifiHolder_ViewBinding implements Unbinder {

  private PlayerCoverView.CoverNoWifiHolder target;

  @UiThread
  public PlayerCoverView$CoverNoWifiHolder_ViewBinding(PlayerCoverView.CoverNoWifiHolder target,
      View source) {
    this.target = target;

    // tv_title comes from com.cyvenor.apm.R, matching the holder's annotation. Each lookup throws if
    // the view is missing or of another type.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'txtTitle'", TextView.class);
    target.txtContinuePlay = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.tv_continue_play, "field 'txtContinuePlay'", TextView.class);
    target.txtCancel = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.tv_cancel, "field 'txtCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Capturing and nulling the target first makes a repeated unbind throw while still clearing
    // all three fields.
    PlayerCoverView.CoverNoWifiHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtContinuePlay = null;
    target.txtCancel = null;
  }
}
