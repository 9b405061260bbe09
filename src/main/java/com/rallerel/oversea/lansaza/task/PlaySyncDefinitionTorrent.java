/*
 * Switches playback to the route entity carried in requestParams.routerResult and records the
 * outcome in the shared PlayTaskParams. run loads the request params, start info and error info;
 * without a service or route entity it fails with ERROR_MISSING_PARAMS. startSwitchDefinition
 * sends HDR targets through switchDefinitionNow and others through switchNormalDefinition, which
 * hands applySwitchDefinition to a try-catch aspect via PlaySyncDefinitionInvoker. Both paths
 * reject a target equal to the current definition, and an empty URL when needPay is 1. Otherwise
 * they drop the old P2P task, install the new entity and finish true.
 */
package com.rallerel.oversea.lansaza.task;

import android.text.TextUtils;

import com.rallerel.oversea.lansaza.R;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.p2p.PlayP2pHandler;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.core.AppContext;
import app.crossbow.AbstractTask;
import app.crossbow.TaskFinishListener;
import app.log4.LogController;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import report.StepLog;
import app.util7.StringUtils2;
import app.util7.ToastUtils;

/**
 * 普通清晰度切换
 */
public class PlaySyncDefinitionTorrent extends AbstractTask<PlayTaskParams> {
    public static final String TAG = "PlayDefinitionTorrent";
    /**
     * Static description of the switchNormalDefinition execution, filled once by the static block
     * and reused for every join point made there.
     */
    public static JoinPoint.StaticPart switchNormalDefinitionPart;

