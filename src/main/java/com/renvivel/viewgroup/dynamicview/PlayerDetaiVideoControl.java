/*
 * Provides the bottom control bar of a detail-page video: play/pause, mute and screen buttons, a
 * seek bar, and current and total time labels. The player pushes position through updateProgress,
 * which moves the bar and labels. While the user drags the bar, the seeking flag makes those
 * updates skip and the labels follow the finger; on release the player seeks to the chosen spot
 * and the optional SeekListener is told. Tapping this view anywhere shows or hides the inner
 * control area. A player must be set before the buttons or the seek bar are used, since their
 * handlers call it directly.
 */
package com.renvivel.viewgroup.dynamicview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.nightmode.view.SkinnableRelativeLayout;

import app.media.MediaControl;
import app.media.PlayerControls;
import app.resource.ResourceIds;
import app.util6.DensityUtils;
import app.util6.TimeUtils;
import app.util6.ViewUtils3;

/**
 * 详情页视频控制器
 */
public class PlayerDetaiVideoControl extends SkinnableRelativeLayout implements PlayerControls,View.OnClickListener {



    public  static final int DEFAULT_HEIGHT=40;

    /**
     * Notified when the user starts and stops dragging the seek bar; onSeekEnd comes after the
     * player has been asked to seek.
     */
    public interface SeekListener {

        void onSeekStart();

        void onSeekEnd();
    }

    public ViewGroup rootView;
    public ImageView playPauseIcon;

    public ImageView muteIcon;
    public ImageView screenIcon;

    public SeekBar seekBar;


    public TextView currentTimeView;
    public TextView totalTimeView;
    public boolean muted;

    public MediaControl mediaPlayer;
    /**
     * True only between touch start and stop on the seek bar; set back to false when a new player
     * is attached.
     */
    public boolean seeking;
    public SeekListener seekListener;

    public View controlArea;

    public PlayerDetaiVideoControl(Context context) {
        super(context);
        initView(context);
    }

