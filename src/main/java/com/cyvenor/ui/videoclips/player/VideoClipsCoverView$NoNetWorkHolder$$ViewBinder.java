/*
 * Binds the no-network cover's back arrow, error tip text and clickable container from an inflated
 * layout, and releases all three on unbind.
 */
package com.cyvenor.ui.videoclips.player;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallerel.imgo.activity.inter.R;

public class VideoClipsCoverView$NoNetWorkHolder$$ViewBinder<T extends VideoClipsCoverView.NoNetWorkHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is required. The back arrow shares its id with the failed and share covers, but the
   * lookup searches only inside this cover's own inflated view.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.ivBack = finder.castView((View) finder.findRequiredView(
        source, R.id.ivFullscreenBack, "field 'ivBack'"), R.id.ivFullscreenBack, "field 'ivBack'");
    target.tvErrorTips = finder.castView((View) finder.findRequiredView(
        source, R.id.tvErrorTips, "field 'tvErrorTips'"), R.id.tvErrorTips, "field 'tvErrorTips'");
    target.rlNoNetWork = finder.castView((View) finder.findRequiredView(
        source, R.id.rl_no_network, "field 'rlNoNetWork'"), R.id.rl_no_network, "field 'rlNoNetWork'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvErrorTips = null;
    target.rlNoNetWork = null;
  }
}
