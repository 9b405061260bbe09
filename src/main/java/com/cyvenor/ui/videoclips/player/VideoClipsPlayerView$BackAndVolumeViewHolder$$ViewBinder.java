/*
 * Finds the volume and back image views by id in the holder's root view and stores them in its two
 * fields; unbind sets both fields back to null.
 */
package com.cyvenor.ui.videoclips.player;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.rallerel.imgo.activity.inter.R;

public class VideoClipsPlayerView$BackAndVolumeViewHolder$$ViewBinder<T extends VideoClipsPlayerView.BackAndVolumeViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails if the id is missing from the root view, and the quoted field
        // name appears in the error; castView then checks the type.
        target.ivVolyme = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_player_volume, "field 'ivVolyme'"), R.id.iv_player_volume, "field 'ivVolyme'");
        target.ivBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivFullscreenBack, "field 'ivBack'"), R.id.ivFullscreenBack, "field 'ivBack'");
    }

    @Override
    public void unbind(T target) {
        target.ivVolyme = null;
        target.ivBack = null;
    }
}
