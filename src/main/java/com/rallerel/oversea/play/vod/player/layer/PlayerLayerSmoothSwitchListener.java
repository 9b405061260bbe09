/*
 * Handles the player's smooth definition-switch callbacks for a PlayerLayer. The will-update,
 * success and fail callbacks each build a join point from their static part and pass an invoker to
 * the crash-handler aspect. The static handle methods share state through layer, mainly
 * mPlayStartInfo, mPlayRequestParams and mAsyncFailRetryCount. On will-update, a P2P task is
 * rebuilt and the source is pointed at its proxy URL. Success marks the async switch prepared and
 * reports it. Failure retries through switchDefByAsync up to twice before giving up. The info and
 * error callbacks run directly.
 */
package com.rallerel.oversea.play.vod.player.layer;

import com.rallerel.media.p2p.P2pTaskFactory;
import com.rallerel.media.player.smooth.SmoothMediaSource;
import com.rallerel.media.report.ReportParams;
import com.rallerel.oversea.play.vod.report.VodReportManager;
import com.rallerel.oversea.lansaza.p2p.FlowReportHelper;
import com.rallerel.oversea.lansaza.task.PlayAuthResult;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import conversion.ArgConverter;
import app.log4.LogController;
import app.vod.VodMessage;
import app.brightness.NetworkUtils;
import org.aspectj.lang.JoinPoint;
import player3.MgtvPlayer;
import app.p2p.StreamRequest;
import weaving.JoinPointFactory;

class PlayerLayerSmoothSwitchListener implements MgtvPlayer.SmoothSourceSwitchListener {

    public static final String TAG = "PlayerData.OnSwitchSmoothSourceListener";
    public final PlayerLayer layer;

    public PlayerLayerSmoothSwitchListener(PlayerLayer layer) {
        this.layer = layer;
    }


    @Override
    public void onSwitchSmoothSourceError(SmoothMediaSource source, int what, int extra) {
        // Only logs the target definition. Unlike the fail callback, this triggers no retry and no
        // helper notice.
        LogController.logError("00", TAG, "[SmoothSwitch]onSwitchSmoothSourceError: target def=" + source.getDef());
    } 

