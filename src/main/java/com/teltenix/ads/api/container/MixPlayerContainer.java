/*
 * Adapts the online ad container to a MixPlayer ad player. It sends title and description text to
 * the live text views. It keeps the player's volume in line with the player mode, the orientation
 * and the video format reported by the ads listener.
 */
package com.teltenix.ads.api.container;

import android.content.Context;
import android.content.res.Configuration;
import android.view.ViewGroup;

import com.renvivel.media.MixPlayer;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.NoticeControlEvent;

import ad.bidding.LiveConfig;
import ads.sdk.AdPlayer;
import app.util6.ViewUtils3;
import app.ads.viewmodel.BaseViewModel;

// MixPlayer 在线视频播放时的广告容器
public class MixPlayerContainer extends OnlineAdContainer {

    public MixPlayerContainer(Context context, BaseViewModel viewModel, AdPlayer player, AdsListener listener, ViewGroup parent) {
        super(context, viewModel, player, listener, parent);
    }

    @Override
    public void handleNoticeEvent(NoticeControlEvent event, String extraInfo) {
        super.handleNoticeEvent(event, extraInfo);
        // Normal mode brings the controls back and reapplies the voice state; small mode hides
        // them and silences the player.
        if (NoticeControlEvent.PLAYER_NORMAL_MODE.equals(event)) {
            showControls();
            updateVoiceButton();
        } else if (NoticeControlEvent.PLAYER_SMALL_MODE.equals(event)) {
            hideControls();
            onVolumeChanged(0f);
        }
    }

    @Override
    public void setDescriptionVisibility(int visibility) {
        super.setDescriptionVisibility(visibility);
        ViewUtils3.setVisibilitySafe(liveAdDesc, visibility);
    }

    @Override
    public void setAdTextVisibility(int visibility) {
        super.setAdTextVisibility(visibility);
        ViewUtils3.setVisibilitySafe(liveAdTitle, visibility);
    }

    @Override
    public void updateControlMargins(NoticeControlEvent event) {
        // Formats 1 and 2 use the default margins whatever the event.
        if (adsListener != null && (adsListener.getVideoFormat() == 2
                || adsListener.getVideoFormat() == 1)) {
            super.resetControlMargins();
        } else {
            super.updateControlMargins(event);
        }
    }

    @Override
    public void onVolumeChanged(float volume) {
        // Only exactly 1f can unmute. Format 2 never does, and otherwise it applies only in
        // portrait. Any other value, such as 0.5f, sets the volume to 0. Nothing happens unless
        // the player from getParams is a MixPlayer.
        if (volume == 1f) {
            if (adsListener != null && adsListener.getVideoFormat() == 2) {
                return;
            }
            if (LiveConfig.getInstance().getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                if (getParams() != null && getParams() instanceof MixPlayer) {
                    ((MixPlayer) getParams()).setVolume(1f);
                }
            }
        } else {
            if (getParams() != null && getParams() instanceof MixPlayer) {
                ((MixPlayer) getParams()).setVolume(0f);
            }
        }
    }

    @Override
    public void refreshAdText() {
        super.refreshAdText();
        setAdTextContent(liveAdTitle);
    }

    @Override
    public void refreshDescription() {
        super.refreshDescription();
        setDescriptionText(liveAdDesc);
    }

    @Override
    public void unmuteAd() {
        if (adsListener != null && adsListener.getVideoFormat() == 2) {
            onVolumeChanged(0f);
        } else {
            super.unmuteAd();
        }
    }

    @Override
    public void updateVoiceButton() {
        // Format 2 stays muted; otherwise full volume is requested before the base class updates
        // the button.
        if (adsListener != null && adsListener.getVideoFormat() == 2) {
            onVolumeChanged(0f);
        } else {
            onVolumeChanged(1f);
            super.updateVoiceButton();
        }
    }
}
