/*
 * Fills the failed-cover holder's retry container from the inflated cover view and clears it again
 * on unbind. The lookup throws if the view is missing or has another type.
 */
package com.cyvenor.ui.fantuan.player;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;

public class PlayerCoverView$CoverFailedHolder_ViewBinding implements Unbinder {

  private PlayerCoverView.CoverFailedHolder target;

  @UiThread
  public PlayerCoverView$CoverFailedHolder_ViewBinding(PlayerCoverView.CoverFailedHolder target,
      View source) {
    this.target = target;

    target.llPlayRetry = Utils.findRequiredViewAsType(source, R.id.ll_error_replay, "field 'llPlayRetry'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerCoverView.CoverFailedHolder target = this.target;
    // A second unbind on the same binding fails instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPlayRetry = null;
  }
}
