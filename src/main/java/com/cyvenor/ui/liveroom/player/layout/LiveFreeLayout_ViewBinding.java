/*
 * Butter Knife binder that fills LiveFreeLayout's three TextView fields from a source view and
 * clears them again in unbind.
 */
package com.cyvenor.ui.liveroom.player.layout;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;

public class LiveFreeLayout_ViewBinding implements Unbinder {
  private LiveFreeLayout target;

  @UiThread
  public LiveFreeLayout_ViewBinding(LiveFreeLayout target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with this id is missing or is not a TextView.
    target.mFsDes = Utils.findRequiredViewAsType(source, R.id.fsDes, "field 'mFsDes'", TextView.class);
    target.mTvStopPaly = Utils.findRequiredViewAsType(source, R.id.tv_stop_paly, "field 'mTvStopPaly'", TextView.class);
    target.mPlayByMobileNetwork = Utils.findRequiredViewAsType(source, R.id.play_by_mobile_network, "field 'mPlayByMobileNetwork'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFreeLayout target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps LiveFreeLayout from holding the views after unbinding.
    target.mFsDes = null;
    target.mTvStopPaly = null;
    target.mPlayByMobileNetwork = null;
  }
}
