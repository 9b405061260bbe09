/*
 * Receives the response to a play-authorization request for the preview. On success it stores the
 * entity and picks one video source from it. It then reports the CDN result, starts playback and
 * reports how long the request path took since startTime. On failure it still tries to play from
 * any sources the failed response carries, and otherwise hides the preview. It then reports either
 * a business error or a transport exception.
 */
package com.rallerel.oversea.channel.dynamic.video;

import android.view.View;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.report.ReportEvents;

import app.video.preview.CdnReportHelper;

public class PlayAuthCallback extends ImgoHttpCallBack<PlayAuthEntity> {

    public final VideoPreviewView view;
    /**
     * startTime is a wall-clock millisecond stamp from the caller; success subtracts it from
     * System.currentTimeMillis() to get the consume duration.
     */
    public final long startTime;

    public PlayAuthCallback(VideoPreviewView view, long startTime) {
        this.view = view;
        this.startTime = startTime;
    }

    @Override
    public void previewCache(PlayAuthEntity playAuthEntity) {
    }

    @Override
    public void success(PlayAuthEntity mAuthEntity) {
        // A null entity or an empty source list ends the preview without playing.
        if (mAuthEntity == null || mAuthEntity.videoSources == null || mAuthEntity.videoSources.size() == 0) {
            VideoPreviewView.finishPreview(view);
            return;
        }

        // The entity is stored in the play data when that exists, and always as the view's play
        // auth.
        if (VideoPreviewView.getPlayData(view) != null) {
            VideoPreviewView.getPlayData(view).mAuthEntity = mAuthEntity;
        }
        VideoPreviewView.setPlayAuth(view, mAuthEntity);

        VideoPreviewView.setCurrentSource(view, VideoPreviewView.pickSource(view, mAuthEntity.videoSources));
        // pickSource can return null, and the preview then ends without playback.
        if (VideoPreviewView.getCurrentSource(view) == null) {
            VideoPreviewView.finishPreview(view);
            return;
        }

        CdnReportHelper.reportSuccess(getTraceObject().getFinalUrl(), VideoPreviewView.getCurrentSource(view).definition);

        VideoPreviewView.startPlayback(view);

        // For example, a startTime of 1000 and a current time of 1450 report 450 ms; a zero or
        // negative difference is not reported.
        final long duration = System.currentTimeMillis() - startTime;
        if (duration > 0) {
            ReportEvents.INSTANCE.VodPlayConsumeReport("ChannelAutoPlayer-Source-Consume",
                    (int) duration);
        }
    }

    @Override
    public void failed(@Nullable PlayAuthEntity syncObject, int statusCode, int bizCode, @Nullable String errMessage, @Nullable Throwable throwable) {
        // Unlike the success path, a failed response with no sources also hides the view before
        // finishing the preview.
        if (syncObject == null || syncObject.videoSources == null || syncObject.videoSources.size() == 0) {
            view.setVisibility(View.GONE);
            VideoPreviewView.finishPreview(view);
        } else {
            if (VideoPreviewView.getPlayData(view) != null) {
                VideoPreviewView.getPlayData(view).mAuthEntity = syncObject;
            }
            VideoPreviewView.setPlayAuth(view, syncObject);

            // A failed response that still carries sources goes through the same store, pick and
            // start steps as success, but without the success CDN report.
            VideoPreviewView.setCurrentSource(view, VideoPreviewView.pickSource(view, syncObject.videoSources));
            if (VideoPreviewView.getCurrentSource(view) == null) {
                VideoPreviewView.finishPreview(view);
                return;
            }

            VideoPreviewView.startPlayback(view);
        }

        // Reporting is skipped when sources existed but none was picked. Otherwise currentSource
        // may be null, so definition falls back to 0.
        if (getErrorType() == ImgoHttpCallBack.ErrorType.BUSINESS_ERROR) {
            CdnReportHelper.reportPlayError(getTraceObject().getFinalUrl(), VideoPreviewView.getCurrentSource(view) != null ?
                    VideoPreviewView.getCurrentSource(view).definition : 0, bizCode);
        } else {
            // Failures that are not business errors go to the exception report with the HTTP
            // status code and the throwable.
            CdnReportHelper.reportException(statusCode, getTraceObject().getFinalUrl(), true,
                    throwable, 0);
        }

    }
}
