/*
 * Handles the response to the on-demand source request and feeds results back into the owning
 * PlayerSourceTask and its shared PlayerData. onPreExecute stamps startTime, and success, failed
 * and onPostExecute all subtract it from the current time to get the request cost. A success stops
 * early when the free-auth path takes over, when in retry mode, or when the play checker forbids
 * playback; otherwise the entity goes to sourceSuccess and the controls. A failure splits into
 * business errors, which report and update cast shadow state, and other errors, which move through
 * sourceHosts and request again until the last host.
 */
package com.rallerel.player.player.task;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.mpdt.error.ErrorReporter;
import com.rallerel.player.bean.PlayerErrorInfo;
import com.rallerel.player.bean.PlayerSourceEntity;
import com.rallerel.player.control.view.DropToast;
import com.rallerel.player.player.PlayerData;
import com.rallerel.player.touping.cast.CastManager;
import com.rallerel.player.utils.api.ApiLogger;
import com.rallerel.player.utils.PlayReporter;
import com.cyvenor.task.http.HttpResponseObject;

import java.util.List;

class PlayerSourceTask$1 extends ImgoHttpCallBack<PlayerSourceEntity> {
    final PlayerSourceTask sourceTask;

    /**
     * Passed through unchanged to every reporting call made on the owning task.
     */
    final boolean reportFlag;
    /**
     * When true, a successful response only requests the free view and never starts playback.
     */
    final boolean retryFlag;

    /**
     * Set in onPreExecute, so cost values are only meaningful once that callback has run.
     */
    long startTime;

    PlayerSourceTask$1(PlayerSourceTask task, boolean reportFlag, boolean retryFlag) {
        this.sourceTask = task;
        this.reportFlag = reportFlag;
        this.retryFlag = retryFlag;
    }

    @Override
    public void previewCache(PlayerSourceEntity sourceEntity) {
    }

    @Override
    public void onPreExecute() {
        startTime = System.currentTimeMillis();
        // The same timestamp goes to the revision task so both measure from one start point.
        sourceTask.startOperatorRevisionTask(startTime, reportFlag);
    }

    @Override
    public void success(PlayerSourceEntity sourceEntity) {
        sourceTask.dotReport("点播一层success");
        // When the free-auth path handles the entity it returns true, and nothing below runs,
        // including setting sourceReady.
        if (sourceTask.getSourceFreeAuth(sourceEntity)) {
            return;
        }
        DropToast.loadAvatars(sourceEntity);
        // Elapsed milliseconds cast to int, which holds for requests shorter than about 24 days.
        int cost = (int) (System.currentTimeMillis() - startTime);
        ApiLogger.log("Api-vodSource", "complete");
        sourceTask.checkSessionAvailable(sourceEntity);
        PlayerErrorInfo errorInfo = new PlayerErrorInfo();
        // Trace timing and final URL travel with the entity into sourceSuccess.
        errorInfo.stepDuration = getTraceObject().getStepDuration(1);
        errorInfo.finalUrl = getTraceObject().getFinalUrl();

        sourceTask.updateAuthData(sourceEntity);

        // 更新星厅积分数据
        sourceTask.getStarPointData();
        sourceTask.reportPlayCost(cost, reportFlag);
        // Set before the retry and play-checker exits, so the source counts as ready even when
        // playback is not started here.
        sourceTask.playerData.sourceReady = true;
        if (retryFlag) {
            sourceTask.requestFreeView();
            return;
        }
        // A missing play checker counts as allowed.
        boolean isDropScreenVip = sourceTask.playerData.playChecker == null ? false : sourceTask.playerData.playChecker.forbiddenPlay();
        if (isDropScreenVip) {
            return;
        }
        sourceTask.sourceSuccess(sourceEntity, errorInfo);
        sourceTask.playerLayer.playerControls.updateSource(sourceEntity);
    }

