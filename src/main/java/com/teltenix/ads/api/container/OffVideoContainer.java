/*
 * Drives the ad overlay for off-video playback. onStart inflates the cover layout once and wires
 * the cover, voice button, countdown bar and report button. It then places the player view in the
 * ad root and hands on to the parent's onStart. The voice button is set GONE on start, but its
 * mute and volume logic still runs, and refreshActiveAd and onStaticResourceLoaded may show it
 * again. Four boolean flags coordinate the voice button with the volume listener so that a
 * click-driven volume change is not stored as the user's level. onProgressTick turns the player
 * position into a remaining-seconds countdown when the ad's timer flag is set.
 */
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

import ad.bidding.AdClickReporter;
import app.ads.viewmodel.BaseViewModel;
import app.resource.ResourceIds;
import app.util6.ViewUtils3;
import ads.sdk.AdPlayer;

public class OffVideoContainer extends AdContainer{
    public static final String CONTAINER_NAME = "OffVideoContainer";

    public TextView learnMoreView;
    public ViewGroup titleBar;
    public ImageView reportButton;
    /**
     * Volume bookkeeping between the voice button and the system volume callbacks.
     */
    public boolean skipNextVolumeEvent;
    /**
     * Set by toggleVoice before it changes the mute state. The next listener call then only clears
     * this flag, instead of saving that value into volumeLevel.
     */
    public boolean volumeToggling;
    /**
     * While set, the next listener call updates the icon but does not save the value. The listener
     * clears this flag at the end of every call it does not skip.
     */
    public boolean skipVolumeSave;
    /**
     * Set to true whenever the listener saves a new volumeLevel.
     */
    public boolean volumeDirty;

    public OffVideoContainer(Context context, BaseViewModel baseViewModel, AdPlayer adPlayer, AdsListener adsListener, ViewGroup playerContainer) {
        super(context, baseViewModel, adPlayer, adsListener, playerContainer);
    }

