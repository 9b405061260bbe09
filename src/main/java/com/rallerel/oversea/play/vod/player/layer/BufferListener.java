/*
 * Forwards player buffering callbacks to the shared PlayerLayer: progress text goes to its player
 * view, and the start and end of each stall notify VodReportManager and send beacons that pause or
 * resume the barrage.
 */
package com.rallerel.oversea.play.vod.player.layer;

import com.rallerel.mpdt.util.UeecReporterUtil;
import com.rallerel.oversea.play.vod.report.VodReportManager;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import player3.MgtvPlayer;
import app.vod.VodMessage;

public class BufferListener implements MgtvPlayer.BufferingListener {
    public final PlayerLayer playerLayer;

    public BufferListener(PlayerLayer playerLayer) {
        this.playerLayer = playerLayer;
    }

    @Override
    public void onBufferUpdate(String text) {
        // The view can be absent, and buffering text is dropped until one exists.
        if (playerLayer.mVodPlayerView != null) {
            playerLayer.mVodPlayerView.setBufferingText(text);
        }
    }

    @Override
    public void onEndBuffer(int what) {
        VodReportManager.getInstance().onPlayEndBuffer(what);
        playerLayer.mBeacon.send(BeaconBuilder.builder(VodMessage.class, "ACTION_RESUME_BARRAGE")
                .build());
    }

    @Override
    public void onStartBuffer(int what) {
        // The start-buffer beacon carries the what value so receivers learn the stall type, and
        // the pause-barrage beacon follows it.
        playerLayer.mBeacon.send(BeaconBuilder.builder(VodMessage.class, "VOD_VIDEO_START_BUFFER")
                .putInt(what)
                .build());
        playerLayer.mBeacon.send(BeaconBuilder.builder(VodMessage.class, "ACTION_PAUSE_BARRAGE")
                .build());
        // Each stall is also reported as an error under the fixed code 310201, with the buffer
        // type in both the message and the block-type tags.
        UeecReporterUtil.reportErrorWithLob(0, "点播播放卡顿buffer type:" + what, "310201", UeecReporterUtil.vodLobWithBlockType(null, String.valueOf(what)));

        VodReportManager.getInstance().onPlayStartBuffer(what);
    }
}
