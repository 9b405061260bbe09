/*
 * Reports skipped segments and player warnings to VodReportManager. A skipped URL is first
 * converted by the play's P2P handler when one is set.
 */
package com.rallerel.oversea.play.player.layer;

import com.rallerel.oversea.play.report.VodReportManager;
import playercallback.PlayerCallbacks;
import util.KeyFrameFileNamer;

public class TsSkipListener implements PlayerCallbacks.OnTsSkipListener {
    public final PlayerLayer layer;

    public TsSkipListener(PlayerLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onTsSkip(String url, int retry, int errorCode) {

        // mPlayStartInfo must be non-null here. The video id is parsed with -1 passed as the
        // default, and the current definition is passed along. Without a P2P handler, the raw URL
        // is reported.
        String p2pUrl = layer.mPlayStartInfo.mPlayP2pHandler != null
                ? layer.mPlayStartInfo.mPlayP2pHandler.convertUrl(url, KeyFrameFileNamer.parseInt(layer.mPlayStartInfo.mVideoId, -1), layer.mPlayStartInfo.getCurrentDefinition())
                : url;
        VodReportManager.getInstance().onVideoTsSkip(p2pUrl, retry, errorCode);
    }

    @Override
    public void onWarning(int warningType, String errorMsg, String extra) {
        VodReportManager.getInstance().onVideoWarning(warningType, errorMsg, extra);
    }
}
