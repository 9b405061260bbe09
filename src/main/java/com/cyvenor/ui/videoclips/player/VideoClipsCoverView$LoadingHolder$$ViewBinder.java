/*
 * Binds the loading cover's back arrow, logo, loading text and container from an inflated layout
 * into the holder's fields, and nulls them on unbind.
 */
package com.cyvenor.ui.videoclips.player;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallerel.imgo.activity.inter.R;

public class VideoClipsCoverView$LoadingHolder$$ViewBinder<T extends VideoClipsCoverView.LoadingHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * All four lookups are required, so each id must be present in the loading layout, or bind fails
   * and names the missing field in its error.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.ivback = finder.castView((View) finder.findRequiredView(
        source, R.id.iv_full_back, "field 'ivback'"), R.id.iv_full_back, "field 'ivback'");
    target.loadingLogo = finder.castView((View) finder.findRequiredView(
        source, R.id.ivLoadingLogo, "field 'loadingLogo'"), R.id.ivLoadingLogo, "field 'loadingLogo'");
    target.tvLoading = finder.castView((View) finder.findRequiredView(
        source, R.id.tvLoadingText, "field 'tvLoading'"), R.id.tvLoadingText, "field 'tvLoading'");
    target.rl_contain = finder.castView((View) finder.findRequiredView(
        source, R.id.rl_container, "field 'rl_contain'"), R.id.rl_container, "field 'rl_contain'");
  }

  /**
   * Nulling the four fields ends the holder's references to the inflated views.
   */
  @Override public void unbind(T target) {
    target.ivback = null;
    target.loadingLogo = null;
    target.tvLoading = null;
    target.rl_contain = null;
  }
}
