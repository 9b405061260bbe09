/*
 * Copies the failed cover's back arrow and retry row out of an inflated layout into the holder's
 * fields, and clears both fields again on unbind.
 */
package com.cyvenor.ui.videoclips.player;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.rallerel.imgo.activity.inter.R;

public class VideoClipsCoverView$CoverFailedHolder$$ViewBinder<T extends VideoClipsCoverView.CoverFailedHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description if the id is absent, and castView
   * casts the found view to the field's declared type.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.imgBack = finder.castView((View) finder.findRequiredView(
        source, R.id.ivFullscreenBack, "field 'imgBack'"), R.id.ivFullscreenBack, "field 'imgBack'");
    target.llPlayRetry = finder.castView((View) finder.findRequiredView(
        source, R.id.ll_error_replay, "field 'llPlayRetry'"), R.id.ll_error_replay, "field 'llPlayRetry'");
  }

  @Override public void unbind(T target) {
    target.imgBack = null;
    target.llPlayRetry = null;
  }
}
