/*
 * Connects the fragment's RecyclerView field to the giftHorizontal view in the inflated layout and
 * later clears it. The constructor looks up the view and assigns it, and unbind sets both the
 * field and the held target to null.
 */
package com.cyvenor.ui.liveroom.detail.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;

public class LandScapeFragment_ViewBinding implements Unbinder {
  private LandScapeFragment target;

  @UiThread
  public LandScapeFragment_ViewBinding(LandScapeFragment target, View source) {
    this.target = target;

    target.mGiftHorizontal = Utils.findRequiredViewAsType(source, R.id.giftHorizontal, "field 'mGiftHorizontal'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LandScapeFragment target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGiftHorizontal = null;
  }
}
