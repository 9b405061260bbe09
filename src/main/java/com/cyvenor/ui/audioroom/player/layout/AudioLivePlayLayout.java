/*
 * Shows the player panel of an audio live room. It fills the title, bulletin, tips, start time and
 * cover images from a LiveInfoEntity, formats the online count, and drives a play/pause button and
 * a slowly spinning avatar. A tap on the button changes no state itself; it only asks the
 * PlayControlListener to play or pause. The owner must then call updatePlayState, which stores
 * isPlaying, swaps the icon and starts or pauses the cover animation. startCoverAnimation checks
 * isPlaying, so it only runs after updatePlayState(true) has set it.
 */
package com.cyvenor.ui.audioroom.player.layout;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.ui.liveroom.bean.LiveInfoEntity;

import java.math.BigDecimal;

public class AudioLivePlayLayout extends AudioLiveBaseLayout {

    @BindView(R.id.ivAudioLiveBg)
    MgFrescoImageView mIvAudioLiveBg;
    @BindView(R.id.ivAudioLiveAvatar)
    MgFrescoImageView mIvAudioLiveAvatar;
    @BindView(R.id.tvAudioLiveTitle)
    TextView mTvAudioLiveTitle;
    @BindView(R.id.tvAudioLiveBulletin)
    TextView mTvAudioLiveBulletin;
    @BindView(R.id.tvAudioLiveTips)
    TextView mTvAudioLiveTips;
    @BindView(R.id.tvAudioLiveOnline)
    TextView mTvAudioLiveOnline;
    @BindView(R.id.tvAudioLiveTime)
    TextView mTvAudioLiveTime;
    @BindView(R.id.ivAudioLivePlay)
    ImageView mIvAudioLivePlay;

    /**
     * Receives the play and pause requests from onClick; it may be null, and then taps do nothing.
     */
    private PlayControlListener playControlListener;
    /**
     * Created on the first start and reused afterwards, so a pause can later be resumed from the
     * same angle.
     */
    private ObjectAnimator coverAnimator;
    /**
     * Set only by updatePlayState; onClick reads it to decide whether a tap means pause or play,
     * and startCoverAnimation does nothing while it is false.
     */
    private boolean isPlaying;

    public interface PlayControlListener {
        void onClickLivePlay();

        void onClickLivePause();
    }

    public AudioLivePlayLayout(@NonNull Context context, PlayControlListener listener) {
        super(context);
        this.playControlListener = listener;
    }

