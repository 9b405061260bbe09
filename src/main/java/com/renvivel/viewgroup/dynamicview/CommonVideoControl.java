/*
 * Bottom-aligned control bar 40dp tall, inflated from the layout returned by getLayoutResource,
 * whose play/pause and mute buttons drive an attached MediaControl. The layout is inflated in
 * every constructor, so a subclass override of getLayoutResource runs before the subclass's own
 * fields are set. setMediaPlayer must come before any click, or before reset while muted, since
 * those call the player without a null check. The muted flag decides both the volume set on the
 * player and which speaker icon is shown.
 */
package com.renvivel.viewgroup.dynamicview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.nightmode.view.SkinnableRelativeLayout;

import java.util.Formatter;

import app.media.MediaControl;
import app.media.PlayerControls;
import app.resource.ResourceIds;
import app.util6.DensityUtils;
import app.util6.TimeUtils;

/**
 * 视频播放控制
 */
public class CommonVideoControl extends SkinnableRelativeLayout implements PlayerControls, View.OnClickListener {

    public MediaControl mediaPlayer;
    public ViewGroup rootView;
    public ImageView playPauseButton, muteButton;
    public TextView timeText;
    /**
     * Flipped by the mute button and cleared by reset; without a player it starts true, and
     * setMediaPlayer sets it from the player's isPrepared().
     */
    public boolean muted;
    public static final int CONTROL_HEIGHT_DP = 40;
    public static Formatter formatter;
    public static StringBuilder formatBuilder;

    public CommonVideoControl(Context context) {
        super(context);
        initViews(context);
    }

    public CommonVideoControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CommonVideoControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflating with no parent drops any layout params on the layout's root; they are replaced
        // below by full width, 40dp height, aligned to the parent bottom.
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(getLayoutResource(), null);
        playPauseButton = (ImageView) rootView.findViewById(ResourceIds.Id.mgmi_play_control_playpause);
        playPauseButton.setOnClickListener(this);
        muteButton = (ImageView) rootView.findViewById(ResourceIds.Id.mgmi_play_control_mute);
        muteButton.setOnClickListener(this);
        timeText = (TextView) rootView.findViewById(ResourceIds.Id.mgmi_play_control_time);

        LayoutParams masterlParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                DensityUtils.dipToPx(getContext(), CONTROL_HEIGHT_DP));
        masterlParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(rootView, masterlParams);
        if (mediaPlayer != null) {
            muted = mediaPlayer.isPrepared();
        } else {
            muted = true;
        }
    }

    public int getLayoutResource() {
        return ResourceIds.Layout2.mgmi_common_video_control;
    }

    @Override
    public void hide() {
    }

    @Override
    public void show() {
    }

    /**
     * Unmutes: restores full volume and the open-speaker icon; when already unmuted it does
     * nothing.
     */
    @Override
    public void reset() {
        if (muted) {
            muted = false;
            mediaPlayer.setVolume(1, 1);
            muteButton.setImageResource(ResourceIds.Drawable2.mgmi_icon_ad_voice_open);
        }
    }

    @Override
    public void release() {
        playPauseButton.setImageResource(ResourceIds.Drawable2.mgmi_feed_play_control_pause);
    }

    @Override
    public void showLoading() {
        playPauseButton.setImageResource(ResourceIds.Drawable2.mgmi_feed_play_control_play);
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Dispatches by view id: play/pause pauses or resumes depending on isPlaying() and swaps the
     * icon; mute flips muted and sets both channels' volume to 0 or 1.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == ResourceIds.Id.mgmi_play_control_playpause) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playPauseButton.setImageResource(ResourceIds.Drawable2.mgmi_feed_play_control_pause);
            } else {
                mediaPlayer.resume();
                playPauseButton.setImageResource(ResourceIds.Drawable2.mgmi_feed_play_control_play);
            }
        } else if (viewId == ResourceIds.Id.mgmi_play_control_mute) {
            if (muted) {
                muted = false;
                mediaPlayer.setVolume(1, 1);
                muteButton.setImageResource(ResourceIds.Drawable2.mgmi_icon_ad_voice_open);
            } else {
                muted = true;
                mediaPlayer.setVolume(0, 0);
                muteButton.setImageResource(ResourceIds.Drawable2.mgmi_icon_ad_voice_close);
            }
        }
    }

    /**
     * Besides storing the player, resynchronizes muted and the speaker icon from isPrepared(); the
     * null checks let a null player or a missing mute button pass without error.
     */
    @Override
    public void setMediaPlayer(@NonNull MediaControl mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
        if (mediaPlayer != null) {
            muted = mediaPlayer.isPrepared();
            if (muted && muteButton != null) {
                muteButton.setImageResource(ResourceIds.Drawable2.mgmi_icon_ad_voice_close);
            } else if (!muted && muteButton != null) {
                muteButton.setImageResource(ResourceIds.Drawable2.mgmi_icon_ad_voice_open);
            }
        }
    }

    @Override
    public void updateProgress(long progress, long duration) {
        // Does nothing when the layout had no time view.
        if (timeText != null) {
            timeText.setText(TimeUtils.formatProgress(progress, duration));
        }
    }

    @Override
    public View getControlView() {
        return this;
    }
}
