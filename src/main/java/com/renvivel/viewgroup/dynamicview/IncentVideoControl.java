/*
 * Overlays a top bar on a video ad with a close button, a mute toggle and a countdown of the
 * seconds left. The bar is inflated in the constructor and pinned to the top at 40 dp high, and
 * setMediaPlayer must supply the player before any button is used, since clicks and reset call it
 * directly. The muted field and the mute icon are kept in step by setMediaPlayer, reset and
 * onClick.
 */
package com.renvivel.viewgroup.dynamicview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.nightmode.view.SkinnableRelativeLayout;

import app.media.MediaControl;
import app.media.PlayerControls;
import resource.R;
import app.util6.DensityUtils;

public class IncentVideoControl extends SkinnableRelativeLayout implements PlayerControls, View.OnClickListener {
    public static final int CONTROL_HEIGHT_DP = 40;
    public ImageView muteButton;
    public ViewGroup controlView;
    public TextView timeView;
    /**
     * Mirrors the icon shown: true pairs with the closed-voice icon, false with the open one.
     */
    public boolean muted;
    public MediaControl player;    
    
    public IncentVideoControl(Context context) {
        super(context);
        initView(context);
    }
    
    public IncentVideoControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    
    public IncentVideoControl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }
    
    private void initView(Context context) {
        controlView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.mgmi_incent_video_control, null);
        muteButton = controlView.findViewById(R.id.mgmi_play_control_mute);
        controlView.findViewById(R.id.close).setOnClickListener(this);
        muteButton.setOnClickListener(this);
        timeView = controlView.findViewById(R.id.mgmi_play_control_time);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(getContext(), CONTROL_HEIGHT_DP));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        this.addView(controlView, layoutParams);
        // Without a player yet, muted defaults to true; setMediaPlayer later sets it from
        // isPrepared.
        if (player != null) {
            muted = player.isPrepared();
        } else {
            muted = true;
        }
    }

    @Override
    public View getControlView() {
        return this;
    }
    @Override
    public void updateProgress(long startTime, long duration) {

        if (timeView != null) {
            // The cast applies to the difference before the division, so the result is whole
            // seconds rounded down: duration 15000 with startTime 3400 gives 11600 / 1000 = 11. A
            // negative result leaves the previous text.
            int time = (int) (duration - startTime) / 1000;
            if (time >= 0) {
                timeView.setText(String.valueOf(time));
            }
        }
    }

    @Override
    public void setMediaPlayer(@NonNull MediaControl player) {
        this.player = player;
        if (this.player != null) {
            // Takes the mute state from isPrepared and then picks the matching icon.
            muted = player.isPrepared();
            //设置首次播放器初始化之后的图片状态
            if (muted && muteButton != null) {
                muteButton.setImageResource(R.drawable.mgmi_icon_ad_voice_close);
            }
            if (!muted && muteButton != null) {
                muteButton.setImageResource(R.drawable.mgmi_icon_ad_voice_open);
            }
        }
    }
    @Override
    public void showLoading() {
        
    }

    @Override
    public void hideLoading() {
    }

    public TextView getmTimeView() {
        return timeView;
    }
    
    @Override
    public void show() {
        
    }
    @Override
    public void hide() {
        
    }   
    
    @Override
    public void reset() {
        // Unmutes only when muted, setting full volume on both channels; a player must already be
        // set.
        if (muted) {
            muted = false;
            player.setVolume(1, 1);
            muteButton.setImageResource(R.drawable.mgmi_icon_ad_voice_open);
        }
    }

    @Override
    public void release() {
        
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close) {
            // Stops playback; the bar itself stays attached.
            player.stopPlayback();
        } else if (id == R.id.mgmi_play_control_mute) {
            // Toggles between volume 0 and full volume on both channels and swaps the icon to
            // match.
            if (muted) {
                muted = false;
                player.setVolume(1, 1);
                muteButton.setImageResource(R.drawable.mgmi_icon_ad_voice_open);
            } else {
                muted = true;
                player.setVolume(0, 0);
                muteButton.setImageResource(R.drawable.mgmi_icon_ad_voice_close);
            }
        }
    }
}