    @Override
    public void onStart() {
        // The layout and its click listeners are created only on the first call. Later calls reuse
        // them and only refresh the state below.
        if (containerLayout == null) {
            //创建容器布局
            containerLayout = (ContainerLayout) LayoutInflater.from(getContext()).inflate(ResourceIds.Layout2.mgmi_offad_layout_player_ad_cover_view, null);
            posterView = containerLayout.findViewById(ResourceIds.Id.ivAdLarge);
            posterView.setOnClickListener((view)->{
                notifyFullscreen();
            });

            voiceButton = containerLayout.findViewById(ResourceIds.Id.ivAdVoice);
            voiceButton.setOnClickListener((view)->{
                toggleVoice();
            });
        }

        // A null adsListener counts as not fullscreen, so the poster is shown.
        if (adsListener != null && adsListener.isFullScreen()) {
            posterView.setVisibility(View.GONE);
        } else {
            posterView.setVisibility(View.VISIBLE);
        }

        // When muted, volumeLevel becomes 0, so a later unmute through toggleVoice restores 0 and
        // keeps the closed icon. Otherwise the current music-stream volume is saved as the level
        // to restore.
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
        titleTextView = (TextView)containerLayout.findViewById(ResourceIds.Id.mgmi_ad);

        subtitleView = (TextView)containerLayout.findViewById(ResourceIds.Id.mgmi_ad_dec_off);

        skipCountView = (TextView) containerLayout.findViewById(ResourceIds.Id.off_adcountTime);
        // The player view is removed before being added, so repeated onStart calls leave a
        // single copy inside rootLayout.
        adRootView.removeView(getParams().getAdPlayerView());
        ViewUtils3.addViewSafely(adRootView, getParams().getAdPlayerView());

        // This is set to true on every start, whatever the listener's fullscreen state checked
        // above.
        fullScreenMode = true;
        setVoiceChangeListener(new VoiceChangeListener() {
            @Override
            public void onVoiceChanged(int value) {
                // A set skipNextVolumeEvent swallows one whole callback, icon update included, and
                // is cleared so the following callback is processed normally.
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
                // Example: after toggleVoice sets volumeToggling, the next callback only clears
                // the flag, so volumeLevel keeps the level captured or restored by the toggle. A
                // later change to 7 stores 7 and marks volumeDirty.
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

        // The lookup and setup are wrapped so that a failure finding or setting up the play button
        // is logged and the rest of onStart still runs. The report button below uses the same
        // pattern.
        try {
            playPauseButton = (ImageView) containerLayout.findViewById(ResourceIds.Id.playbutton);
            setupPlayButton(playPauseButton);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The countdown views are bound before super.onStart, while the ad label and description
        // are refreshed only after it.
        setupCountdownViews();

        super.onStart();

        refreshAdLabel();

        updateAdText();

        try {
            reportButton = (ImageView) containerLayout.findViewById(ResourceIds.Id.ad_report);
            reportButton.setOnClickListener((view)->{
                AdClickReporter.reportJumpSchema(currentAd, adsListener);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses volumeLevel as the level to restore. Unmuting applies volumeLevel and reports
     * onMuteChanged(false). Muting first captures the current volume into volumeLevel, then
     * reports onMuteChanged(true). volumeToggling is set first so that the next volume callback is
     * not saved as a user change.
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
            setAudioVolume(volumeLevel);
            AdContainerCallback callback = this.callback;
            if (callback != null) {
                callback.onMuteChanged(false);  // 全局设为不静音
            }
        } else {
            // 当前不是 muted，点击后应该静音
            voiceButton.setImageResource(ResourceIds.Drawable2.mgmi_icon_ad_voice_close);
            volumeLevel = getCurrentVolume();
            AdContainerCallback callback = this.callback;
            if (callback != null) {
                callback.onMuteChanged(true);  // 全局设为静音
            }
        }
    }

    @Override
    public void handleNoticeEvent(NoticeControlEvent noticeControlEvent, String str) {
        super.handleNoticeEvent(noticeControlEvent, str);

        // On either fullscreen or half-screen, the cover's visibility follows the current
        // fullscreen state. Unlike onStart, adsListener is not null-checked here.
        if (noticeControlEvent.equals(NoticeControlEvent.FULLSCREEN) || noticeControlEvent.equals(NoticeControlEvent.HARLFSCREEN)) {
            // 全屏时隐藏全屏按钮
            if (adsListener.isFullScreen()) {
                if (posterView != null) {
                    posterView.setVisibility(View.GONE);
                }
            } else {
                if (posterView != null) {
                    posterView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void refreshActiveAd(boolean firstAd, VASTAd vastAd) {
        super.refreshActiveAd(firstAd, vastAd);
        hideAllControls();

        // Only an ad_timer value of exactly 1 turns the timer on. Any other value keeps the title
        // bar hidden and stops onProgressTick from showing the skip count.
        timerEnabled = vastAd.getAd_timer() == 1;

        updateTitleBarVisibility();
        // Only when there is no controller or its visibilityMode is below 2 is the voice button
        // shown, overriding the GONE set in onStart.
        if (visibilityController == null
                || visibilityController.visibilityMode < 2) {
            ViewUtils3.setVisibilitySafe(voiceButton, View.VISIBLE);
        }
    }

    //设置倒计时相关视图
    public final void setupCountdownViews() {
        // Nothing is bound unless the layout exists and lastCount is positive. With lastCount 0,
        // countTextView, descriptionView and topBar keep their previous values, and updateAdText
        // does nothing while descriptionView is null.
        if (containerLayout != null && lastCount > 0) {
            countTextView = (TextView) containerLayout.findViewById(ResourceIds.Id.off_countTime_showTime);
            descriptionView = (TextView) containerLayout.findViewById(ResourceIds.Id.off_mgmi_ad_dec_showTime);

            topBar = containerLayout.findViewById(ResourceIds.Id.off_animate_title_bar_showTime);
            topBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点击后关闭广告
                    switchToVoiceControl(containerLayout);
                    notifyAdStart();
                }
            });
            // The layout is attached only on this path, after the top bar listener is in place.
            attachView(containerLayout);
        }
    }

    /**
     * With no callback or no ad content, the description is hidden. With forceTemplate, the
     * template string is always used; otherwise a non-empty ad description takes precedence over
     * the template string.
     */
    public void updateAdText() {
        if (descriptionView != null) {
            if(callback != null) {
                if (forceTemplate) {
                    // 显示"广告"标签，仅当有广告数据时
                    if (callback.hasAdContent()) {
                        descriptionView.setText(getContext().getResources().getString(ResourceIds.Strings.mgmi_template_ad));
                        descriptionView.setVisibility(View.VISIBLE);
                    } else {
                        descriptionView.setVisibility(View.GONE);
                    }
                } else {
                    // 显示描述或"广告"标签，仅当有广告数据时
                    if (!callback.hasAdContent()) {
                        descriptionView.setVisibility(View.GONE);
                    } else {
                        descriptionView.setVisibility(View.VISIBLE);
                        if (callback.getAdDescription() != null && !TextUtils.isEmpty(callback.getAdDescription())) {
                            descriptionView.setText(callback.getAdDescription());
                        } else {
                            descriptionView.setText(getContext().getResources().getString(ResourceIds.Strings.mgmi_template_ad));
                        }
                    }
                }
            } else {
                descriptionView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The title bar shows only when the timer is enabled and lastCount is 0 or less. For example,
     * timerEnabled with lastCount 15 hides it, and timerEnabled false always hides it. Nothing
     * happens before the layout is inflated.
     */
    public void updateTitleBarVisibility() {
        if (containerLayout == null) return;
        
        if (timerEnabled) {
            if (lastCount > 0) {
                ViewUtils3.setVisibilitySafe(titleBar, View.GONE);
            } else {
                ViewUtils3.setVisibilitySafe(titleBar, View.VISIBLE);
            }
        } else {
            ViewUtils3.setVisibilitySafe(titleBar, View.GONE);
        }
    }

    @Override
    public void onStaticResourceLoaded(VASTStaticResource resource) {
        super.onStaticResourceLoaded(resource);
        // Unlike refreshActiveAd, timerEnabled is not recomputed here, so the title bar follows
        // the value left by the last refreshActiveAd.
        hideAllControls();
        updateTitleBarVisibility();
        if (visibilityController == null
                || visibilityController.visibilityMode < 2) {
            ViewUtils3.setVisibilitySafe(voiceButton, View.VISIBLE);
        }
    }

    @Override
    public void hideAllControls() {
        super.hideAllControls();
        // learnMoreView is public and not assigned in this class, so the null check covers the
        // case where it was never set.
        if (learnMoreView != null) {
            learnMoreView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onProgressTick(int currentTime) {
        // Without params nothing happens. Otherwise the passed currentTime is replaced by the
        // player's actual position before the parent sees it.
        if (getParams() == null) {
            return;
        }
        
        currentTime = getParams().getCurrentPosition();
        super.onProgressTick(currentTime);
        
        // Integer division truncates the position: lastCount 15 at 4500 ms gives 15 - 4 =
        // 11. After the end, the value is clamped to 0.
        int remainingTime = lastCount - (currentTime / 1000);
        remainingTime = remainingTime < 0 ? 0 : remainingTime;
        // The countdown text is written and shown only when the ad's timer is enabled.
        if (skipCountView != null && timerEnabled) {
            skipCountView.setText(String.valueOf(remainingTime));
            ViewUtils3.setVisibilitySafe(skipCountView, View.VISIBLE);
        }        
    }
}
