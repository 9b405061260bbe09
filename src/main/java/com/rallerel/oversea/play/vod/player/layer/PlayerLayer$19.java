/*
 * Restarts playback for the current video once a mobile-config load finishes. finish() builds a
 * join point from the static finishPoint and hands an invoker to the crash-handler aspect.
 * handleFinish works on the shared PlayerLayer state. When both the auth entity and the video info
 * exist, it pauses P2P and playback, clears both tried flags and retries offline and online.
 * Otherwise it restarts play, requests video info, or does both.
 */
package com.rallerel.oversea.play.vod.player.layer;

import com.rallerel.oversea.play.report.entity.PlayerInfoEntity;
import com.rallerel.oversea.lansaza.p2p.MobileConfigLoader;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import app.vod.VodMessage;
import org.aspectj.lang.JoinPoint;
import weaving.JoinPointFactory;

class PlayerLayer$19 implements MobileConfigLoader.FinishListener {

    public final PlayerLayer layer;
    public final PlayerInfoEntity.VideoInfo info;

    public PlayerLayer$19(PlayerLayer layer, PlayerInfoEntity.VideoInfo info) {
        this.layer = layer;
        this.info = info;
    }

    @WithTryCatchRuntime
    @Override
    public void finish() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(finishPoint, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new PlayerLayerPrepareInvoker(new Object[]{this, joinPoint}).execute(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static JoinPoint.StaticPart finishPoint;

    static {
        // Runs once when the class loads, so finishPoint is set before any finish() call builds a
        // join point from it.
        initJoinPoints();
    }

    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("PlayerLayer.java", PlayerLayer$19.class);
        finishPoint = factory.makeStaticPart("method-execution", factory.method("1", "finish", "com.rallerel.oversea.play.vod.player.layer.PlayerLayer$19", "", "", "", "void"), 3364);
    }

    // Body of finish, run through the crash-handler aspect
    public static final void handleFinish(PlayerLayer$19 ors, JoinPoint joinPoint) throws Throwable {
        ors.layer.log("onNetWorkChange mobile forceGetSource:");
        if (ors.layer.mPlayStartInfo.mAuthEntity != null && ors.info != null) {
            if (ors.layer.mVodVideoHelper != null) ors.layer.mVodVideoHelper.pauseP2pTask();
            ors.layer.pauseVideo();
            ors.layer.needShowNetChangeToast = true;
            // Both tried flags go back to false before retryOfflineAndOnline, so earlier attempts
            // are no longer marked.
            ors.layer.mPlayRequestParams.offlineTried = false;
            ors.layer.mPlayRequestParams.onlineTried = false;
            ors.layer.retryOfflineAndOnline();
        } else {
            // These are separate ifs, not else-if. With both the auth entity and info null, play
            // is restarted and video info is also requested.
            if (ors.layer.mPlayStartInfo.mAuthEntity == null) {
                ors.layer.needShowNetChangeToast = true;
                ors.layer.retryStartPlay();
            }

            if (ors.info == null) {
                ors.layer.mBeacon.send(BeaconBuilder.create(VodMessage.class, "ACTION_REQUEST_VIDEO_INFO").build());
            }

        }
    }

    /**
     * Throws the caught Throwable unchanged. The generic cast lets checked exceptions through
     * without a throws clause, and the RuntimeException return type only lets callers write throw
     * rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
