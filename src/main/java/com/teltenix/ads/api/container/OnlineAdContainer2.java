/*
 * onStart() builds the views while containerLayout is null, records the music volume, hides the
 * detail and skip views, re-adds the player and overlay, and installs the tap and volume
 * listeners. Each onProgress() tick then rebuilds the countdown, the detail label and the skip
 * state from the player's current position and duration. pauseAd() and resumeAd() share the
 * clickBlocked flag: while it is set, taps are ignored and onProgress() leaves the skip views
 * hidden. Both the skip button and the end of the ad call viewModel.onPause().
 */
package com.teltenix.ads.api.container;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvivel.mgutil.ClickEvent;
import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.viewgroup.dynamicview.ContainerLayout;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.NoticeControlEvent;
import app.ads.viewmodel.BaseViewModel;
import app.resource.ResourceIds.Drawable2;
import app.resource.ResourceIds.Id;
import app.resource.ResourceIds.Layout;
import app.resource.ResourceIds.StringRes;
import app.util6.ViewUtils3;
import ads.sdk.AdPlayer;
import freeflow.AdClickHandler;

/**
 * Ad container with a seconds countdown, a skip prompt that turns into a skip button, a mute
 * toggle, a detail label and a free-traffic icon. Its views exist only after the first onStart().
 */
public class OnlineAdContainer2 extends AdContainer {
    /**
     * Log tag for the SourceKitLogger call in initView().
     */
    public static final String TAG = "OnlineContainer";
    /**
     * Whether onProgress() last made detailText visible. resumeAd() uses it to bring back the
     * label that pauseAd() hid.
     */
    public boolean detailShown = false;
    /**
     * True from pauseAd() until resumeAd(). onProgress() skips all skip-view updates while it is
     * set.
     */
    public boolean clickBlocked;
    public TextView skipPreText;
    public ViewGroup skipNowView;
    public TextView detailText;
    public View titleBar;
    public TextView countTime;
    public ImageView largeAdImage;
    public ImageView voiceIcon;
    public ImageView freeIconView = null;
    public String freeIconTag = null;
    public ContainerLayout.TapClickListener tapListener;
    public TextView adDescText;

    public OnlineAdContainer2(Context context, BaseViewModel viewModel, AdPlayer mediaPlayer, AdsListener adsListener, ViewGroup containerView) {
        super(context, viewModel, mediaPlayer, adsListener, containerView);
    }

