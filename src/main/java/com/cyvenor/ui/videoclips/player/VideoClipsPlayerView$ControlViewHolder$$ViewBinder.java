/*
 * Finds the six control-panel views by id in the panel's root view, casts each one to its widget
 * type and stores it in the matching ControlViewHolder field; unbind sets all six back to null.
 */
package com.cyvenor.ui.videoclips.player;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallerel.imgo.activity.inter.R;
import com.rallerel.player.vod.widget.VodSeekBar;

public class VideoClipsPlayerView$ControlViewHolder$$ViewBinder<T extends VideoClipsPlayerView.ControlViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup is required: a missing id, or a view of the wrong type (for example,
        // sbProgress not being a VodSeekBar), fails the bind and names the field in the error.
        target.imgPlayPause = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_play_or_pause, "field 'imgPlayPause'"), R.id.iv_play_or_pause, "field 'imgPlayPause'");
        target.mSeekBar = (VodSeekBar) finder.castView((View) finder.findRequiredView(source, R.id.sbProgress, "field 'mSeekBar'"), R.id.sbProgress, "field 'mSeekBar'");
        target.imgFullScreen = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_player_fullscreen, "field 'imgFullScreen'"), R.id.iv_player_fullscreen, "field 'imgFullScreen'");
        target.txtVideoDuration = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvDurationNormal, "field 'txtVideoDuration'"), R.id.tvDurationNormal, "field 'txtVideoDuration'");
        target.txtCurrentPosition = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvCurrentPositionNormal, "field 'txtCurrentPosition'"), R.id.tvCurrentPositionNormal, "field 'txtCurrentPosition'");
        target.txtVideoTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_video_title, "field 'txtVideoTitle'"), R.id.tv_video_title, "field 'txtVideoTitle'");
    }

    @Override
    public void unbind(T target) {
        // After this, every field of the holder is null, so callers such as VideoClipsPlayerView
        // must not use them until bind runs again.
        target.imgPlayPause = null;
        target.mSeekBar = null;
        target.imgFullScreen = null;
        target.txtVideoDuration = null;
        target.txtCurrentPosition = null;
        target.txtVideoTitle = null;
    }
}