    static {
        // Sets all three static parts when the class loads, before any callback can build a join
        // point from them.
        initJoinPoints();
    }

    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("PlayerLayer.java", PlayerLayerSmoothSwitchListener.class);
        switchSmoothWillUpdatePoint = factory.makeStaticPart("method-execution", factory.method("1", "onSwitchSmoothSourceWillUpdate", "com.rallerel.oversea.play.vod.player.layer.PlayerLayerSmoothSwitchListener", "com.rallerel.media.player.smooth.SmoothMediaSource", "source", "", "boolean"), 2896);
        switchSmoothSuccessPoint = factory.makeStaticPart("method-execution", factory.method("1", "onSwitchSmoothSourceSuccess", "com.rallerel.oversea.play.vod.player.layer.PlayerLayerSmoothSwitchListener", "com.rallerel.media.player.smooth.SmoothMediaSource", "source", "", "void"), 2955);
        switchSmoothFailPoint = factory.makeStaticPart("method-execution", factory.method("1", "onSwitchSmoothSourceFail", "com.rallerel.oversea.play.vod.player.layer.PlayerLayerSmoothSwitchListener", "com.rallerel.media.player.smooth.SmoothMediaSource:int:int", "source:what:extra", "", "void"), 2983);
    }

    @Override
    @WithTryCatchRuntime
    public void onSwitchSmoothSourceFail(SmoothMediaSource source, int what, int extra) {
        try {
            // what and extra are boxed twice: once for the join point's argument array and once
            // for the invoker's array.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(switchSmoothFailPoint, this, this, new Object[]{source, ArgConverter.boxInt(what), ArgConverter.boxInt(extra)});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new PlayerLayerSmoothLoadInvoker(new Object[]{this, source, ArgConverter.boxInt(what), ArgConverter.boxInt(extra), joinPoint}).execute(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);

        }
    }

    @Override
    @WithTryCatchRuntime
    public void onSwitchSmoothSourceSuccess(SmoothMediaSource source) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(switchSmoothSuccessPoint, this, this, source);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new PlayerLayerSmoothPrepareInvoker(new Object[]{this, source, joinPoint}).execute(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);

        }
    }

    public static JoinPoint.StaticPart switchSmoothWillUpdatePoint;
    public static JoinPoint.StaticPart switchSmoothSuccessPoint;
    public static JoinPoint.StaticPart switchSmoothFailPoint;

    @Override
    public void onSwitchSmoothSourceInfo(SmoothMediaSource source, int info) {
        LogController.logDebug("00", TAG, "[SmoothSwitch]onSwitchSmoothSourceInfo: 音频? "
                + (source.getSwitchMod() == 1)
                + ", source=" + source);
        // Only info code 3 tells the helper the new definition is prepared and asks
        // mKeyFrameHelper for a key frame through mTaskStarter. Any other code is only logged.
        if (info == 3) {
            if (layer.mVodVideoHelper != null) {
                layer.mVodVideoHelper.onSwitchDefinitionPrepared();
            }
            layer.mKeyFrameHelper.requestKeyFrame(true, layer.mTaskStarter);
        }
    }

    @WithTryCatchRuntime
    @Override
    public boolean onSwitchSmoothSourceWillUpdate(SmoothMediaSource source) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(switchSmoothWillUpdatePoint, this, this, source);
            // The aspect returns an Object, and ArgConverter.toBoolean turns it into this
            // callback's return value.
            return ArgConverter.toBoolean(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new PlayerLayerSmoothSourceInvoker(new Object[]{this, source, joinPoint}).execute(69648)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);

        }
    }

    // Body of onSwitchSmoothSourceFail: retries the async switch up to twice, then gives up
    public static final void handleSwitchSmoothFail(PlayerLayerSmoothSwitchListener ors, SmoothMediaSource source, int what, int extra, JoinPoint joinPoint) throws Throwable {
        // The log records whether getSwitchMod() equals 1, along with the source.
        LogController.logError("00", TAG, "[SmoothSwitch]onSwitchSmoothSourceFail: 音频? "
                + (source.getSwitchMod() == 1)
                + ", source=" + source);
        // With no network and a helper present, the switch fails at once and the retry count is
        // left alone. With no network but a null helper, control falls through to the retry path.
        if (!NetworkUtils.isConnected() && ors.layer.mVodVideoHelper != null) {
            ors.layer.mVodVideoHelper.smoothSwitchDefinitionFail();
            return;
        }
        LogController.logInfo("00", TAG, "[SmoothSwitch]onSwitchDefinitionFailed: IN");
        // Removes the P2P task keyed by video id and the in-flight router entity's definition.
        // This step is skipped when either the handler or that entity is null.
        if (ors.layer.mPlayStartInfo.mPlayP2pHandler != null && ors.layer.mPlayStartInfo.mAsyncIngRouterEntity != null) {
            ors.layer.mPlayStartInfo.mPlayP2pHandler.removeTaskByVid(ors.layer.mPlayStartInfo.mVideoId,
                    ors.layer.mPlayStartInfo.mAsyncIngRouterEntity.definition);
        }

        // mAsyncFailRetryCount caps the retries. Starting from 0, the first failure sets it to 1
        // and retries. The second sets it to 2 and retries. The third finds 2 and reports the
        // final failure.
        if (ors.layer.mAsyncFailRetryCount < 2) {
            ors.layer.mAsyncFailRetryCount++;
            // A missing routerResult is created so that fromCache can be set to true before
            // switchDefByAsync runs.
            if (ors.layer.mPlayRequestParams.routerResult == null) {
                ors.layer.mPlayRequestParams.routerResult = new PlayAuthResult();
            }
            ors.layer.mPlayRequestParams.routerResult.fromCache = true;
            // cdnRetry is set to 2 on this path only. onAsyncErrorRetry gets false here and true
            // in the give-up branch.
            VodReportManager.getInstance().cdnRetry = 2;
            VodReportManager.getInstance().onAsyncErrorRetry(what, extra, "vod", false);
            ors.layer.switchDefByAsync();
        } else if (ors.layer.mAsyncFailRetryCount >= 2) {
            VodReportManager.getInstance().onAsyncErrorRetry(what, extra, "vod", true);
            if (ors.layer.mVodVideoHelper != null) ors.layer.mVodVideoHelper.smoothSwitchDefinitionFail();
        }
    }

    // Body of onSwitchSmoothSourceSuccess, run through the crash-handler aspect
    public static final void handleSwitchSmoothSuccess(PlayerLayerSmoothSwitchListener ors, SmoothMediaSource source, JoinPoint joinPoint) throws Throwable {
        try {
            LogController.logDebug("00", TAG, "[SmoothSwitch]onSwitchSmoothSourceSuccess: 音频? "
                    + (source.getSwitchMod() == 1)
                    + ", source=" + source);
            LogController.logDebug("00", TAG, "[SmoothSwitch]onSwitchSmoothSourceSuccess: target def=" + source.getDef());
            // The prepared flag lets the helper notice run only while mIsAsyncPrepared is false.
            // Later successes skip it until the flag is false again.
            if (!ors.layer.mPlayStartInfo.mIsAsyncPrepared) {
                if (ors.layer.mVodVideoHelper != null) {
                    ors.layer.mVodVideoHelper.onSwitchDefinitionPrepared();
                }
                ors.layer.mPlayStartInfo.mIsAsyncPrepared = true;
            }
            // Reporting and the tip beacon run whether or not the prepared notice ran. Any
            // Exception in this block is logged rather than thrown.
            VodReportManager.getInstance().playReporter.setSmoothSwitch(true);
            VodReportManager.getInstance().changeDefinitionClick();
            VodReportManager.getInstance().updatePlayState(true);
            ors.layer.mBeacon.send(
                    BeaconBuilder.builder(VodMessage.class, "VOD_SHOW_SMOOTH_SWITCH_TIP").withBoolean(true).build());
        } catch (Exception e) {
            LogController.logError("00", TAG, "[SmoothSwitch]onSwitchSmoothSourceSuccess: error! e=" + e.toString());
        }
    }

    // Body of onSwitchSmoothSourceWillUpdate: recreates the P2P task and points the source at its proxy URL
    public static final boolean handleSwitchSmoothWillUpdate(PlayerLayerSmoothSwitchListener ors, SmoothMediaSource source, JoinPoint joinPoint) {
        LogController.logDebug("00", TAG, "[SmoothSwitch]onSwitchSmoothSourceWillUpdate: 音频? "
                + (source.getSwitchMod() == 1)
                + ", source=" + source);
        // With no P2P handler, or with mIsInJustLook set, this returns false and the source is
        // left untouched.
        if (ors.layer.mPlayStartInfo.mPlayP2pHandler != null && !ors.layer.mPlayStartInfo.mIsInJustLook) {
            try {
                // The report params' definition string must parse as an int. If it does not, the
                // NumberFormatException lands in the catch and the method returns false.
                int def = Integer.parseInt(source.getReportParams().getDef());
                StreamRequest request = ors.layer.mPlayStartInfo.mPlayP2pHandler
                        .createP2pTask(
                                ors.layer.mPlayStartInfo.mAsyncUrl,
                                ors.layer.mPlayStartInfo.mAsyncIngUrlEntity.isothercdn,
                                ors.layer.mPlayStartInfo.mVideoId,
                                def, FlowReportHelper.getTsFlowTag(ors.layer.mPlayStartInfo.mAsyncUrl));
                // The secondary task is set to the returned request even when createP2pTask
                // returned null.
                ors.layer.mPlayStartInfo.mPlayP2pHandler.setSecondaryTask(request);
                // proxyUrl defaults to the raw mAsyncUrl. It is replaced by the handler's proxy
                // URL only when a request was created, so a null request leaves the source pointed
                // at mAsyncUrl.
                String proxyUrl = ors.layer.mPlayStartInfo.mAsyncUrl;
                if (request != null) {
                    proxyUrl = ors.layer.mPlayStartInfo.mPlayP2pHandler
                            .getProxyUrl(ors.layer.mPlayStartInfo.mVideoId,
                                    def);
                }
                ors.layer.mPlayStartInfo.mAsyncProxyUrl = proxyUrl;
                LogController.logDebug("00", TAG, "[SmoothSwitch]onSwitchSmoothSourceWillUpdate: 重新创建 P2P 任务成功，proxyUrl=" + proxyUrl);
                // The chosen URL is stored on mPlayStartInfo and set as the source's update URL.
                // Read type, P2P task and report fields are then set before returning true.
                source.setUpdateUrl(proxyUrl);

                source.setReadType(1);
                source.setP2pTask(P2pTaskFactory.create(request));
                source.getReportParams().setProxyType(ReportParams.ProxyType.ONLY_P2P);
                source.getReportParams().setP2ps(2);
                return true;
            } catch (Exception e) {
                LogController.logError("00", TAG, "[SmoothSwitch]onSwitchSmoothSourceWillUpdate: error! e=" + e.toString());
                return false;
            }

        }
        return false;
    }

    /**
     * Rethrows the Throwable unchecked and unwrapped. The declared return type exists only so
     * callers can write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
