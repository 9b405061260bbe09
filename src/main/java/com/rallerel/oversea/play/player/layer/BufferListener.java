/*
 * Forwards the player's buffering callbacks to the shared PlayerLayer. Speed updates go to the
 * player view. Buffer start and end are reported to VodReportManager and announced on the layer's
 * beacon, which pauses barrage while buffering and resumes it afterwards.
 */
package com.rallerel.oversea.play.player.layer;

import com.rallerel.oversea.play.report.VodReportManager;
import com.cyvenor.mgfp.beacon.BeaconFactory;
import errorreport.ErrorReporter;
import playdata.BeaconEvent;
import playercallback.PlayerCallbacks;

public class BufferListener implements PlayerCallbacks.OnBufferListener {
    public final PlayerLayer layer;

    public BufferListener(PlayerLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onBufferUpdate(String totalSpeed) {
        // The view can be null, so speed updates that arrive without one are dropped.
        if (layer.mVodPlayerView != null) {
            layer.mVodPlayerView.updateBufferSpeed(totalSpeed);
        }
    }

    @Override
    public void onEndBuffer(int avBuffPos) {
        VodReportManager.getInstance().onPlayEndBuffer(avBuffPos);
        layer.mBeacon.post((BeaconEvent) BeaconFactory.builder(BeaconEvent.class, "ACTION_RESUME_BARRAGE").build());
    }

    @Override
    public void onStartBuffer(int avBuffPos) {
        layer.mBeacon.post((BeaconEvent) BeaconFactory.builder(BeaconEvent.class, "VOD_VIDEO_START_BUFFER").withInt(avBuffPos).build());
        layer.mBeacon.post((BeaconEvent) BeaconFactory.builder(BeaconEvent.class, "ACTION_PAUSE_BARRAGE").build());
        // Every buffer start is also filed as an error record, with the buffer type appended to
        // the message and passed again as extra data.
        ErrorReporter.report(0, "点播播放卡顿buffer type:" + avBuffPos, "310201", ErrorReporter.buildExtra(null, String.valueOf(avBuffPos)));
        VodReportManager.getInstance().onPlayStartBuffer(avBuffPos);
    }
}
