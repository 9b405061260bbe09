/*
 * Reacts to the P2P network checker finishing by treating the connection as mobile and restarting
 * playback for a PlayerLayer. The wrapped finish callback runs handleMobileNetworkChange through
 * the try/catch aspect. Without auth data, it restarts from scratch; without video info, it
 * requests it. When both exist, it pauses, clears the cached source and auth flags and retries.
 */
package com.rallerel.oversea.play.player.layer;

import com.rallerel.oversea.play.report.entity.PlayerInfoEntity;
import com.rallerel.oversea.lansaza.p2p.P2pNetworkChecker;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.DownloadUtil;
import com.cyvenor.mgfp.beacon.BeaconEventFactory;
import events.BeaconEvent;
import aop.JoinPointFactory;
import org.aspectj.lang.JoinPoint;

class PlayerLayer$19 implements P2pNetworkChecker.Callback {
    public static JoinPoint.StaticPart finishJoinPoint;
    public final PlayerLayer layer;
    /**
     * Captured at construction and may be null, which selects the early-exit branch below.
     */
    public final PlayerInfoEntity.VideoInfo info;

    public PlayerLayer$19(PlayerLayer playerLayer, PlayerInfoEntity.VideoInfo videoInfo) {
        this.layer = playerLayer;
        this.info = videoInfo;
    }

    /**
     * Marks Wi-Fi as disconnected for the downloader before deciding how to restart.
     */
    public static final void handleMobileNetworkChange(PlayerLayer$19 callback, JoinPoint joinPoint) throws Throwable {
        DownloadUtil.setWifiConnected(false);
        callback.layer.log("onNetWorkChange mobile forceGetSource:");
        // Both fixes can run in one call: a missing auth restarts playback, and a missing info
        // then also requests video info.
        if (callback.layer.mPlayStartInfo.mAuthEntity == null || callback.info == null) {
            if (callback.layer.mPlayStartInfo.mAuthEntity == null) {
                callback.layer.needShowNetChangeToast = true;
                callback.layer.retryStartPlay();
            }
            if (callback.info == null) {
                callback.layer.mBeacon.send((BeaconEvent) BeaconEventFactory.create(BeaconEvent.class, "ACTION_REQUEST_VIDEO_INFO"));
                return;
            }
            return;
        }
        if (callback.layer.mVodVideoHelper != null) {
            callback.layer.mVodVideoHelper.prepareForNetworkChange();
        }
        // Playback is paused and the toast flag set before the cached-data flags change and the
        // retry starts.
        callback.layer.pauseVideo();
        callback.layer.needShowNetChangeToast = true;
        // force the source and auth to be fetched again
        callback.layer.mPlayRequestParams.useCachedSource = false;
        callback.layer.mPlayRequestParams.useCachedAuth = false;
        // Relies on the two flags just cleared so that the retry fetches source and auth again.
        callback.layer.retryOfflineAndOnline();
    }

    @Override
    @WithTryCatchRuntime
    public void finish() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(finishJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The closure carries this callback and the join point, and finish has no other
            // arguments.
            aspect.excuteWithTryCatch(new FinishAround(new Object[]{this, joinPoint}).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void ajc$preClinit() {
        JoinPointFactory factory = new JoinPointFactory("PlayerLayer.java", PlayerLayer$19.class);
        // Describes the no-argument void finish method so the aspect can identify this join point.
        finishJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "finish", "com.rallerel.oversea.play.player.layer.PlayerLayer$19", "", "", "", "void"), 3357);
    }

    static {
        ajc$preClinit();
    }

    // rethrows whatever the aspect threw without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
