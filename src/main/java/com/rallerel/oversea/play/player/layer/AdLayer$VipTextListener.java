/*
 * Takes the VIP text once it is ready and forwards it to the layer's ad controller as an
 * UPDATE_VIP_TXT notice.
 */
package com.rallerel.oversea.play.player.layer;

import com.teltenix.ads.api.NoticeControlEvent;

import ad.loader.AdController;
import app.player.ad.AdShowCache;

/**
 * VIP 文案的监听器。
 *
 */
public class AdLayer$VipTextListener implements AdShowCache.AdShowCallback {
    public final AdLayer layer;

    public AdLayer$VipTextListener(AdLayer adLayer) {
        this.layer = adLayer;
    }

    @Override
    public void onTextReady(String text) {
        // 更新广告上开通 vip 的文案。
        AdController adPlayer = layer.adPlayer;
        // If no controller exists when the callback arrives, the text is dropped.
        if (adPlayer != null) {
            adPlayer.handleNoticeEvent(NoticeControlEvent.UPDATE_VIP_TXT, text);
        }
    }
}
