/*
 * Decides whether a play request is served from a local download or must go online, writing any
 * error into the shared PlayTaskParams. run reads the request params, start info and error info
 * from the context, then copies local play info for the video, clip and playlist ids into the
 * start info. Without a local path it checks the network, an earlier local failure and the
 * mobile-data prompt. With a local path it either drops the download on a forced refresh to
 * another definition or reports offline success.
 */
package com.rallerel.oversea.lansaza.task;

import android.text.TextUtils;

import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;

import app.crossbow.AbstractTask;
import app.crossbow.TaskFinishListener;
import app.log4.LogController;
import app.util7.NetworkUtils;
import app.webconfig.PlaySettings;
import com.cyvenor.downloader.FreeManager;

public class PlayOnlineTorrent2 extends AbstractTask<PlayTaskParams> {
    public static final String TAG = "PlayOnlineTorrent";

    public PlayRequestParams<?> requestParams;

    public PlayTaskParams params;
    public PlayStartInfo startInfo;
    public PlayTaskParams.TaskErrorInfo errorInfo;
    /**
     * Set when the incoming error info carries server code 10022; a forced refresh then fails
     * instead of going online.
     */
    public boolean offlineFallback;
    public TaskFinishListener callback;

    private void logInfo(String msg) {
        LogController.log_i("00", TAG, msg);
    }

    @Override
    public boolean cancel() {
        return true;
    }

    @Override
    public void run(PlayTaskParams playTaskContext, TaskFinishListener callback) {
        // Missing result info gets a fresh PlayStartInfo; missing error info gets a new one whose
        // errorType starts at 0, ERROR_NONE.
        this.startInfo = playTaskContext.getOrDefault(PlayTaskParams.KEY_RESULT_INFO, new PlayStartInfo());
        this.errorInfo = (PlayTaskParams.TaskErrorInfo) playTaskContext.get(PlayTaskParams.KEY_ERROR_INFO);
        if (errorInfo == null) { errorInfo = new PlayTaskParams.TaskErrorInfo(); }
        this.requestParams = (PlayRequestParams<?>) playTaskContext.get(PlayTaskParams.KEY_PLAY_REQUEST_PARAMS);
        // This fails before callback and params are stored, so those fields stay unset on this
        // path.
        if (requestParams == null || requestParams.service == null) {
            errorInfo.errorType = PlayTaskParams.PlayTaskErrorCode.ERROR_NO_REQUEST_PARAMS;
            playTaskContext.put(PlayTaskParams.KEY_ERROR_INFO, errorInfo);
            callback.onFinished(false);
            return;
        }

        this.callback = callback;
        this.params = playTaskContext;

        PlayerUtil.LocalPlayInfo info = PlayerUtil.getLocalPlayInfo(
                startInfo.mVideoId,
                startInfo.mClipId,
                startInfo.mPlId);
        startInfo.mLocalPath = info == null ? null : info.localPath;
        startInfo.mDownloadInfo = info == null ? null : info.downloadInfo;
        startInfo.mOriginLocalPath = info == null ? null : info.originLocalPath;
        // cx is the local record's server code, or 0 without one; it reaches the error info only
        // on the no-network branch.
        final int cx =  info == null ? 0 : info.serverCode;

        if (info == null || TextUtils.isEmpty(info.localPath)) {
            if (!NetworkUtils.isNetworkAvailable()) {
                // Keeps an error set by an earlier task, such as ERROR_LOCAL_FAILED, instead of
                // overwriting it with ERROR_NETWORK_UNAVAILABLE.
                if (errorInfo.errorType == PlayTaskParams.PlayTaskErrorCode.ERROR_NONE) {
                    errorInfo.errorType = PlayTaskParams.PlayTaskErrorCode.ERROR_NETWORK_UNAVAILABLE;
                }
                errorInfo.serverCode = cx;
                playTaskContext.put(PlayTaskParams.KEY_ERROR_INFO, errorInfo);
                callback.onFinished(false);
            } else if (errorInfo.errorType == PlayTaskParams.PlayTaskErrorCode.ERROR_LOCAL_FAILED) {
                playTaskContext.put(PlayTaskParams.KEY_ERROR_INFO, errorInfo);
                callback.onFinished(false);
            } else if(requestParams.autoPlay
                    && NetworkUtils.isMobileNetwork()
                    && !NetworkUtils.isWifiNetwork()
                    && PlaySettings.isMobilePlayPromptEnabled()
                    && !FreeManager.isFlagS()
            ) {
                errorInfo.errorType = PlayTaskParams.PlayTaskErrorCode.ERROR_NOT_PLAYABLE;
                playTaskContext.put(PlayTaskParams.KEY_ERROR_INFO, errorInfo);
                callback.onFinished(false);
            } else {
                callback.onFinished(true);
            }
        } else {
            // Reads serverCode from the incoming error info, not cx from the local lookup.
            if (errorInfo.serverCode == 10022) { // 仅离线，不允许播放在线
                offlineFallback = true;
            }

            // Example: with no current route localDefinition is -1, so under forceRefresh a
            // download of definition 3 counts as different and is dropped.
            int localDefinition = startInfo.mCurrentRouterInfo == null ? -1 : startInfo.mCurrentRouterInfo.definition;
            if (requestParams.forceRefresh && startInfo.mDownloadInfo.definition != localDefinition) {
                startInfo.mDownloadInfo = null;

                if (offlineFallback) {
                    errorInfo.errorType = PlayTaskParams.PlayTaskErrorCode.ERROR_OFFLINE_REQUIRED;
                    playTaskContext.put(PlayTaskParams.KEY_ERROR_INFO, errorInfo);
                    callback.onFinished(false);
                } else {
                    callback.onFinished(true);
                }
            } else {
                requestParams.reportObject(
                        PlayTorrentActions.ACTION_BASE_PLAY_OFFLINE_SUCCESS,
                        startInfo
                );

                if (requestParams.autoSwitch && (startInfo.mDownloadInfo.adFlag == null || startInfo.mDownloadInfo.adFlag == 0)) {
                    requestParams.reportObject(PlayTorrentActions.ACTION_BASE_REQUEST_AD, startInfo);
                }

                logInfo("点播离线二层，走离线播放");

                // Clears the error key before finishing false, so a reader sees a stop without an
                // error, unlike every other false result here.
                playTaskContext.put(PlayTaskParams.KEY_ERROR_INFO, null);
                callback.onFinished(false);
            }
        }
    }
}
