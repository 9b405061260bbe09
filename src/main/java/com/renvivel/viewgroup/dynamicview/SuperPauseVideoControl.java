/*
 * A control bar for a paused video that owns a single mute toggle, with the choice stored in
 * SharedPreferences so that later players start in the same state. initView inflates the widget.
 * setMediaPlayer and hideLoading read the stored value and apply it to the player's volume, the
 * voice icon and the VoiceStatusListener. A click on the icon goes through toggleVoice, which
 * flips the state and writes it back. muted is the shared state that every path keeps in step with
 * the player volume and the icon.
 */
package com.renvivel.viewgroup.dynamicview;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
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
import util.ViewUtils;

/**
 * 超级播放器暂停视频物料播放的视频的控制条
 */
public class SuperPauseVideoControl extends SkinnableRelativeLayout implements PlayerControls, View.OnClickListener {

    public static final int DEFAULT_ICON_SIZE = 40;

    public ImageView voiceIcon;
    public TextView playTimeView;
    public ViewGroup container;
    public VoiceStatusListener voiceStatusListener;

    public MediaControl mediaPlayer;

    /**
     * True while the player volume is 0. It follows the string stored under PAUSEVOICESWTICH in
     * the CREATIVEADVOICE preferences, where "1" means muted and "0" means sound on.
     */
    public boolean muted;

    public SuperPauseVideoControl(Context context) {
        super(context);
        initView(context);
    }

    public SuperPauseVideoControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SuperPauseVideoControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated without a parent, so its root layout params are not applied. It
        // is then added with MATCH_PARENT params aligned to the parent's bottom.
        container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.mgmi_super_pause_player_widget_layout, null);
        voiceIcon = (ImageView) container.findViewById(R.id.ivAdVoice);
        playTimeView = (TextView) container.findViewById(R.id.play_time);
        voiceIcon.setOnClickListener(this);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(container, layoutParams);

        // No player can have been set while the constructor runs, so this always takes the else
        // branch and muted starts as true.
        if (mediaPlayer != null) {
            muted = mediaPlayer.isPrepared();
        } else {
            muted = true;
        }

        // The time label and the voice icon both start hidden.
        ViewUtils.setVisibilitySafe(playTimeView, View.GONE);
        ViewUtils.setVisibilitySafe(voiceIcon, View.GONE);
    }

    @Override
    public View getControlView() {
        return this;
    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {

    }

    public void setAdTimeLeft(int time) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Reapplies the stored choice only when a player is attached and a non-empty value is
        // stored. With nothing stored, the volume, icon and listener are all left as they are.
        if (mediaPlayer != null && !TextUtils.isEmpty(readPreference(getContext(), "CREATIVEADVOICE", "PAUSEVOICESWTICH"))) {
            // For example, a stored "1" gives muted true, volume 0/0 and the closed-voice icon. A
            // stored "0" gives volume 1/1 and the open-voice icon.
            muted = "1".equals(readPreference(getContext(), "CREATIVEADVOICE", "PAUSEVOICESWTICH"));
            if (muted) {
                mediaPlayer.setVolume(0f, 0f);
            } else {
                mediaPlayer.setVolume(1.0f, 1.0f);
            }
            if (muted && voiceIcon != null) {
                voiceIcon.setImageResource(R.drawable.mgmi_icon_ad_voice_close);
            } else if (!muted && voiceIcon != null) {
                voiceIcon.setImageResource(R.drawable.mgmi_icon_ad_voice_open);
            }
            if (voiceStatusListener != null) {
                voiceStatusListener.onStatusChanged(muted);
            }
        }
    }

    @Override
    public void setMediaPlayer(@NonNull MediaControl mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
        if (mediaPlayer != null) {
            // A stored choice takes priority and its volume is applied at once. Without one, muted
            // is copied from isPrepared() and the volume is not touched. Either way, the icon and
            // the listener below report the resulting value.
            if (!TextUtils.isEmpty(readPreference(getContext(), "CREATIVEADVOICE", "PAUSEVOICESWTICH"))) {
                muted = "1".equals(readPreference(getContext(), "CREATIVEADVOICE", "PAUSEVOICESWTICH"));
                if (muted) {
                    mediaPlayer.setVolume(0f, 0f);
                } else {
                    mediaPlayer.setVolume(1.0f, 1.0f);
                }
            } else {
                muted = mediaPlayer.isPrepared();
            }
            if (muted && voiceIcon != null) {
                voiceIcon.setImageResource(R.drawable.mgmi_icon_ad_voice_close);
            } else if (!muted && voiceIcon != null) {
                voiceIcon.setImageResource(R.drawable.mgmi_icon_ad_voice_open);
            }
            if (voiceStatusListener != null) {
                voiceStatusListener.onStatusChanged(muted);
            }
        }
    }

    @Override
    public void reset() {
        ViewUtils.setVisibilitySafe(playTimeView, View.GONE);
    }

    @Override
    public void updateProgress(long progress, long duration) {
        // A call is made only while time remains, so progress at or past the duration produces
        // none. For example, duration 15000 and progress 4500 leave 10500, and integer division by
        // 1000 passes 10.
        if (duration > progress) {
            long timeTmp = duration - progress;
            setAdTimeLeft((int) timeTmp / 1000);
        }

    }

    @Override
    public void release() {

    }

    public void onScreenModeChanged(boolean isFullScreen) {
    }


    public void setVoiceButtonStatusListener(VoiceStatusListener listener) {
        this.voiceStatusListener = listener;
    }

    public interface VoiceStatusListener {
        void onStatusChanged(boolean isOff);
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until a player is attached, because toggleVoice dereferences it.
        if (v.getId() == R.id.ivAdVoice && mediaPlayer != null) {
            toggleVoice();
        }
    }

    /**
     * Flips muted and, in the same order, the volume, the icon and the stored value, so the next
     * setMediaPlayer or hideLoading restores this choice. Callers other than onClick must make
     * sure mediaPlayer and voiceIcon are non-null.
     */
    public void toggleVoice() {
        if (muted) {
            muted = false;
            mediaPlayer.setVolume(1.0f, 1.0f);
            voiceIcon.setImageResource(R.drawable.mgmi_icon_ad_voice_open);
            writePreference(getContext(), "CREATIVEADVOICE", "PAUSEVOICESWTICH", "0");
        } else {
            muted = true;
            mediaPlayer.setVolume(0f, 0f);
            voiceIcon.setImageResource(R.drawable.mgmi_icon_ad_voice_close);
            writePreference(getContext(), "CREATIVEADVOICE", "PAUSEVOICESWTICH", "1");
        }
        if (voiceStatusListener != null) {
            voiceStatusListener.onStatusChanged(muted);
        }
    }


    /**
     * 写入sharepreference
     */
    public synchronized void writePreference(Context context, String name, String key, String value) {
        // Without a context nothing is written.
        if (context == null) {
            return;
        }
        try {
            SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.putString(key, value);
            // commit writes synchronously on the calling thread. Any Throwable is ignored, so
            // muted stays changed even when the write fails.
            edit.commit();
        } catch (Throwable t) {
        }
    }

    /**
     * 读出xml中的SharedPreferences版字段
     */
    public synchronized String readPreference(Context context, String name, String key) {
        // Callers read an empty result as "no stored choice" and skip applying it.
        if (context == null) {
            return "";
        }
        try {
            SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            return sp.getString(key, "");
        } catch (Exception e) {
            e.printStackTrace();
            // A failing read yields "1", which callers treat as muted.
            return "1";
        }
    }
}
