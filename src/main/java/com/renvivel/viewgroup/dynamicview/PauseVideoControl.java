/*
 * Draws a bottom overlay for a paused video with a mute button and a countdown label, and
 * remembers the mute choice across players. The choice is kept in the private preferences file
 * "CREATIVEADVOICE" under "PAUSEVOICESWTICH": "1" means muted, any other non-empty value means
 * sound on, and an empty value means nothing was saved. setMediaPlayer and hideLoading read that
 * value and set the player's volume and the icon, while onClick flips the state and writes it
 * back. updateProgress turns the remaining playback time into whole seconds for the label.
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

import ad.landing.AdContext;
import app.media.MediaControl;
import app.media.PlayerControls;
import app.resource.ResourceIds;
import app.util6.DensityUtils;
import app.util6.ViewUtils3;

/**
 * 暂停时控制器
 */
public class PauseVideoControl extends SkinnableRelativeLayout implements PlayerControls, View.OnClickListener {



    public  static final int DEFAULT_HEIGHT=40;

    public ViewGroup rootView;
    public ImageView voiceIcon;
    public MediaControl mediaPlayer;
    public boolean muted;
    public TextView playTimeView;

    public PauseVideoControl(Context context) {
        super(context);
        initView(context);
    }

    public PauseVideoControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public PauseVideoControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }

    private void initView(Context context){

        // Inflated without a parent, so the layout's own root params are dropped; it is then added
        // here filling this view and pinned to the bottom.
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(ResourceIds.Layout2.mgmi_pause_player_widget_layout, null);
        voiceIcon = rootView.findViewById(ResourceIds.Id.ivAdVoice);
        playTimeView = rootView.findViewById(ResourceIds.Id.play_time);
        voiceIcon.setOnClickListener(this);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(rootView, params);
        // Until a player is attached the state defaults to muted; setMediaPlayer replaces it.
        if (mediaPlayer != null) {
            muted = mediaPlayer.isPrepared();
        } else {
            muted = true;
        }
    }

    private void setAdTimeLeft(int timeLeft) {
        if (playTimeView != null) {
            ViewUtils3.setVisibilitySafe(playTimeView,VISIBLE);
            // The seconds count is filled into a format string resource, and the label is made
            // visible again because reset hides it.
            playTimeView.setText(playTimeView.getContext().getResources().getString(ResourceIds.StringRes2.mgmi_can_mutilchoose_video_ad_pre, timeLeft));
        }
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

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

                // 只有缓存了声音开关时才处理
                if (mediaPlayer != null && !TextUtils.isEmpty(getStringPref(getContext() ,"CREATIVEADVOICE", "PAUSEVOICESWTICH"))) {

                        // Only reached when a value was saved and a player exists; "1" mutes, and
                        // anything else such as "0" restores full volume.
                        if("1".equals(getStringPref(getContext() ,"CREATIVEADVOICE", "PAUSEVOICESWTICH"))){
                            //关闭声音
                            muted = true;
                            mediaPlayer.setVolume(0, 0);
                        }else{
                            muted = false;
                            mediaPlayer.setVolume(1f, 1f);
                        }

                    // The icon is updated after the volume so both show the same state.
                    if (muted) {
                        if(voiceIcon != null){
                            voiceIcon.setImageResource(ResourceIds.Drawable2.mgmi_icon_ad_voice_close);
                        }
                    } else if(!muted) {
                        if(voiceIcon != null){
                            voiceIcon.setImageResource(ResourceIds.Drawable2.mgmi_icon_ad_voice_open);
                        }
                    }

        }

    }

    @Override
    public void reset() {
        // Only hides the countdown; the mute state and the stored switch are kept.
        ViewUtils3.setVisibilitySafe(playTimeView, GONE);
    }

    /**
     * Returns "" for a null context or a key never written, which callers treat as no saved
     * choice, but "1" if reading throws, so a failed read counts as muted. Synchronized together
     * with putStringPref on this instance.
     */
    public synchronized String getStringPref(Context context, String fileName, String key) {
        if (context == null) {
            return "";
        }
        try {
            SharedPreferences prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
            return prefs.getString(key, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 读取失败时按关闭声音处理
        return "1";
    }

    /**
     * Writes with commit, so the value is on disk before the call returns; a null context or any
     * error leaves the stored value unchanged.
     */
    public synchronized void putStringPref(Context context, String fileName, String key, String value) {
        if (context == null) {
            return;
        }
        try {
            SharedPreferences prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, value);
            editor.commit();
        } catch (Throwable e) {

        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Clicks are ignored until a player is attached, so nothing is saved before then.
        if (i == ResourceIds.Id.ivAdVoice && mediaPlayer != null) {
            if (muted) {
                muted = false;
                mediaPlayer.setVolume(1f, 1f);
                voiceIcon.setImageResource(ResourceIds.Drawable2.mgmi_icon_ad_voice_open);
                //记录变成是开启态
                putStringPref(getContext() ,"CREATIVEADVOICE", "PAUSEVOICESWTICH", "0");
            } else {
                muted = true;
                mediaPlayer.setVolume(0, 0);
                voiceIcon.setImageResource(ResourceIds.Drawable2.mgmi_icon_ad_voice_close);
                //记录变成是关闭态
                putStringPref(getContext() ,"CREATIVEADVOICE", "PAUSEVOICESWTICH", "1");
            }
        }
    }

    /**
     * Sets the mute icon to 28dp square in full screen and 22dp otherwise by editing its existing
     * layout params; nothing happens if the icon has none yet.
     */
    public void updateIconSize(boolean isFullScreen){
        if (voiceIcon != null && voiceIcon.getLayoutParams() != null) {
            if(isFullScreen){
                voiceIcon.getLayoutParams().width = DensityUtils.dipToPx(AdContext.getContext(),28);
                voiceIcon.getLayoutParams().height = DensityUtils.dipToPx(AdContext.getContext(),28);
            }else{
                voiceIcon.getLayoutParams().width = DensityUtils.dipToPx(AdContext.getContext(),22);
                voiceIcon.getLayoutParams().height = DensityUtils.dipToPx(AdContext.getContext(),22);
            }
        }
    }

    @Override
    public void setMediaPlayer(@NonNull MediaControl mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
        if(mediaPlayer != null){

            // With nothing saved, muted copies isPrepared() and the volume is not touched, so only
            // the icon changes.
            if(TextUtils.isEmpty(getStringPref(getContext() ,"CREATIVEADVOICE", "PAUSEVOICESWTICH"))){
                // 没有缓存声音是否关闭
                muted = mediaPlayer.isPrepared();
            }else{// 有缓存声音开关，
                if("1".equals(getStringPref(getContext() ,"CREATIVEADVOICE", "PAUSEVOICESWTICH"))){
                    //关闭声音
                    muted = true;
                    mediaPlayer.setVolume(0, 0);
                }else{
                    muted = false;
                    mediaPlayer.setVolume(1f, 1f);
                }

            }

            if (muted) {
                if(voiceIcon != null){
                    voiceIcon.setImageResource(ResourceIds.Drawable2.mgmi_icon_ad_voice_close);
                }
            } else if(!muted) {
                if(voiceIcon != null){
                    voiceIcon.setImageResource(ResourceIds.Drawable2.mgmi_icon_ad_voice_open);
                }
            }

        }

    }

    @Override
    public void updateProgress(long currentTime, long totalTime) {
        if (totalTime > currentTime) {
            // The cast happens before the division: total 15500 ms and current 3000 ms give
            // (int)12500 / 1000 = 12 seconds. If playback has reached or passed the total, the
            // label keeps its last text.
            setAdTimeLeft((int)(totalTime - currentTime) / 1000);
        }
    }

    @Override
    public void release() {
    }
}