    /**
     * Target entity copied from requestParams.routerResult in run; both switch paths read it.
     */
    public PlayAuthRouterEntity routerEntity;
    public PlayRequestParams<?> requestParams;
    public PlayTaskParams params;
    public PlayStartInfo startInfo;
    public PlayTaskParams.TaskErrorInfo errorInfo;
    /**
     * Copied from the route result; only the normal path shows a toast when it is true.
     */
    public boolean showSuccessToast;
    public TaskFinishListener callback;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("PlaySyncDefinitionTorrent.java", PlaySyncDefinitionTorrent.class);
        switchNormalDefinitionPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "switchNormalDefinition", "com.rallerel.oversea.lansaza.task.PlaySyncDefinitionTorrent", "",
                        "", "", "void"), 78);
    }

    @Override
    public boolean cancel() {
        return true;
    }

    @Override
    public void run(PlayTaskParams playTaskContext, TaskFinishListener callback) {
        this.callback = callback;
        this.params = playTaskContext;
        this.requestParams = (PlayRequestParams<?>) params.get(PlayTaskParams.KEY_PLAY_REQUEST_PARAMS);
        this.startInfo = params.getOrDefault(PlayTaskParams.KEY_RESULT_INFO, new PlayStartInfo());
        this.errorInfo = (PlayTaskParams.TaskErrorInfo) params.get(PlayTaskParams.KEY_ERROR_INFO);
        if (errorInfo == null) { errorInfo = new PlayTaskParams.TaskErrorInfo(); }
        if (requestParams != null && requestParams.service != null && requestParams.routerResult != null && requestParams.routerResult.routerEntity != null) {
            routerEntity = requestParams.routerResult.routerEntity;
            showSuccessToast = requestParams.routerResult.showSuccessToast;

            startSwitchDefinition();

        } else {
            errorInfo.errorType = PlayTaskParams.PlayTaskErrorCode.ERROR_MISSING_PARAMS;
            params.put(PlayTaskParams.KEY_ERROR_INFO, errorInfo);
            callback.onFinished(false);
        }
    }

    public final void startSwitchDefinition() {
        // mSwitchType records which path runs: 2 for the HDR definition, 0 for the normal one.
        if (routerEntity.definition == PlayAuthRouterEntity.DEFINITION_HDR) {
            startInfo.mSwitchType = 2;
            switchDefinitionNow();
        } else {
            startInfo.mSwitchType = 0;
            switchNormalDefinition();
        }
    }

    public final void switchDefinitionNow() {

        // When the current route already has the target definition there is nothing to switch, so
        // the task fails with ERROR_SAME_DEFINITION; with no current route the switch goes on.
        if (routerEntity == null ||
                (startInfo.mCurrentRouterInfo != null && startInfo.mCurrentRouterInfo.definition == routerEntity.definition)) {
            errorInfo.errorType = PlayTaskParams.PlayTaskErrorCode.ERROR_SAME_DEFINITION;
            params.put(PlayTaskParams.KEY_ERROR_INFO, errorInfo);
            callback.onFinished(false);
        } else if (TextUtils.isEmpty(routerEntity.url) || TextUtils.isEmpty(routerEntity.url.trim())) {
            if (routerEntity.needPay == 1) {
                errorInfo.errorType = PlayTaskParams.PlayTaskErrorCode.ERROR_EMPTY_URL;
                params.put(PlayTaskParams.KEY_ERROR_INFO, errorInfo);
                callback.onFinished(false);
            } else {
                requestParams.reportObject(PlayTorrentActions.ACTION_BASE_SWITCH_DEFINITION_CHECK_SUCCESS, routerEntity);
                PlayAuthRouterEntity currentRouterInfo = startInfo.mCurrentRouterInfo;

                LogController.logDebug("00", getClass().getName(), StringUtils2.joinWithArrow(
                        "changeDefinition",
                        "onClick",
                        "videoDefinition:" + routerEntity.name
                ));

                // Removes the P2P task for this video at getCurrentDefinition(), called while
                // mCurrentRouterInfo still holds the old entity.
                if (startInfo.mPlayP2pHandler != null) {
                    startInfo.mPlayP2pHandler.removeTaskByVid(
                            startInfo.mVideoId, startInfo.getCurrentDefinition());
                }

                // The HDR path keeps the entity it replaces in mRouterEntityBeforeHDR; the normal
                // path clears that field instead.
                startInfo.mRouterEntityBeforeHDR = startInfo.mCurrentRouterInfo;
                startInfo.mCurrentRouterInfo = routerEntity;

                callback.onFinished(true);
            }
        } else {
            // Non-blank URL: the same report, P2P removal and entity swap as the branch above,
            // whatever needPay is.
            requestParams.reportObject(PlayTorrentActions.ACTION_BASE_SWITCH_DEFINITION_CHECK_SUCCESS, routerEntity);
            PlayAuthRouterEntity currentRouterInfo = startInfo.mCurrentRouterInfo;

            LogController.logDebug("00", getClass().getName(), StringUtils2.joinWithArrow(
                    "changeDefinition",
                    "onClick",
                    "videoDefinition:" + routerEntity.name
            ));

            if (startInfo.mPlayP2pHandler != null) {
                startInfo.mPlayP2pHandler.removeTaskByVid(
                        startInfo.mVideoId, startInfo.getCurrentDefinition());
            }

            startInfo.mRouterEntityBeforeHDR = startInfo.mCurrentRouterInfo;
            startInfo.mCurrentRouterInfo = routerEntity;

            callback.onFinished(true);
        }
    }

    /**
     * Body of switchNormalDefinition, run by the try-catch aspect.
     */
    public static final void applySwitchDefinition(PlaySyncDefinitionTorrent torrent, JoinPoint joinPoint) {
        // Same rules as switchDefinitionNow, read through the torrent passed in because this
        // static body runs inside the aspect.
        PlayAuthRouterEntity currentRouterInfo = torrent.startInfo.mCurrentRouterInfo;
        PlayAuthRouterEntity routerEntity = torrent.routerEntity;
        if (routerEntity == null ||
                (currentRouterInfo != null && currentRouterInfo.definition == routerEntity.definition)) {
            torrent.errorInfo.errorType = PlayTaskParams.PlayTaskErrorCode.ERROR_SAME_DEFINITION;
            torrent.params.put(PlayTaskParams.KEY_ERROR_INFO, torrent.errorInfo);
            torrent.callback.onFinished(false);
        } else {
            String url = routerEntity.url;
            // Proceeds when the URL is non-blank or needPay is anything other than 1; only a blank
            // URL with needPay 1 fails with ERROR_EMPTY_URL.
            if ((url != null && !"".equals(url.trim())) || torrent.routerEntity.needPay != 1) {
                LogController.logDebug("00", torrent.getClass().getName(), StringUtils2.joinWithArrow(
                        "changeDefinition",
                        "onClick",
                        "videoDefinition:" + torrent.routerEntity.name
                ));

                PlayStartInfo startInfo = torrent.startInfo;
                PlayP2pHandler p2pHandler = startInfo.mPlayP2pHandler;
                // Runs before the entity swap below, so getCurrentDefinition() is queried with the
                // old route still set.
                if (p2pHandler != null) {
                    p2pHandler.removeTaskByVid(startInfo.mVideoId, startInfo.getCurrentDefinition());
                }

                torrent.requestParams.reportObject(PlayTorrentActions.ACTION_BASE_SWITCH_DEFINITION_CHECK_SUCCESS, torrent.routerEntity);

                torrent.startInfo.mCurrentRouterInfo = torrent.routerEntity;
                // Leaving normal mode clears any entity saved by the HDR path.
                torrent.startInfo.mRouterEntityBeforeHDR = null;

                // The toast names the new entity through the
                // player_toast_definition_change_success format string.
                if (torrent.showSuccessToast) {
                    ToastUtils.showBottomToast(AppContext.getContext().getString(R.string.player_toast_definition_change_success, torrent.startInfo.mCurrentRouterInfo.name));
                }

                torrent.callback.onFinished(true);
            } else {
                torrent.errorInfo.errorType = PlayTaskParams.PlayTaskErrorCode.ERROR_EMPTY_URL;
                torrent.params.put(PlayTaskParams.KEY_ERROR_INFO, torrent.errorInfo);
                torrent.callback.onFinished(false);
            }
        }
    }

    @WithTryCatchRuntime
    @StepLog(
            bid = "01",
            step = "29",
            isPublic = true,
            isCompleteLog = false
    )
    private void switchNormalDefinition() {
        // Hands applySwitchDefinition to the try-catch aspect through a closure
        try {
            JoinPoint joinPoint = Factory.makeJP(switchNormalDefinitionPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The closure carries {this, joinPoint}, matching the two slots
            // PlaySyncDefinitionInvoker.run reads; the switch result arrives through callback, not
            // a return value.
            Object[] closureArgs = {this, joinPoint};
            aspect.excuteWithTryCatch(new PlaySyncDefinitionInvoker(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, leaves unwrapped through rethrow.
            throw rethrow(thrown);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable be thrown without a throws clause; the
     * method never returns, and the declared RuntimeException only lets callers write throw
     * rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
