/*
 * Handles PlayerData's smooth-switch events for a PlayerLayer, covering definition or audio
 * switches. Before a switch it may rebuild a P2P task for the target definition and route the new
 * source through that task's proxy URL. On success it marks the async prepare as done, updates
 * reporting and sends a tip beacon. On failure it either gives up at once or stops the P2P task
 * and retries through switchDefByAsync, counting attempts in the layer's shared
 * mAsyncFailRetryCount. Three callbacks run through the LibTryCatchRuntimeAspect wrapper; the info
 * and error callbacks run directly.
 */
package com.rallerel.oversea.play.player.layer;

import com.rallerel.media.p2p.P2pTaskFactory;
import com.rallerel.media.player.smooth.SmoothMediaSource;
import com.rallerel.media.report.ReportParams;
import com.rallerel.oversea.play.report.VodReportManager;
import com.rallerel.oversea.lansaza.p2p.P2pUrlUtil;
import com.rallerel.oversea.lansaza.task.AsyncRetryParams;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.easydatasource.p2p.ImgoP2pTask;
import com.cyvenor.mgfp.beacon.BeaconEventFactory;
import config.SwitchConfig;
import events.BeaconEvent;
import conversions.BooleanBoxer;
import log.Logger;
import aop.JoinPointFactory;
import org.aspectj.lang.JoinPoint;
import playback.PlayerData;

class PlayerLayer$17 implements PlayerData.OnSwitchSmoothSourceListener {

    public static final String TAG = "PlayerData.OnSwitchSmoothSourceListener";
    public static JoinPoint.StaticPart switchWillUpdateJoinPoint;
    public static JoinPoint.StaticPart switchSuccessJoinPoint;
    public static JoinPoint.StaticPart switchFailJoinPoint;
    public final PlayerLayer layer;

    public PlayerLayer$17(PlayerLayer playerLayer) {
        this.layer = playerLayer;
    }

    /**
     * Returns true only after a P2P task path was set up and the source updated. It returns false
     * when there is no P2P handler, when mIsInJustLook is set, or when any step throws.
     */
    public static final boolean handleSmoothSwitchWillUpdate(PlayerLayer$17 listener, SmoothMediaSource smoothMediaSource, JoinPoint joinPoint) {
        String proxyUrl;
        // Logs whether getSwitchMod() equals 1 alongside the source.
        Logger.d("00", TAG, "[SmoothSwitch]onSwitchSmoothSourceWillUpdate: 音频? " + (smoothMediaSource.getSwitchMod() == 1) + ", source=" + smoothMediaSource);

        // recreate the P2P task for the target definition and route the source through its proxy
        if (listener.layer.mPlayStartInfo.mPlayP2pHandler != null && !listener.layer.mPlayStartInfo.mIsInJustLook) {
            try {
                // The definition arrives as a string in the report params. For example, "3" gives
                // targetDef 3, while a null or non-numeric value throws and ends in the catch,
                // which returns false.
                int targetDef = Integer.parseInt(smoothMediaSource.getReportParams().getDef());
                // The task is keyed by the async URL, its other-CDN flag, the video id and the
                // target definition, plus a key derived from the URL by P2pUrlUtil.
                ImgoP2pTask p2pTask = listener.layer.mPlayStartInfo.mPlayP2pHandler.createP2pTask(listener.layer.mPlayStartInfo.mAsyncUrl, listener.layer.mPlayStartInfo.mAsyncIngUrlEntity.isothercdn, listener.layer.mPlayStartInfo.mVideoId, targetDef, P2pUrlUtil.getTaskKey(listener.layer.mPlayStartInfo.mAsyncUrl));
                listener.layer.mPlayStartInfo.mPlayP2pHandler.addTask(p2pTask);
                // Falls back to the plain async URL, which is kept only if no task was created.
                proxyUrl = listener.layer.mPlayStartInfo.mAsyncUrl;
                if (p2pTask != null) {
                    proxyUrl = listener.layer.mPlayStartInfo.mPlayP2pHandler.getProxyUrl(listener.layer.mPlayStartInfo.mVideoId, targetDef);
                }
                // Stored on the shared start info so other code in the layer sees the URL now in
                // use.
                listener.layer.mPlayStartInfo.mAsyncProxyUrl = proxyUrl;
                Logger.d("00", TAG, "[SmoothSwitch]onSwitchSmoothSourceWillUpdate: 重新创建 P2P 任务成功，proxyUrl=" + proxyUrl);
                // The URL, read type, P2P task and report settings below are applied whether or
                // not p2pTask is null.
                smoothMediaSource.setUpdateUrl(proxyUrl);
                smoothMediaSource.setReadType(1);
                smoothMediaSource.setP2pTask(P2pTaskFactory.create(p2pTask));
                smoothMediaSource.getReportParams().setProxyType(ReportParams.ProxyType.ONLY_P2P);
                smoothMediaSource.getReportParams().setP2ps(2);
                return true;
            } catch (Exception e) {
                Logger.e("00", TAG, "[SmoothSwitch]onSwitchSmoothSourceWillUpdate: error! e=" + e.toString());
                return false;
            }
        }
        return false;
    }

