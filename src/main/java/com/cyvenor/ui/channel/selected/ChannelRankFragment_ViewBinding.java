/*
 * Finds the tab strip, top bar, ranking pager and empty-state layout by id in the given source
 * view and assigns them to the fragment's fields; findRequiredViewAsType fails if any of them is
 * missing or has the wrong type. rlTop and llEmpty use ids from com.rallerel.player.R, and the
 * other two use ids from com.rallerel.imgo.activity.R. unbind nulls all four fields and throws
 * IllegalStateException on a second call.
 */
package com.cyvenor.ui.channel.selected;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.widget.MgViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class ChannelRankFragment_ViewBinding implements Unbinder {
  private ChannelRankFragment target;

  @UiThread
  public ChannelRankFragment_ViewBinding(ChannelRankFragment target, View source) {
    this.target = target;

    target.stlChannel = Utils.findRequiredViewAsType(source, R.id.stlChannel, "field 'stlChannel'", SmartTabLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, com.rallerel.player.R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
    target.vpRank = Utils.findRequiredViewAsType(source, R.id.vpRank, "field 'vpRank'", MgViewPager.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, com.rallerel.player.R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stlChannel = null;
    target.rlTop = null;
    target.vpRank = null;
    target.llEmpty = null;
  }
}