    /**
     * Replaces containerView with a freshly inflated layout. onStart() calls this only while
     * containerView is null, so the views are built once per instance.
     */
    private void initView() {
        // With a null root, the inflated layout has no LayoutParams until reattachPlayerView()
        // adds it to the container.
        containerLayout = (ContainerLayout) (LayoutInflater.from(getContext()).inflate(Layout.mgmi_layout_player_custom_ad_cover_view, null));
        SourceKitLogger.log(TAG, "initUI");
        freeIconView = (ImageView) containerLayout.findViewById(Id.freeIcon);
        freeIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdClickHandler.onFreeIconClick(freeIconTag);
            }
        });
        adDescText = (TextView) containerLayout.findViewById(Id.mgmi_ad_dec);
        // The description is formatted into StringRes.mgmi_adform_dsc. Later calls to
        // refreshDescription() apply the same rule.
        if (callback != null && callback.getAdDescription() != null && !TextUtils.isEmpty(callback.getAdDescription())) {
            adDescText.setText(getContext().getResources().getString(StringRes.mgmi_adform_dsc, callback.getAdDescription()));
            adDescText.setVisibility(View.VISIBLE);
        } else {
            adDescText.setVisibility(View.GONE);
        }
        // Built here but not installed. onStart() and resumeAd() attach it and pauseAd() clears it,
        // so taps are ignored while paused.
        tapListener = new ContainerLayout.TapClickListener() {
            @Override
            public void onTap(View view, float downX, float downY, float upX, float upY, float xspeedInPixelPerSecond, float yspeedInPixelPerSecond) {
                if (callback != null) {
                    callback.onAdClick(view, new ClickEvent(downX, downY, upX, upY, xspeedInPixelPerSecond, yspeedInPixelPerSecond));
                }
            }
        };

        detailText = (TextView) containerLayout.findViewById(Id.tvAdDetail);
        detailText.setClickable(false);
        ViewUtils3.setAlphaSafe(detailText, 0.9f);
        titleBar = containerLayout.findViewById(Id.animate_title_bar);
        titleBar.setVisibility(View.VISIBLE);
        // Filled with the remaining seconds on each onProgress() tick.
        countTime = (TextView) containerLayout.findViewById(Id.countTime);
        // Hidden again on every onStart(). Its clicks go to onAutoClick().
        largeAdImage = (ImageView) containerLayout.findViewById(Id.ivAdLarge);

        largeAdImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAutoClick();
            }
        });
        // 声音控制
        voiceIcon = (ImageView) containerLayout.findViewById(Id.ivAdVoice);
        voiceIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleVoiceClick();
            }
        });
        // The prompt counts the seconds left before skipping is allowed. skipNowView replaces it
        // once that count reaches zero, and clicking it pauses through onSkipClick().
        skipPreText = (TextView) containerLayout.findViewById(Id.canSkippre);
        skipNowView = (ViewGroup) containerLayout.findViewById(Id.skipAdnow);
        skipNowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSkipClick();
            }
        });

        // An exception from the play button setup is only printed. The other views are already
        // wired, and because containerLayout is set, initView() never runs again.
        try {
            playPauseButton = (ImageView) containerLayout.findViewById(Id.playbutton);
            setupPlayButton(playPauseButton);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set by a voice-icon toggle so that the volume listener skips the change the toggle causes.
     */
    public boolean volumeSyncing;

    /**
     * Toggles mute from the voice icon. The volumeSyncing flag makes the listener in onStart() skip
     * the next volume callback, so the level saved here is not overwritten by the change this
     * toggle causes.
     */
    private void handleVoiceClick() {
        volumeSyncing = true;
        // Unmuting restores the saved level. If that level is 0, for example because onStart() ran
        // while muted, the icon stays closed.
        if (isMuted()) {
            if (volumeLevel != 0) {
                voiceIcon.setImageResource(Drawable2.mgmi_icon_ad_voice_open);
            } else {
                voiceIcon.setImageResource(Drawable2.mgmi_icon_ad_voice_close);
            }
            setAudioVolume(volumeLevel);
            if (callback != null) {
                callback.onMuteChanged(false);
            }
        } else {
            voiceIcon.setImageResource(Drawable2.mgmi_icon_ad_voice_close);
            // Saves the level before reporting mute, so the next unmute has a value to restore.
            volumeLevel = getCurrentVolume();
            if (callback != null) {
                callback.onMuteChanged(true);
            }
        }
    }

    /**
     * Hides only the detail and skip views. The countdown and voice icon keep their state, and the
     * next onProgress() shows the right views again.
     */
    private void hideAdViews() {
        detailShown = false;
        ViewUtils3.setVisibilitySafe(detailText, View.GONE);
        ViewUtils3.setVisibilitySafe(skipPreText, View.GONE);
        ViewUtils3.setVisibilitySafe(skipNowView, View.GONE);
    }

    @Override
    public void handleNoticeEvent(NoticeControlEvent notice, String msg) {
        super.handleNoticeEvent(notice, msg);
    }

    /**
     * Skipping pauses through the view model. Without a view model the click does nothing.
     */
    public void onSkipClick() {
        if (viewModel != null) {
            viewModel.onPause();
        }
    }

    @Override
    public void resumeAd() {
        // Undoes pauseAd(). Clearing clickBlocked lets the next onProgress() restore the skip
        // views, and taps reach the callback again.
        clickBlocked = false;
        if (containerLayout != null) {
            containerLayout.setClickable(true);
            containerLayout.setTapclickListener(tapListener);
        }
        // The label comes back only if it was showing before the pause.
        if (detailText != null && detailShown) {
            detailText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void pauseAd() {
        // Keeps onProgress() from re-showing the skip views hidden below until resumeAd() runs.
        clickBlocked = true;
        if (containerLayout != null) {
            containerLayout.setClickable(false);
            containerLayout.clearTapClickListener();
        }
        if (detailText != null) {
            detailText.setVisibility(View.GONE);
        }
        ViewUtils3.setVisibilitySafe(skipNowView, View.GONE);
        ViewUtils3.setVisibilitySafe(skipPreText, View.GONE);
    }

    @Override
    public void reattachPlayerView() {
        // Re-adding puts each view last among the container's children, and ViewGroup draws later
        // children on top, so the overlay ends up above the player view. Above API level 25 the
        // overlay is re-added even when getParams() is null, after the player flags are set. On
        // older versions the overlay is re-added between the player view and the flags, and only
        // when params and a container exist.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            if (getParams() != null && container != null) {
                ViewUtils3.removeChildView(container, getParams().getAdPlayerView());
                ViewUtils3.addViewSafely(container, getParams().getAdPlayerView());
                getParams().setLastFrameRecovery(true);
                getParams().setZOrderMediaOverlay(true);
            }
            ViewUtils3.removeChildView(container, containerLayout);
            ViewUtils3.addViewSafely(container, containerLayout);
        } else {
            if (getParams() != null && container != null) {
                ViewUtils3.removeChildView(container, getParams().getAdPlayerView());
                ViewUtils3.addViewSafely(container, getParams().getAdPlayerView());
                ViewUtils3.removeChildView(container, containerLayout);
                ViewUtils3.addViewSafely(container, containerLayout);
                getParams().setLastFrameRecovery(true);
                getParams().setZOrderMediaOverlay(true);
            }
        }
    }

    @Override
    public void onStart() {
        // The base onStart() runs before the views are built and attached.
        super.onStart();
        // On later starts containerLayout already exists, so the same views and listeners are
        // reused.
        if (containerLayout == null) {
            initView();
        }
        largeAdImage.setVisibility(View.GONE);
        // The saved level starts as 0 when muted. Otherwise it starts as the current STREAM_MUSIC
        // volume from AudioManager.
        if (isMuted()) {
            voiceIcon.setImageResource(Drawable2.mgmi_icon_ad_voice_close);
            volumeLevel = 0;
        } else {
            voiceIcon.setImageResource(Drawable2.mgmi_icon_ad_voice_open);
            volumeLevel = ((AudioManager) getContext().getApplicationContext().
                    getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        // Runs before the listeners are installed, so the ad starts with no detail or skip view
        // until onProgress() decides.
        hideAdViews();
        reattachPlayerView();
        if (tapListener !=  null) {
            containerLayout.setTapclickListener(tapListener);
        }
        // Replaces any listener from an earlier start. Example: a volume change to 4 without a
        // toggle sets volumeLevel to 4. After a toggle, the first callback only updates the icon
        // and clears volumeSyncing, so the level saved by the toggle survives.
        setVoiceChangeListener(new VoiceChangeListener() {
            @Override
            public void onVoiceChanged(int currentVolume) {
                if (currentVolume == 0) {
                    voiceIcon.setImageResource(Drawable2.mgmi_icon_ad_voice_close);
                } else {
                    voiceIcon.setImageResource(Drawable2.mgmi_icon_ad_voice_open);
                }
                if (!volumeSyncing) {
                    volumeLevel = currentVolume;
                } else {
                    volumeSyncing = false;
                }
            }
        });
    }

    @Override
    public void onAdEnd() {
        // Ending the ad takes the same view-model pause path as the skip button. It also forgets
        // the label state, so resumeAd() will not show the label.
        super.onAdEnd();
        if (viewModel != null) {
            viewModel.onPause();
        }
        detailShown = false;
    }

    @Override
    public void refreshDescription() {
        super.refreshDescription();
        // Does nothing before initView() has created adDescText.
        if (adDescText != null) {
            if (callback != null && callback.getAdDescription() != null && !TextUtils.isEmpty(callback.getAdDescription())) {
                adDescText.setText(getContext().getResources().getString(StringRes.mgmi_adform_dsc, callback.getAdDescription()));
                adDescText.setVisibility(View.VISIBLE);
            } else {
                adDescText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAdTags(String adTag, String operator) {
        // With a tag and a non-empty operator, the icon shows that operator's drawable. Otherwise
        // the icon is hidden and the tag cleared, so a click passes null.
        if (adTag != null && freeIconView != null && operator != null && !TextUtils.isEmpty(operator)) {
            freeIconTag = adTag;
            freeIconView.setVisibility(View.VISIBLE);
            freeIconView.setImageResource(getOperatorIconRes(operator));
        } else {
            if (freeIconView != null) {
                freeIconView.setVisibility(View.GONE);
                freeIconTag = null;
            }
        }
    }

    /**
     * Operators 1, 2 and 3 get their drawables, while empty text, 0 or any other number give -1.
     * Non-integer text makes Integer.parseInt throw NumberFormatException.
     */
    public static int getOperatorIconRes(String operator) {
        if (TextUtils.isEmpty(operator)) {
            return -1;
        }
        int op = Integer.parseInt(operator);
        int icon = -1;
        if (op == 0) {
            icon = -1;
        } else if (op == 1) {
            icon = Drawable2.mobile_icon;
        } else if (op == 2) {
            icon = Drawable2.unicom_icon;
        } else if (op == 3) {
            icon = Drawable2.telecom_icon;
        }
        return icon;
    }

    @Override
    public void onProgress(int position) {
        if (getParams() == null) {
            return;
        }
        // The position argument is ignored. The params' current position drives both the base
        // class and the countdown.
        int starttime = getParams().getCurrentPosition();
        super.onProgress(starttime);
        // Example: duration 15500 ms at position 4200 ms gives now = 4 and 15 - 4 = 11, shown as "
        // 11". Past the end the value is clamped to 0.
        int now = starttime / 1000;
        int countdownseconds = getParams().getDuration() / 1000 - now;
        if (countdownseconds < 0) {
            countdownseconds = 0;
        }
        if (countTime != null) {
            countTime.setText( " " + String.valueOf(countdownseconds));
            ViewUtils3.setVisibilitySafe(countTime, View.VISIBLE);
        }
        // The label follows callback.isClickEnabled() on each tick. The hide branch runs only when
        // the label was last shown.
        if (detailText != null && callback != null && callback.isClickEnabled()) {
            if (!detailShown) {
                detailShown = true;
            }
            ViewUtils3.setVisibilitySafe(detailText, View.VISIBLE);
        } else if (detailShown) {
            detailShown = false;
            ViewUtils3.setVisibilitySafe(detailText, View.GONE);
        }
        // Example: skipAfterSeconds = 5 and now = 3 shows the pre-skip text with 2. From now = 5 on,
        // the skip button replaces it.
        int canskippre = skipAfterSeconds - now;
        // When the ad is not skippable or clicks are blocked, the skip views keep their
        // visibility. After onStart() or pauseAd() that means hidden.
        if (skippable && !clickBlocked) {
            if (canskippre > 0 && getContext() != null) {
                ViewUtils3.setVisibilitySafe(skipPreText, View.VISIBLE);
                if (skipPreText != null) {
                    skipPreText.setText(getContext().getResources().getString(StringRes.mgmi_can_close_ad_pre,
                            canskippre));
                }
                ViewUtils3.setVisibilitySafe(skipNowView, View.GONE);
            } else {
                ViewUtils3.setVisibilitySafe(skipNowView, View.VISIBLE);
                ViewUtils3.setVisibilitySafe(skipPreText, View.GONE);
            }
        }
        // The voice icon is made visible on each tick, including while paused.
        ViewUtils3.setVisibilitySafe(voiceIcon, View.VISIBLE);
    }
}