    @WithTryCatchRuntime
    public void setLiveInfoEntity(@Nullable final LiveInfoEntity liveInfoEntity) {
        // With a null entity only the bulletin and tips are hidden; the title, start time, online
        // count and images keep whatever they showed before.
        if (liveInfoEntity != null) {
            mTvAudioLiveTitle.setText(liveInfoEntity.activityName);
            if (!TextUtils.isEmpty(liveInfoEntity.bulletinText)) {
                mTvAudioLiveBulletin.setText(liveInfoEntity.bulletinText);
                mTvAudioLiveBulletin.setVisibility(VISIBLE);
                // Focus is requested half a second later; the null check inside lets the delayed
                // task do nothing if unbind has cleared the field in the meantime.
                mTvAudioLiveBulletin.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mTvAudioLiveBulletin != null) {
                            mTvAudioLiveBulletin.requestFocus();
                        }
                    }
                }, 500);
            } else {
                mTvAudioLiveBulletin.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(liveInfoEntity.tips)) {
                mTvAudioLiveTips.setText(liveInfoEntity.tips);
                mTvAudioLiveTips.setVisibility(VISIBLE);
            } else {
                mTvAudioLiveTips.setVisibility(GONE);
            }
            // The start-time line is shown only when beginTime is non-empty, and updatePlayState
            // hides it again.
            String startTime = liveInfoEntity.beginTime;
            if (!TextUtils.isEmpty(startTime)) {
                mTvAudioLiveTime.setVisibility(VISIBLE);
                mTvAudioLiveTime.setText(AppContext.getContext().getResources().getString(R.string.audio_live_start_time, startTime));
            } else {
                mTvAudioLiveTime.setVisibility(GONE);
            }
            loadCoverImage(liveInfoEntity.getLiveImage(), liveInfoEntity.getBgImage());
        } else {
            mTvAudioLiveBulletin.setVisibility(GONE);
            mTvAudioLiveTips.setVisibility(GONE);
        }
    }

    /**
     * 延时让公告栏获取焦点
     */
    public void focusBulletin() {
        mTvAudioLiveBulletin.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mTvAudioLiveBulletin != null) {
                    mTvAudioLiveBulletin.requestFocus();
                }
            }
        }, 500);
    }

    @WithTryCatchRuntime
    private void loadCoverImage(String coverUrl, String bgImage) {
        ImageLoader.loadImage(mIvAudioLiveAvatar, coverUrl, R.drawable.icon_audio_live_cover_small);
        // An empty or null background URL is replaced by a fixed local resource URI, so
        // loadBackground always receives a source.
        if (TextUtils.isEmpty(bgImage)) {
            bgImage = "res:///2131428336";
        }
        ImageLoader.loadBackground(mIvAudioLiveBg, bgImage, 100, com.teltenix.R.drawable.shape_placeholder_black);
    }

    @WithTryCatchRuntime
    public void setOnlineNum(long onlineNum) {
        // The count is scaled to units of ten thousand and rounded half-up to two decimals. For
        // example, 8500 gives 0.85, which is below 1, so the raw 8500 is shown; 12345 gives 1.23
        // and uses the formatted string. 9999 rounds to 1.00, so it is shown as 1.0 with the
        // formatted string rather than as 9999.
        float centerNum = new BigDecimal(1.0f * onlineNum / 10000).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        if (centerNum < 1) {
            mTvAudioLiveOnline.setText(AppContext.getContext().getResources().getString(R.string.audio_live_online,
                    String.valueOf(onlineNum)));
        } else {
            mTvAudioLiveOnline.setText(AppContext.getContext().getResources().getString(R.string.audio_live_online_format,
                    String.valueOf(centerNum)));
        }
    }

    @OnClick(R.id.ivAudioLivePlay)
    public void onClick(View view) {
        // Only the play button is bound to this handler. The tap requests the opposite of the
        // current isPlaying and leaves the state to be updated by the owner.
        if (view == mIvAudioLivePlay) {
            if (playControlListener != null) {
                if (isPlaying) {
                    playControlListener.onClickLivePause();
                } else {
                    playControlListener.onClickLivePlay();
                }
            }
        }
    }

    @WithTryCatchRuntime
    public void updatePlayState(boolean isPlaying) {
        // isPlaying must be stored before startCoverAnimation runs, because that method returns at
        // once while it is false.
        this.isPlaying = isPlaying;
        if (isPlaying) {
            mIvAudioLivePlay.setImageResource(R.drawable.icon_audio_live_pause);
            startCoverAnimation();
        } else {
            mIvAudioLivePlay.setImageResource(R.drawable.icon_audio_live_play);
            pauseCoverAnimation();
        }
        // Every state update shows the play button again after hidePlayIcon and removes the
        // start-time line.
        mIvAudioLivePlay.setVisibility(VISIBLE);
        mTvAudioLiveTime.setVisibility(GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_audio_live_play;
    }

    @WithTryCatchRuntime
    public void startCoverAnimation() {
        if (!isPlaying) {
            return;
        }
        if (coverAnimator == null) {
            // Rotates the avatar through 3600 degrees in 200000 ms at constant speed, repeating
            // without end. That is ten turns in 200 seconds, or one turn every 20 seconds.
            coverAnimator = ObjectAnimator.ofFloat(mIvAudioLiveAvatar, "rotation", 0f, 3600f);
            coverAnimator.setDuration(200000);
            coverAnimator.setInterpolator(new LinearInterpolator());
            coverAnimator.setRepeatCount(ValueAnimator.INFINITE);
            coverAnimator.setRepeatMode(ValueAnimator.RESTART);
        }
        // A paused animator resumes from its current angle; otherwise it is started from 0
        // degrees.
        if (coverAnimator.isPaused()) {
            coverAnimator.resume();
        } else {
            coverAnimator.start();
        }
    }

    @WithTryCatchRuntime
    public void pauseCoverAnimation() {
        // Does nothing before the first start, since the animator does not exist yet.
        if (coverAnimator != null) {
            coverAnimator.pause();
        }
    }

    @WithTryCatchRuntime
    public void hidePlayIcon() {
        mIvAudioLivePlay.setVisibility(GONE);
    }
}
