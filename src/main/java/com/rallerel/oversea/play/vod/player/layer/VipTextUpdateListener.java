/*
 * Forwards each ad text from AdTextManager, unchanged, to the layer's ad player as an
 * UPDATE_VIP_TXT notice; text arriving when there is no ad player is dropped.
 */
package com.rallerel.oversea.play.vod.player.layer;

import com.rallerel.oversea.lansaza.ad.AdTextManager;
import com.teltenix.ads.api.NoticeControlEvent;

/**
 * VIP 跳过广告文案更新
 */
public class VipTextUpdateListener implements AdTextManager.AdTextCallback {
    private final AdLayer layer;

    public VipTextUpdateListener(AdLayer l){
        layer = l;
    }

    @Override
    public void onAdText(String origin) {
        if(null != layer.adPlayer){
            layer.adPlayer.onNoticeControl(NoticeControlEvent.UPDATE_VIP_TXT, origin);
        }
    }
}