    @Override
    @WithTryCatchRuntime
    public boolean onSwitchSmoothSourceWillUpdate(SmoothMediaSource source) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(switchWillUpdateJoinPoint, this, this, source);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The aspect returns an Object, so the handler's boolean comes back boxed and is
            // unboxed here.
            return BooleanBoxer.unboxBoolean(aspect.excuteWithTryCatch(new SwitchWillUpdateAround(new Object[]{this, source, joinPoint}).linkJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The catch below swallows any Exception, so only an Error can leave this handler.
     */
    public static final void handleSmoothSwitchSuccess(PlayerLayer$17 listener, SmoothMediaSource smoothMediaSource, JoinPoint joinPoint) throws Throwable {
        try {
            Logger.d("00", TAG, "[SmoothSwitch]onSwitchSmoothSourceSuccess: 音频? " + (smoothMediaSource.getSwitchMod() == 1) + ", source=" + smoothMediaSource);
            Logger.d("00", TAG, "[SmoothSwitch]onSwitchSmoothSourceSuccess: target def=" + smoothMediaSource.getDef());
            // The helper is notified only while mIsAsyncPrepared is false. Setting it true makes
            // later successes skip the notification until the flag is cleared again.
            if (!listener.layer.mPlayStartInfo.mIsAsyncPrepared) {
                if (listener.layer.mVodVideoHelper != null) {
                    listener.layer.mVodVideoHelper.onSwitchDefinitionPrepared();
                }
                listener.layer.mPlayStartInfo.mIsAsyncPrepared = true;
            }
            // Marks the file report as a smooth switch and counts it as a definition change click
            // before flagging the player.
            VodReportManager.getInstance().fileReporter.setSmoothSwitch(true);
            VodReportManager.getInstance().changeDefinitionClick();
            VodReportManager.getInstance().setPlayerFlagSimple(true);
            listener.layer.mBeacon.send((BeaconEvent) BeaconEventFactory.builder(BeaconEvent.class, "VOD_SHOW_SMOOTH_SWITCH_TIP").withValue(true).build());
        } catch (Exception e) {
            Logger.e("00", TAG, "[SmoothSwitch]onSwitchSmoothSourceSuccess: error! e=" + e.toString());
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onSwitchSmoothSourceSuccess(SmoothMediaSource source) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(switchSuccessJoinPoint, this, this, source);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new SwitchSuccessAround(new Object[]{this, source, joinPoint}).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Gives up at once only when async retry is off and a helper exists. With no helper, it falls
     * through to the retry path even if retry is off.
     */
    public static final void handleSmoothSwitchFail(PlayerLayer$17 listener, SmoothMediaSource smoothMediaSource, int what, int extra, JoinPoint joinPoint) throws Throwable {
        Logger.e("00", TAG, "[SmoothSwitch]onSwitchSmoothSourceFail: 音频? " + (smoothMediaSource.getSwitchMod() == 1) + ", source=" + smoothMediaSource);
        if (!SwitchConfig.isAsyncRetryEnabled() && listener.layer.mVodVideoHelper != null) {
            listener.layer.mVodVideoHelper.smoothSwitchDefinitionFail();
            return;
        }
        Logger.i("00", TAG, "[SmoothSwitch]onSwitchDefinitionFailed: IN");
        // Stops the P2P task keyed by the video id and the in-progress router entity's definition,
        // but only when both the handler and the entity exist.
        if (!(listener.layer.mPlayStartInfo.mPlayP2pHandler == null || listener.layer.mPlayStartInfo.mAsyncIngRouterEntity == null)) {
            listener.layer.mPlayStartInfo.mPlayP2pHandler.stopTask(listener.layer.mPlayStartInfo.mVideoId, listener.layer.mPlayStartInfo.mAsyncIngRouterEntity.definition);
        }
        // retry the switch through the async path at most twice
        if (listener.layer.mAsyncFailRetryCount < 2) {
            // Counted before retrying, so failures see counts 0 and 1 and retry, and the third
            // failure sees 2 and gives up.
            listener.layer.mAsyncFailRetryCount++;
            // Retry params are created lazily and then marked as a retry before the switch is
            // requested again.
            if (listener.layer.mPlayRequestParams.asyncRetryParams == null) {
                listener.layer.mPlayRequestParams.asyncRetryParams = new AsyncRetryParams();
            }
            listener.layer.mPlayRequestParams.asyncRetryParams.isRetry = true;
            VodReportManager.getInstance().asyncRetryState = 2;
            // The last argument is false here and true in the give-up branch below.
            VodReportManager.getInstance().onAsyncErrorRetry(what, extra, "vod", false);

            listener.layer.switchDefByAsync();
        } else if (listener.layer.mAsyncFailRetryCount >= 2) {
            VodReportManager.getInstance().onAsyncErrorRetry(what, extra, "vod", true);
            if (listener.layer.mVodVideoHelper != null) {
                listener.layer.mVodVideoHelper.smoothSwitchDefinitionFail();
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onSwitchSmoothSourceFail(SmoothMediaSource source, int what, int extra) {
        try {
            // The ints are boxed so the join point can carry all three arguments in one Object
            // array.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(switchFailJoinPoint, this, this, new Object[]{source, BooleanBoxer.boxInt(what), BooleanBoxer.boxInt(extra)});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = new Object[]{this, source, BooleanBoxer.boxInt(what), BooleanBoxer.boxInt(extra), joinPoint};
            aspect.excuteWithTryCatch(new SwitchFailAround(objArr).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void onSwitchSmoothSourceInfo(SmoothMediaSource source, int what) {
        Logger.d("00", TAG, "[SmoothSwitch]onSwitchSmoothSourceInfo: 音频? " + (source.getSwitchMod() == 1) + ", source=" + source);
        // Only what == 3 triggers any action; every other value is just logged.
        if (what == 3) {
            if (layer.mVodVideoHelper != null) {
                layer.mVodVideoHelper.onSwitchDefinitionPrepared();
            }
            // The key frame is requested even when mVodVideoHelper is null.
            layer.mKeyFrameHelper.requestKeyFrame(true, layer.mTaskStarter);
        }
    }

    /**
     * 平滑切换流转换失败
     */
    @Override
    public void onSwitchSmoothSourceError(SmoothMediaSource source, int what, int extra) {
        // Errors are only logged; there is no retry, helper call or report here, unlike
        // onSwitchSmoothSourceFail.
        Logger.e("00", TAG, "[SmoothSwitch]onSwitchSmoothSourceError: target def=" + source.getDef());
    }

    /**
     * Same pattern as the other listeners. The fail signature lists its parameter types and names
     * colon-separated in declaration order.
     */
    public static void ajc$preClinit() {
        JoinPointFactory joinPointFactory = new JoinPointFactory("PlayerLayer.java", PlayerLayer$17.class);
        switchWillUpdateJoinPoint = joinPointFactory.makeStaticPart("method-execution", joinPointFactory.makeMethodSignature("1", "onSwitchSmoothSourceWillUpdate", "com.rallerel.oversea.play.player.layer.PlayerLayer$17", "com.rallerel.media.player.smooth.SmoothMediaSource", "source", "", "boolean"), 2890);
        switchSuccessJoinPoint = joinPointFactory.makeStaticPart("method-execution", joinPointFactory.makeMethodSignature("1", "onSwitchSmoothSourceSuccess", "com.rallerel.oversea.play.player.layer.PlayerLayer$17", "com.rallerel.media.player.smooth.SmoothMediaSource", "source", "", "void"), 2949);
        switchFailJoinPoint = joinPointFactory.makeStaticPart("method-execution", joinPointFactory.makeMethodSignature("1", "onSwitchSmoothSourceFail", "com.rallerel.oversea.play.player.layer.PlayerLayer$17", "com.rallerel.media.player.smooth.SmoothMediaSource:int:int", "source:what:extra", "", "void"), 2977);
    }

    static {
        // Must run before any wrapped callback, because each one reads a static part set here.
        ajc$preClinit();
    }

    // rethrows whatever the aspect threw without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
