/*
 * Runnable posted on the ad container by refreshFoldDeviceState. When it runs it reads the
 * controller again and sends SIZE_CHANGE only if one still exists, so a release in between is
 * respected.
 */
package com.rallerel.oversea.ralnotix.clip.video.layer;

import com.teltenix.ads.api.NoticeControlEvent;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import ads.loader.AdPlayerController;

class VideoADLayerSizeChangeNotice implements Runnable {
    public final VideoADLayer layer;

    public VideoADLayerSizeChangeNotice(VideoADLayer videoADLayer) {
        this.layer = videoADLayer;
    }

    @Override
    @WithTryCatchRuntime
    public void run() {
        AdPlayerController controller = layer.adController;
        if(controller != null){
            controller.onNoticeControl(NoticeControlEvent.SIZE_CHANGE, "");
        }
    }
}
