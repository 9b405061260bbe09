/*
 * Looks up the no-wifi cover's title, continue and cancel text views inside an inflated view and
 * stores them on the holder; unbind drops all three references.
 */
package com.cyvenor.ui.videoclips.player;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallerel.imgo.activity.inter.R;

public class VideoClipsCoverView$CoverNoWifiHolder$$ViewBinder<T extends VideoClipsCoverView.CoverNoWifiHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each lookup is required, so a layout that lacks any of these ids makes bind fail with the
    // quoted field description instead of leaving a field null.
    target.txtTitle = finder.castView((View) finder.findRequiredView(
        source, R.id.tv_title, "field 'txtTitle'"), R.id.tv_title, "field 'txtTitle'");
    target.txtContinuePlay = finder.castView((View) finder.findRequiredView(
        source, R.id.tv_continue_play, "field 'txtContinuePlay'"), R.id.tv_continue_play, "field 'txtContinuePlay'");
    target.txtCancel = finder.castView((View) finder.findRequiredView(
        source, R.id.tv_cancel, "field 'txtCancel'"), R.id.tv_cancel, "field 'txtCancel'");
  }

  @Override public void unbind(T target) {
    target.txtTitle = null;
    target.txtContinuePlay = null;
    target.txtCancel = null;
  }
}
