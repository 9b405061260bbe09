package com.teltenix.ads.api.container;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvivel.viewgroup.dynamicview.ContainerLayout;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTStaticResource;

import app.ads.viewmodel.BaseViewModel;
import app.resource.ResourceIds;
import app.util6.ViewUtils3;
import ads.sdk.AdPlayer;

/**
 * Ad container for off-video ads. It inflates its own cover layout and keeps the mute/unmute logic
 * even though the voice button starts hidden.
 */
public class OffVideoContainer extends AdContainer{
    public static final String CONTAINER_NAME = "OffVideoContainer";

    public TextView learnMoreView;
    public ViewGroup titleBar;

    public OffVideoContainer(Context context, BaseViewModel baseViewModel, AdPlayer adPlayer, AdsListener adsListener, ViewGroup playerContainer) {
        super(context, baseViewModel, adPlayer, adsListener, playerContainer);
    }

    @Override
    public void createView() {
        // The layout is inflated and its click listeners are bound only on the first call. Later
        // calls reuse the same views and only re-apply visibility and volume state.
        if (containerLayout == null) {
            //创建容器布局
            containerLayout = (ContainerLayout) LayoutInflater.from(getContext()).inflate(ResourceIds.Layout2.mgmi_offad_layout_player_ad_cover_view, null);
            largeCoverView = containerLayout.findViewById(ResourceIds.Id.ivAdLarge);
            largeCoverView.setOnClickListener((view)->{
                onCoverClick();
            });

            voiceButton = containerLayout.findViewById(ResourceIds.Id.ivAdVoice);
            voiceButton.setOnClickListener((view)->{
                toggleVoice();
            });
        }

        // A null adsListener counts as not fullscreen, so the large cover stays visible.
        if (adsListener != null && adsListener.isFullScreen()) {
            largeCoverView.setVisibility(View.GONE);
        } else {
            largeCoverView.setVisibility(View.VISIBLE);
        }

        // volume holds the level to restore on unmute. It is 0 when starting muted, otherwise the
        // current music-stream volume.
        if (isMuted()) {
            voiceButton.setImageResource(ResourceIds.Drawable2.mgmi_icon_ad_voice_close);
            volumeLevel = 0;
        } else {
            voiceButton.setImageResource(ResourceIds.Drawable2.mgmi_icon_ad_voice_open);
            AudioManager am = (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            volumeLevel = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        //offvideo 强制隐藏音量控制按钮，但逻辑保留，需要mute/unmute
        ViewUtils3.setVisibilitySafe(voiceButton, View.GONE);

        titleBar = (ViewGroup)containerLayout.findViewById(ResourceIds.Id.off_animate_title_bar);
        adTitleView = (TextView)containerLayout.findViewById(ResourceIds.Id.mgmi_ad);

        adDescOffView = (TextView)containerLayout.findViewById(ResourceIds.Id.mgmi_ad_dec_off);

        countdownView = (TextView) containerLayout.findViewById(ResourceIds.Id.off_adcountTime);
        // The player view is removed before being added, so repeated createView calls leave a
        // single copy inside rootLayout.
        rootLayout.removeView(getParams().getAdPlayerView());
        ViewUtils3.addViewSafely(rootLayout, getParams().getAdPlayerView());

        setFullScreenEnabled(true);
        setVoiceChangeListener(new VoiceChangeListener() {
            @Override
            public void onVolumeChanged(int value) {
                // This flag swallows exactly one volume event, leaving the icon and the saved
                // volume untouched, and is then cleared.
                if(skipNextVolumeEvent) {
                    skipNextVolumeEvent = false;
                    return;
                }
                // offvideo：音量按钮设为GONE，但逻辑保留
                if (value == 0) {
                    voiceButton.setImageResource(ResourceIds.Drawable2.mgmi_icon_ad_voice_close);
                } else {
                    voiceButton.setImageResource(ResourceIds.Drawable2.mgmi_icon_ad_voice_open);
                }
                // The first event after toggleVoice comes from the toggle itself, so it only
                // clears volumeToggling and is not saved. skipVolumeSave blocks the save for one
                // event and is reset on every event that gets this far.
                if (!volumeToggling) {
                    if(!skipVolumeSave) {
                        volumeDirty = true;
                        volumeLevel = value;
                    }
                }else {
                    volumeToggling = false;
                }
                skipVolumeSave = false;
            }
        });

        // If the play button cannot be looked up or bound, the error is logged and view creation
        // continues.
        try {
            playPauseButton = (ImageView) containerLayout.findViewById(ResourceIds.Id.playbutton);
            bindPlayButton(playPauseButton);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setupCountdownViews();

        super.createView();

        setupAdLabels();

        updateAdText();

        try {
            reportButton = (ImageView) containerLayout.findViewById(ResourceIds.Id.ad_report);
            reportButton.setOnClickListener((view)->{
                onReportClick();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * volumeToggling tells the volume listener to ignore the change this toggle causes. When
     * muting, the current system volume is kept so that unmuting can restore it. If that saved
     * value is 0, the icon stays closed after unmuting.
     */
    private void toggleVoice() {
        volumeToggling = true;
        if (isMuted()) {
            // 当前是 muted，点击后应该恢复
            if (volumeLevel != 0) {
                voiceButton.setImageResource(ResourceIds.Drawable2.mgmi_icon_ad_voice_open);
            } else {
                voiceButton.setImageResource(ResourceIds.Drawable2.mgmi_icon_ad_voice_close);
            }
            applyVolume(volumeLevel);
            AdContainerCallback callback = this.callback;
            if (callback != null) {
                callback.setVoiceMuted(false);  // 全局设为不静音
            }
        } else {
            // 当前不是 muted，点击后应该静音
            voiceButton.setImageResource(ResourceIds.Drawable2.mgmi_icon_ad_voice_close);
            volumeLevel = getSystemVolume();
            AdContainerCallback callback = this.callback;
            if (callback != null) {
                callback.setVoiceMuted(true);  // 全局设为静音
            }
        }
    }

    @Override
    public void handleNoticeEvent(NoticeControlEvent noticeControlEvent, String str) {
        super.handleNoticeEvent(noticeControlEvent, str);

        // On either fullscreen or half-screen, the cover's visibility follows the current
        // fullscreen state. Unlike createView, adsListener is not null-checked here.
        if (noticeControlEvent.equals(NoticeControlEvent.FULLSCREEN) || noticeControlEvent.equals(NoticeControlEvent.HARLFSCREEN)) {
            // 全屏时隐藏全屏按钮
            if (adsListener.isFullScreen()) {
                if (largeCoverView != null) {
                    largeCoverView.setVisibility(View.GONE);
                }
            } else {
                if (largeCoverView != null) {
                    largeCoverView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onAdDataReady(boolean firstAd, VASTAd vastAd) {
        super.onAdDataReady(firstAd, vastAd);
        resetAdViews();

        // The countdown is enabled only when ad_timer is exactly 1. Any other value hides it.
        showCountdown = vastAd.getAd_timer() == 1;

        updateTitleBarVisibility();
        // Only when there is no controller or its visibilityMode is below 2 is the voice button
        // shown, overriding the GONE set in createView.
        if (visibilityController == null
                || visibilityController.visibilityMode < 2) {
            ViewUtils3.setVisibilitySafe(voiceButton, View.VISIBLE);
        }
    }

    //设置倒计时相关视图
    public final void setupCountdownViews() {
        // Runs only when a container exists and countdownSeconds > 0. Otherwise countTimeView,
        // adDescView and titleBarView keep whatever values they already had, possibly null.
        if (hasContainer() && countdownSeconds > 0) {
            countTimeView = (TextView) containerLayout.findViewById(ResourceIds.Id.off_countTime_showTime);
            adDescView = (TextView) containerLayout.findViewById(ResourceIds.Id.off_mgmi_ad_dec_showTime);

            titleBarView = containerLayout.findViewById(ResourceIds.Id.off_animate_title_bar_showTime);
            // Tapping the countdown title bar closes the ad and then hides the countdown.
            titleBarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点击后关闭广告
                    onCloseClick(getContainerLayout());
                    hideCountdown();
                }
            });
            setupTitleBar(getContainerLayout());
        }
    }

    /**
     * Does nothing while adDescView is null. With no callback the label is hidden. With
     * forceAdLabel only the template text is shown. Otherwise a non-empty description wins, and
     * the template is the fallback.
     */
    public void updateAdText() {
        if (adDescView != null) {
            if(callback != null) {
                if (forceAdLabel) {
                    // 显示"广告"标签，仅当有广告数据时
                    if (callback.hasAdData()) {
                        adDescView.setText(getContext().getResources().getString(ResourceIds.Strings.mgmi_template_ad));
                        adDescView.setVisibility(View.VISIBLE);
                    } else {
                        adDescView.setVisibility(View.GONE);
                    }
                } else {
                    // 显示描述或"广告"标签，仅当有广告数据时
                    if (!callback.hasAdData()) {
                        adDescView.setVisibility(View.GONE);
                    } else {
                        adDescView.setVisibility(View.VISIBLE);
                        if (callback.getAdDescription() != null && !TextUtils.isEmpty(callback.getAdDescription())) {
                            adDescView.setText(callback.getAdDescription());
                        } else {
                            adDescView.setText(getContext().getResources().getString(ResourceIds.Strings.mgmi_template_ad));
                        }
                    }
                }
            } else {
                adDescView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void updateTitleBarVisibility() {
        if (!hasContainer()) return;
        
        // The title bar is visible only when the countdown is enabled and countdownSeconds is 0 or
        // less.
        if (showCountdown) {
            if (countdownSeconds > 0) {
                ViewUtils3.setVisibilitySafe(titleBar, View.GONE);
            } else {
                ViewUtils3.setVisibilitySafe(titleBar, View.VISIBLE);
            }
        } else {
            ViewUtils3.setVisibilitySafe(titleBar, View.GONE);
        }
    }

    @Override
    public void onStaticResourceReady(VASTStaticResource resource) {
        super.onStaticResourceReady(resource);
        resetAdViews();
        updateTitleBarVisibility();
        if (visibilityController == null
                || visibilityController.visibilityMode < 2) {
            ViewUtils3.setVisibilitySafe(voiceButton, View.VISIBLE);
        }
    }

    @Override
    public void resetViews() {
        super.resetViews();
        if (learnMoreView != null) {
            learnMoreView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onProgressTick(int currentTime) {
        if (getParams() == null) {
            return;
        }
        
        // The passed time is replaced by the player's own position in milliseconds.
        currentTime = getParams().getCurrentPosition();
        super.onProgressTick(currentTime);
        
        // Integer division truncates the position: durationSeconds 15 at 4500 ms gives 15 - 4 =
        // 11. After the end, the value is clamped to 0.
        int remainingTime = durationSeconds - (currentTime / 1000);
        remainingTime = remainingTime < 0 ? 0 : remainingTime;
        if (countdownView != null && showCountdown) {
            countdownView.setText(String.valueOf(remainingTime));
            ViewUtils3.setVisibilitySafe(countdownView, View.VISIBLE);
        }        
    }
}
