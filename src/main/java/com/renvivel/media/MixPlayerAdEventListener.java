/*
 * Turns IMA ad events into controller notices and drives the ads manager's lifecycle. The manager
 * starts only when LOADED arrives, right after AD_PREPARED is sent. STARTED becomes the
 * first-frame notice, and CLICKED goes to the controller's ad container. A fetch error or
 * completion of all ads ends the session: AD_PLAY_END is sent, the manager is destroyed and the
 * player's field is nulled, which returns the video callbacks to direct reporting.
 */
package com.renvivel.media;

import android.util.Log;

import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.ads.api.container.AdContainer;

public class MixPlayerAdEventListener implements AdEvent.AdEventListener {
    public final MixPlayer mixPlayer;

    public MixPlayerAdEventListener(MixPlayer mixPlayer) {
        this.mixPlayer = mixPlayer;
    }

    @Override
    public void onAdEvent(AdEvent adEvent) {

        if (adEvent.getType()!= AdEvent.AdEventType.AD_PROGRESS)
            Log.i(MixPlayer.LOG_TAG, "Event: " + adEvent.getType());
        switch (adEvent.getType()) {
            case LOADED:
                if (MixPlayer.getAdsController(mixPlayer) != null) {
                    MixPlayer.getAdsController(mixPlayer).onNoticeEvent(NoticeControlEvent.AD_PREPARED, "");
                }
                if (MixPlayer.getAdsManager(mixPlayer) != null) {
                    MixPlayer.getAdsManager(mixPlayer).start();
                }
                break;
            case STARTED:
                if (MixPlayer.getAdsController(mixPlayer) != null) {
                    MixPlayer.getAdsController(mixPlayer).onNoticeEvent(NoticeControlEvent.AD_PLAY_FIRST_FRAME, "");
                }
                break;
            case CLICKED:
                if (MixPlayer.getAdsController(mixPlayer) != null) {
                    AdContainer adContainer = MixPlayer.getAdsController(mixPlayer).getAdContainer();
                    if (adContainer != null){
                        adContainer.onAutoClick();
                    }
                }
                break;
            // A fetch error takes the same path as normal completion, so the controller sees
            // AD_PLAY_END rather than AD_PLAY_ERROR.
            case AD_BREAK_FETCH_ERROR:
            case ALL_ADS_COMPLETED:
                if (MixPlayer.getAdsController(mixPlayer)  != null) {
                    MixPlayer.getAdsController(mixPlayer).onNoticeEvent(NoticeControlEvent.AD_PLAY_END, "");
                }
                if (MixPlayer.getAdsManager(mixPlayer) != null) {
                    MixPlayer.getAdsManager(mixPlayer).destroy();
                    MixPlayer.setAdsManager(mixPlayer, null);
                }
                break;
            default:
                break;
        }
    }
}
