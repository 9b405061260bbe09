/*
 * Handles IMA errors raised after the ads manager has loaded: it discards the current ad break if
 * a manager is still set, then reports AD_PLAY_ERROR to the controller, and each step is skipped
 * when its target is null.
 */
package com.renvivel.media;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.teltenix.ads.api.NoticeControlEvent;

public class MixPlayerAdErrorListener implements AdErrorEvent.AdErrorListener {
    public final MixPlayer mixPlayer;

    public MixPlayerAdErrorListener(MixPlayer mixPlayer) {
        this.mixPlayer = mixPlayer;
    }

    @Override
    public void onAdError(AdErrorEvent adErrorEvent) {
        if (MixPlayer.getAdsManager(mixPlayer) != null) {
            MixPlayer.getAdsManager(mixPlayer).discardAdBreak();
        }
        if (MixPlayer.getAdsController(mixPlayer)  != null) {
            MixPlayer.getAdsController(mixPlayer).onNoticeEvent(NoticeControlEvent.AD_PLAY_ERROR, "");
        }
    }
}
