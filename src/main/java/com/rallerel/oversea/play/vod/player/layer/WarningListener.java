/*
 * Reports TS skip events to VodReportManager. The skip-start callback passes its code, message and
 * URL as a video warning, and each skip is reported with its URL and codes.
 */
package com.rallerel.oversea.play.vod.player.layer;

import com.rallerel.oversea.play.vod.report.VodReportManager;
import player3.MgtvPlayer;
import app.util7.ParseUtils;

public class WarningListener implements MgtvPlayer.TsSkipListener {

    public final PlayerLayer playerLayer;

    public WarningListener(PlayerLayer playerLayer) {
        this.playerLayer = playerLayer;
    }

    @Override
    public void onTsSkipStart(int code, String msg, String url) {
        VodReportManager.getInstance().onVideoWarning(code, msg, url);
    }

    @Override
    public void onTsSkip(String url, int code, int msg) {
        String tsSkipUrl = url;
        // With a P2P handler, the URL is first rewritten using the video id and the current
        // definition, where the id is parsed to an int with -1 on failure. Otherwise the raw URL
        // is reported.
        if (playerLayer.mPlayStartInfo.mPlayP2pHandler != null) {
            tsSkipUrl = playerLayer.mPlayStartInfo.mPlayP2pHandler.rewriteTsUrl(tsSkipUrl, ParseUtils.parseIntOrDefault(playerLayer.mPlayStartInfo.mVideoId, -1), playerLayer.mPlayStartInfo.getCurrentDefinition());
        }
        VodReportManager.getInstance().onVideoTsSkip(tsSkipUrl, code, msg);
    }
}
