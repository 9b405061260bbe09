/*
 * Handles the response to the source request for an ImmersiveVideoView, the first step of a chain
 * of requests. When the result has a non-empty videoSources list, it stores the entity on the
 * view, converts it and starts executeSecondStep. An empty result, or a failure that is not a
 * business error, shows the error view and calls the listener's onError. A business error whose
 * result still carries sources goes on to the second step as trial play. onPostExecute seeds the
 * view's totalConsume with this request's elapsed time and clears isRequestingSource.
 */
package com.cyvenor.ui.channel.immersive.view;

import android.util.Log;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.player.bean.PlayerErrorInfo;
import com.rallerel.player.bean.PlayerSourceEntity;
import com.rallerel.player.utils.SourceConverter;
import com.rallerel.player.utils.stats.ApiConsumeReporter;
import com.rallerel.player.utils.stats.EventStats;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpResponseObject;

class ImmersiveVideoView$16 extends ImgoHttpCallBack<PlayerSourceEntity> {
    /**
     * The view whose fields (sourceEntity, convertedSource, listener, reporter, timing counters
     * and flags) these callbacks read and write.
     */
    final /* synthetic */ ImmersiveVideoView videoView;

    ImmersiveVideoView$16(ImmersiveVideoView view) {
        this.videoView = view;
    }

    @Override
    @WithTryCatchRuntime
    public void previewCache(PlayerSourceEntity resultData) {
    }

    @Override
    @WithTryCatchRuntime
    public void success(PlayerSourceEntity resultData) {
        // Step duration and final URL are copied only when trace data exists; otherwise the report
        // gets an info object with its default values.
        PlayerErrorInfo playerErrorInfo = new PlayerErrorInfo();
        if (this.getTraceData() != null) {
            playerErrorInfo.stepDuration = this.getTraceData().getStepDuration(1);
            playerErrorInfo.url = this.getTraceData().getFinalUrl();
        }

        // The reporter gets the entity before the emptiness check, so a success report is sent
        // even for a result with no sources.
        if (this.videoView.reporter != null) {
            this.videoView.reporter.setSourceEntity(resultData);
            this.videoView.reporter.reportSourceSuccess(resultData, playerErrorInfo);
        }

        // A null entity, a null list or a zero-size list all fall to the error branch.
        // sourceEntity is assigned only inside this branch, so on the error path the view keeps
        // its earlier value.
        if (resultData != null && resultData.videoSources != null && resultData.videoSources.size() != 0) {
            this.videoView.sourceEntity = resultData;
            EventStats.report("VOD-Focus", "complete");
            this.videoView.convertedSource = SourceConverter.convert(this.videoView.sourceEntity);
            // convertedSource is set first because executeSecondStep runs next with the view's
            // state.
            this.videoView.executeSecondStep();
            if (this.videoView.listener != null) {
                this.videoView.listener.onGetSource(this.videoView.sourceEntity, this.videoView.index, this.videoView.isTrialPlay);
            }

            ImmersiveVideoView.sendPvReport(this.videoView, this.videoView.sourceEntity);
        } else {
            // Passes false as the first argument, while both business-error branches below pass
            // true.
            this.videoView.showErrorView(false, (String)null, false);
            if (this.videoView.listener != null) {
                this.videoView.listener.onError();
            }

            EventStats.report("VOD-Focus", "error");
        }
    }

    @Override
    @WithTryCatchRuntime
    public void failed(@Nullable PlayerSourceEntity resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable e) {
        EventStats.report("VOD-Focus", "error");
        PlayerErrorInfo errorInfo = new PlayerErrorInfo();
        if (this.getTraceData() != null) {
            errorInfo.stepDuration = this.getTraceData().getStepDuration(1);
            errorInfo.url = this.getTraceData().getFinalUrl();
        }

        // A business error still comes with a parsed result, which may hold playable sources.
        if (this.getErrorType() == ErrorType.BUSINESS_ERROR) {
            // Here sourceEntity is overwritten even when resultData is null, unlike in success,
            // which assigns only when sources exist.
            this.videoView.sourceEntity = resultData;
            if (this.videoView.reporter != null) {
                this.videoView.reporter.setSourceEntity(resultData);
                this.videoView.reporter.reportSourceBusinessError(httpStatus, code, info, resultData, errorInfo);
            }

            if (resultData != null && resultData.videoSources != null && resultData.videoSources.size() > 0) {
                Log.d("[samhale]", "ImmersiveVideoView.executeFirstStep.failed: 进入试看流程");
                this.videoView.convertedSource = SourceConverter.convert(this.videoView.sourceEntity);
                this.videoView.executeSecondStep();
                // isTrialPlay is set only after executeSecondStep has started, so the listener is
                // given true directly rather than the field.
                this.videoView.isTrialPlay = true;
                if (this.videoView.listener != null) {
                    this.videoView.listener.onGetSource(this.videoView.sourceEntity, this.videoView.index, true);
                }

            } else {
                // Code 10022 shows the error view with no message; any other code passes the
                // server's info text to showErrorView.
                if (code == 10022) {
                    Log.d("[samhale]", "ImmersiveVideoView.executeFirstStep.failed: 不存在试看流，进点播页");
                    this.videoView.showErrorView(true, (String)null, false);
                    if (this.videoView.listener != null) {
                        this.videoView.listener.onError();
                    }
                } else {
                    Log.d("[samhale]", "ImmersiveVideoView.executeFirstStep.failed:  不存在试看流，" + info);
                    this.videoView.showErrorView(true, info, false);
                    if (this.videoView.listener != null) {
                        this.videoView.listener.onError();
                    }
                }
            }
        } else {
            // Non-business failures show the error view and notify the listener first, then report
            // with the throwable through reportSourceFailure.
            Log.d("[samhale]", "ImmersiveVideoView.executeFirstStep.failed: httpStatus: " + httpStatus + ", code: " + code + ", info: " + info);
            this.videoView.showErrorView(false, (String)null, false);
            if (this.videoView.listener != null) {
                this.videoView.listener.onError();
            }

            if (this.videoView.reporter != null) {
                this.videoView.reporter.reportSourceFailure(httpStatus, code, info, e, errorInfo);
            }
        }

    }

    @Override
    @WithTryCatchRuntime
    public void onPostExecute(HttpResponseObject result, Object extra, Throwable throwable) {
        // Elapsed milliseconds since the view's sourceRequestTime, narrowed to int for reporting.
        int consumed = (int)(System.currentTimeMillis() - this.videoView.sourceRequestTime);
        ApiConsumeReporter.report("Api-focusSource-consume", consumed);
        this.videoView.totalConsume = System.currentTimeMillis() % 500L;
        Log.d("[samhale]", "ImmersiveVideoView.executeFirstStep: index=" + this.videoView.index + ", Zeroth=" + this.videoView.totalConsume);
        // totalConsume builds up across the chain: the URL callback and the player info listener
        // add the second and third durations.
        this.videoView.totalConsume += (long)consumed;
        Log.d("[samhale]", "ImmersiveVideoView.executeFirstStep: index=" + this.videoView.index + ", First=" + consumed);
        super.onPostExecute(result, extra, throwable);
        // isRequestingSource is cleared last, after the base class's onPostExecute, so it stays
        // set while the response is being handled.
        this.videoView.isRequestingSource = false;
    }
}