    public PlayerDetaiVideoControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public PlayerDetaiVideoControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }

    private void initView(Context context){

        rootView = (ViewGroup) LayoutInflater.from(context).inflate(ResourceIds.Layout2.mgmi_play_video_control, null);
        playPauseIcon = (ImageView) rootView.findViewById(ResourceIds.Id.mgmi_play_control_playpause);
        playPauseIcon.setOnClickListener(this);

        muteIcon = (ImageView) rootView.findViewById(ResourceIds.Id.mgmi_play_control_mute);
        screenIcon = (ImageView) rootView.findViewById(ResourceIds.Id.mgmi_play_control_screen);

        screenIcon.setOnClickListener(this);

        muteIcon.setOnClickListener(this);

        currentTimeView = rootView.findViewById(ResourceIds.Id.mgmi_play_control_current_time);
        totalTimeView = rootView.findViewById(ResourceIds.Id.mgmi_play_control_total_time);

        seekBar = rootView.findViewById(ResourceIds.Id.sbProgress);
        setSeekBarListener(seekBar);

        // The bar is DEFAULT_HEIGHT (40) dp tall and sits at the bottom of this layout.
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dipToPx(getContext(), DEFAULT_HEIGHT));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(rootView, params);

        //总控制区域，内容区域点击控制播放器的显示/隐藏
        controlArea = rootView.findViewById(ResourceIds.Id.control_area);
        // The listener is on this layout, not on controlArea, so taps that no child button
        // consumes toggle the controls.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleControlArea();
            }
        });
    }



    public final void updateSeekBar(int currentTime, int totalTime) {

        if (seekBar == null) {
            return;
        }
        if (totalTime > 0) {
            // Multiplied in long so large durations do not overflow int: max 100, current 30000,
            // total 120000 gives 100 * 30000 / 120000 = 25. A total of zero or less leaves the bar
            // where it was.
            long progress = seekBar.getMax() * (long) currentTime / (long) totalTime;
            seekBar.setProgress((int) progress);
        }

    }

    public final void toggleControlArea() {
        if(controlArea.getVisibility() == GONE){
            controlArea.setVisibility(VISIBLE);
        }else{
            controlArea.setVisibility(GONE);
        }
    }

    @Override
    public View getControlView() {
        return this;
    }

    @Override
    public void show() {
        ViewUtils3.setVisibilitySafe(this, VISIBLE);
    }

    @Override
    public void hide() {
        ViewUtils3.setVisibilitySafe(this, GONE);
    }

    @Override
    public void showLoading() {
        playPauseIcon.setImageResource(ResourceIds.Drawable2.mgmi_feed_play_control_play);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void reset() {
        // Restores sound only if it is muted; a player must already be set, as mediaPlayer is
        // called here.
        if (muted) {
            muted = false;
            mediaPlayer.setVolume(1, 1);
            muteIcon.setImageResource(ResourceIds.Drawable2.mgmi_icon_ad_voice_open);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == ResourceIds.Id.mgmi_play_control_playpause) {
            // The icon is swapped to match the new state after pausing or resuming; the same
            // drawables are set by showLoading and release.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playPauseIcon.setImageResource(ResourceIds.Drawable2.mgmi_feed_play_control_pause);
            } else {
                mediaPlayer.resume();
                playPauseIcon.setImageResource(ResourceIds.Drawable2.mgmi_feed_play_control_play);
            }
        } else if (i == ResourceIds.Id.mgmi_play_control_mute) {
            if (muted) {
                muted = false;
                mediaPlayer.setVolume(1, 1);
                muteIcon.setImageResource(ResourceIds.Drawable2.mgmi_icon_ad_voice_open);
            } else {
                muted = true;
                mediaPlayer.setVolume(0, 0);
                muteIcon.setImageResource(ResourceIds.Drawable2.mgmi_icon_ad_voice_close);
            }
        } else if (i == ResourceIds.Id.mgmi_play_control_screen) {
            // The screen button only calls restart() on the player.
            mediaPlayer.restart();
        }
    }

    public final void setSeekBarListener(SeekBar seekBar) {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                long total = mediaPlayer.getDuration();

                // Converts the bar position back to milliseconds: progress 25 of max 100 with a
                // 120000 ms duration gives 30000. The labels update live while dragging, since
                // updateProgress is skipped then.
                long current = progress * total / seekBar.getMax();
                if (totalTimeView != null) {
                    totalTimeView.setText(TimeUtils.formatDuration(total));
                }
                if (currentTimeView != null) {
                    currentTimeView.setText(TimeUtils.formatDuration(current));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;

                if (seekListener != null) {
                    seekListener.onSeekStart();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Cleared before updateProgress is called below; otherwise that call would return
                // early and the bar and labels would not settle on the seek target.
                seeking = false;

                long total = mediaPlayer.getDuration();

                long current = seekBar.getProgress() * total / seekBar.getMax();
                mediaPlayer.seekTo(current);
                updateProgress(current, total);

                if (seekListener != null) {
                    seekListener.onSeekEnd();
                }
            }
        });
    }

    @Override
    public void setMediaPlayer(@NonNull MediaControl mediaPlayer) {
        this.mediaPlayer = mediaPlayer;

        seeking = false;
        if(mediaPlayer != null){
            // muted copies isPrepared() and only the icon is changed; the player's volume is left
            // as it is.
            muted = mediaPlayer.isPrepared();
            if (muted) {
                if(muteIcon != null){
                    muteIcon.setImageResource(ResourceIds.Drawable2.mgmi_icon_ad_voice_close);
                }
            } else if(!muted) {
                if(muteIcon != null){
                    muteIcon.setImageResource(ResourceIds.Drawable2.mgmi_icon_ad_voice_open);
                }
            }
        }


    }

    public void showScreenButton() {
        ViewUtils3.setVisibilitySafe(screenIcon, VISIBLE);
    }

    public void hideScreenButton() {
        ViewUtils3.setVisibilitySafe(screenIcon, GONE);
    }

    @Override
    public void updateProgress(long currentTime, long totalTime) {
        // Player updates are dropped during a drag so they do not fight the user's thumb position.
        if(seeking){
            return;
        }

        updateSeekBar((int)currentTime, (int)totalTime);

        {
            if (totalTimeView != null) {
                totalTimeView.setText(TimeUtils.formatDuration(totalTime));
            }

            if (currentTimeView != null) {
                currentTimeView.setText(TimeUtils.formatDuration(currentTime));
            }

        }
    }

    @Override
    public void release() {
        // Only resets the play/pause icon; the player reference is kept.
        playPauseIcon.setImageResource(ResourceIds.Drawable2.mgmi_feed_play_control_pause);
    }
}
