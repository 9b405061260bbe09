/*
 * Receives the response to the request that resolves the playback URL for the source already
 * chosen. On success it selects the default source and stores the entity. It then reports the CDN
 * start, hands the URL info to the player and reports the time elapsed since startTime. On failure
 * it records the failure and reports it with the view's fatal flag, and it hides and ends the
 * preview only when that flag is set.
 */
package com.rallerel.oversea.channel.dynamic.video;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.lansaza.entity.PlayerUrlEntity;
import com.rallerel.oversea.report.ReportEvents;

import app.video.preview.CdnReportHelper;

public class PlayerUrlCallback extends ImgoHttpCallBack<PlayerUrlEntity> {

    public final VideoPreviewView view;
    public final long startTime;

    public PlayerUrlCallback(VideoPreviewView view, long startTime) {
        this.view = view;
        this.startTime = startTime;
    }

    @Override
    public void previewCache(PlayerUrlEntity playerUrlEntity) {
    }

    @Override
    public void success(PlayerUrlEntity mUrlEntity) {
        // The entity needs non-empty info, and a current source must already be set because the
        // start report reads its definition.
        if (mUrlEntity == null || TextUtils.isEmpty(mUrlEntity.info) || VideoPreviewView.getCurrentSource(view) == null) {
            VideoPreviewView.finishPreview(view);
            return;
        }

        VideoPreviewView.setSelectedSource(view, VideoPreviewView.getDefaultSource(view));
        if (VideoPreviewView.getPlayData(view) != null) {
            VideoPreviewView.getPlayData(view).mUrlEntity = mUrlEntity;
        }

        CdnReportHelper.reportStart(getTraceObject().getFinalUrl(), VideoPreviewView.getCurrentSource(view).definition);

        VideoPreviewView.applyPlayerUrl(view, mUrlEntity);

        // For example, a startTime of 2000 and a current time of 2300 report 300 ms under this
        // stage's key.
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 0) {
            ReportEvents.INSTANCE.VodPlayConsumeReport("ChannelAutoPlayer-2-Consume", (int) duration);
        }
    }

    @Override
    public void failed(@Nullable PlayerUrlEntity syncObject, int statusCode, int bizCode, @Nullable String errMessage, @Nullable Throwable throwable) {
        // The super call keeps the base callback's failure handling ahead of the view's own steps.
        super.failed(syncObject, statusCode, bizCode, errMessage, throwable);
        VideoPreviewView.onRequestFailed(view);

        // isFatal is read after onRequestFailed has run, and the same value drives both the report
        // and the hide decision.
        boolean fatal = VideoPreviewView.isFatal(view);
        CdnReportHelper.reportHttpFailure(getTraceObject().getFinalUrl(), VideoPreviewView.getCurrentSource(view) == null ? 0 :
                VideoPreviewView.getCurrentSource(view).definition, statusCode, errMessage, throwable, fatal);

        // A non-fatal failure leaves the preview visible and does nothing more here.
        if (fatal) {
            view.setVisibility(View.GONE);
            VideoPreviewView.finishPreview(view);
        }
    }
}
