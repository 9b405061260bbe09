/*
 * Handles the play-URL request, the second step of the chain. A success whose entity has non-empty
 * info makes pendingStream the currentStream and passes the entity to executeThirdStep. A failure
 * reports the error, increments urlFailCount and calls retrySecondStep. onPostExecute adds this
 * request's elapsed time to the view's totalConsume.
 */
package com.cyvenor.ui.channel.immersive.view;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.player.bean.PlayerErrorInfo;
import com.rallerel.player.bean.PlayerUrlEntity;
import com.rallerel.player.utils.stats.ApiConsumeReporter;
import com.rallerel.player.utils.stats.EventStats;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpResponseObject;

class ImmersiveVideoView$17 extends ImgoHttpCallBack<PlayerUrlEntity> {
    final /* synthetic */ ImmersiveVideoView videoView;

    ImmersiveVideoView$17(ImmersiveVideoView view) {
        this.videoView = view;
    }

    @Override
    public void previewCache(PlayerUrlEntity entity) {
    }

    @Override
    @WithTryCatchRuntime
    public void success(PlayerUrlEntity entity) {
        // A null entity or empty info only records an "error-2" event; this branch neither retries
        // nor shows an error view.
        if (entity != null && !TextUtils.isEmpty(entity.info)) {
            PlayerErrorInfo playerErrorInfo = new PlayerErrorInfo();
            if (this.getTraceData() != null) {
                playerErrorInfo.stepDuration = this.getTraceData().getStepDuration(1);
                playerErrorInfo.url = this.getTraceData().getFinalUrl();
            }

            if (this.videoView.reporter != null) {
                this.videoView.reporter.reportUrlSuccess(entity, playerErrorInfo);
            }

            // The pending stream becomes current only once a usable URL has arrived, so a failed
            // request leaves currentStream unchanged.
            this.videoView.currentStream = this.videoView.pendingStream;
            this.videoView.executeThirdStep(entity);
        } else {
            EventStats.report("VOD-Focus", "error-2");
        }
    }

    @Override
    @WithTryCatchRuntime
    public void failed(@Nullable PlayerUrlEntity resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable e) {
        EventStats.report("VOD-Focus", "error-2");
        PlayerErrorInfo errorInfo = new PlayerErrorInfo();
        if (this.getTraceData() != null) {
            errorInfo.stepDuration = this.getTraceData().getStepDuration(1);
            // Unlike the source step, this report takes the request URL from getUrl rather than
            // getFinalUrl, and also the raw response.
            errorInfo.url = this.getTraceData().getUrl();
            errorInfo.response = this.getTraceData().getResponse();
        }

        // With no reporter, reporting is skipped, but the failure count and retry below still run.
        if (this.videoView.reporter != null) {
            if (this.getErrorType() == ErrorType.BUSINESS_ERROR) {
                this.videoView.reporter.reportUrlBusinessError(httpStatus, code, info, resultData, errorInfo);
            } else {
                this.videoView.reporter.reportUrlFailure(httpStatus, code, info, e, errorInfo);
            }
        }

        // Counts URL failures on the view before retrySecondStep is called with zeros and false.
        ++this.videoView.urlFailCount;
        Log.e("[samhale]", "");
        ImmersiveVideoView.logMessage(this.videoView, "");
        this.videoView.retrySecondStep(0, 0, false);
    }

    @Override
    @WithTryCatchRuntime
    public void onPostExecute(HttpResponseObject result, Object extra, Throwable throwable) {
        // The full long duration is added to totalConsume; only the value sent to
        // ApiConsumeReporter is cast to int.
        long consumed = System.currentTimeMillis() - this.videoView.urlRequestTime;
        ApiConsumeReporter.report("Api-focus2-consume", (int)consumed);
        this.videoView.totalConsume += consumed;
        Log.d("[samhale]", "ImmersiveVideoView.executeSecondStep: index=" + this.videoView.index + ", Second=" + consumed);
        super.onPostExecute(result, extra, throwable);
    }
}