    @Override
    public void failed(PlayerSourceEntity sourceEntity, int httpStatus, int code, @Nullable String info, @Nullable Throwable throwable) {
        sourceTask.dotReport("点播一层鉴权failed: httpStatus = " + httpStatus + ", code = " + code + ", info = " + info);
        int cost = (int) (System.currentTimeMillis() - startTime);
       // Session check runs before the error split, so both failure branches get it.
       sourceTask. checkSessionAvailable(sourceEntity);
        PlayerErrorInfo errorInfo = new PlayerErrorInfo();
        errorInfo.stepDuration = getTraceObject().getStepDuration(1);
        errorInfo.finalUrl = getTraceObject().getFinalUrl();
        if (ErrorType.BUSINESS_ERROR == getError()) {
            sourceTask.updateAuthData(sourceEntity);
            sourceTask.reportPlaySourceFailed(sourceEntity, cost, reportFlag);
            ApiLogger.log("Api-vodSource", "complete");
            sourceTask.playerData.errorReport.httpStatus(httpStatus)
                    .info(info)
                    .sourceEntity(sourceEntity)
                    .send(sourceTask.playerData.videoId);
            if (sourceTask.playerData.adController != null) {
                sourceTask.playerData.adController.onSourceFailed(sourceEntity);
            }
            sourceTask.sourceError(code, info, errorInfo, retryFlag, reportFlag);
            sourceTask.getStarPointData();
            sourceTask.reportIdentification(reportFlag);
            ErrorReporter.report("点播一层getSource业务异常code:" + code + " info:" + info, "310001", ErrorReporter.getCommonParams());
            // Cast shadow sources are cleared with null when there is no entity or its list is
            // empty.
            if (sourceEntity == null || ListUtil.isEmpty(sourceEntity.shadowSources)) {
                CastManager.getInstance().setShadowSources((List) null);
            } else {
                CastManager.getInstance().setShadowSources(sourceEntity.shadowSources);
            }
            // The shadow is stored even when null, but the unsupported flag only changes when a
            // shadow exists.
            if (sourceEntity != null) {
                CastManager.getInstance().setShadow(sourceEntity.shadow);
                if (sourceEntity.shadow != null) {
                    // Flag 1 marks casting unsupported and shows the shadow tips; any other flag
                    // value clears the mark and resets the cast view.
                    if (sourceEntity.shadow.flag == 1) {
                        CastManager.getInstance().setUnsupported(true);
                        if (sourceTask.playerLayer.touPingView != null) {
                            sourceTask.playerLayer.touPingView.setDlnaTips(sourceEntity.shadow.tips);
                        }
                    } else {
                        CastManager.getInstance().setUnsupported(false);
                        if (sourceTask.playerLayer != null) {
                            sourceTask.playerLayer.resetTouPingView();
                        }
                    }
                }
            }
        } else {
            sourceTask.reportPlaySourceFailed(sourceEntity, cost, reportFlag);
            // Retry rule example: with 3 hosts, index 0 and 1 retry and advance the index; index 2
            // is at least 3 - 1, so it is marked the last retry and no new request is made.
            if (sourceTask.playerData.sourceRetryIndex >= sourceTask.playerData.sourceHosts.length - 1) {
                sourceTask.playerData.lastSourceRetry = true;
                sourceTask.sourceFail(httpStatus, code, info, throwable, errorInfo, reportFlag);
            } else {
               //重试
                sourceTask.playerData.lastSourceRetry = false;
                // The failure is reported for the current host before the index moves on and the
                // source is requested again.
                sourceTask.sourceFail(httpStatus, code, info, throwable, errorInfo, reportFlag);
                sourceTask.playerData.sourceRetryIndex++;
                // A null entity passes false for the screen-mode argument.
                sourceTask.reRequestSource(sourceEntity != null && sourceEntity.screenMode == 1, reportFlag);
                sourceTask.getSource();
            }

            // Runs for both the final-host and retry cases of a non-business error.
            sourceTask.reportPlayRequestFailed(sourceEntity, reportFlag);
        }
    }

    @Override
    public void onPostExecute(HttpResponseObject responseObject, Object result, Throwable throwable) {
        super.onPostExecute(responseObject, result, throwable);
        if (sourceTask.playerLayer.playerView.isActive()) {
            // Elapsed time is reported only while the player view is active.
            PlayReporter.report(sourceTask.playerData.videoId, "", "", PlayerData.reportCategory, 1, System.currentTimeMillis() - startTime, PlayerData.reportTag);
        }
    }
}
