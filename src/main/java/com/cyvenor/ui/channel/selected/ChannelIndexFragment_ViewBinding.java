/*
 * Butterknife binding for the channel index fragment. The constructor looks up five views in the
 * inflated source and assigns them to the fragment's fields. unbind nulls them again, and it works
 * only once.
 */
package com.cyvenor.ui.channel.selected;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.ui.channel.component.ChannelNewsTabLayout;
import com.cyvenor.widget.ChannelRefreshLayout;

public final class ChannelIndexFragment_ViewBinding implements Unbinder {
   private ChannelIndexFragment target;

   /**
    * Runs on the UI thread; it must be called after the layout is inflated, since required lookups
    * fail if a view is absent.
    */
   @UiThread
   public ChannelIndexFragment_ViewBinding(ChannelIndexFragment target, View source) {
      this.target = target;
      target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", ChannelNewsTabLayout.class);
      // The refresh layout is optional, so it stays null when the layout has no such view; code
      // using it must null-check.
      target.mChannelRefreshLayout = Utils.findOptionalViewAsType(source, R.id.channel_refresh, "field 'mChannelRefreshLayout'", ChannelRefreshLayout.class);
      target.mRlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'mRlContainer'", RelativeLayout.class);
      // This ID comes from a different resource class than the others.
      target.llEmpty = Utils.findRequiredViewAsType(source, com.rallerel.player.R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
      target.mTopShadowMask = Utils.findRequiredView(source, R.id.shadow_top_mask, "field 'mTopShadowMask'");
   }

   @Override
   public void unbind() {
      ChannelIndexFragment target = this.target;
      // A second unbind finds target already null and throws instead of clearing again.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.mTabLayout = null;
         target.mChannelRefreshLayout = null;
         target.mRlContainer = null;
         target.llEmpty = null;
         target.mTopShadowMask = null;
      }
   }
}
