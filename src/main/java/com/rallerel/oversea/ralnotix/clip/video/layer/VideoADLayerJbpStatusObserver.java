/*
 * Keeps the layer's jbpPlaying flag in step with the item store's "video_status_event" values; the
 * ads listener reports it to the SDK as the content playing state. A null status leaves the flag
 * unchanged.
 */
package com.rallerel.oversea.ralnotix.clip.video.layer;

import androidx.annotation.Nullable;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.moonbox.Observer2;

class VideoADLayerJbpStatusObserver implements Observer2<Integer> {
    public final VideoADLayer videoLayer;

    public VideoADLayerJbpStatusObserver(VideoADLayer videoADLayer) {
        this.videoLayer = videoADLayer;
    }

    @Override
    @WithTryCatchRuntime
    public void onChanged(@Nullable Integer jbpPlayStatus) {
        if (jbpPlayStatus == null) {
            return;
        }
        // 状态2表示同层播放器正在播放
        boolean playing = jbpPlayStatus.intValue() == 2;
        // Any status other than 2 clears the flag.
        VideoADLayer.setJbpPlaying(videoLayer,playing);
    }


}
