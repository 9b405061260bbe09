/*
 * HTTP callbacks for the Fantuan detail presenter that turn finished network results into messages
 * sent back to the presenter. The recommend-list request wraps its result and refresh flag in a
 * holder under what-code 291. The clip request copies its clip, position and autoPlay into a
 * holder under what-code 295. If the presenter is gone when a result arrives, nothing is sent. The
 * recommend request's failure path also logs a warning carrying the trace URL and both status
 * codes.
 */
package com.cyvenor.ui.fantuan.detailplay.presenter;

import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallback;
import com.rallerel.imgo.net.ImgoHttpCallback.Result;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.player.bean.PlayAuthResult;
import com.cyvenor.json.JsonVoid;
import com.cyvenor.mvp.MvpPresenter;
import com.cyvenor.ui.fantuan.entity.FantuanRecommendVideoListEntity;
import com.cyvenor.ui.fantuan.entity.FeedListBean;
import com.cyvenor.ui.videoclips.bean.VideoClipsBaseEntity;

public class FantuanDetailPresenterRequests {

    /**
     * 推荐视频列表请求响应
     */
    public static class RecommendVideoListResponse extends ImgoHttpCallback.ResultHolder<FantuanRecommendVideoListEntity> {
        /**
         * 是否是刷新推荐列表数据
         */
        public boolean refresh;

        /**
         * The result may be null and goes straight to ResultHolder; refresh must be set separately
         * after construction.
         */
        public RecommendVideoListResponse(@Nullable Result<FantuanRecommendVideoListEntity> result) {
            super(result);
        }
    }

    /**
     * 推荐视频列表请求
     */
    public static class RecommendVideoListRequest extends ImgoHttpCallback {

        /**
         * 是否是刷新推荐列表数据
         */
        public boolean refresh;

        /**
         * The caller may be null. refresh is stored so that finish can copy it onto the response.
         */
        public RecommendVideoListRequest(@Nullable FantuanDetailPresenter caller, boolean refresh) {
            super(caller);
            this.refresh = refresh;
        }

        @Override
        public void finish(@NonNull final Result presponse) {
            // When getCaller yields null, the result is dropped and no message is sent.
            final MvpPresenter<FantuanDetailView> caller = (MvpPresenter) getCaller();
            if (caller == null) {
                return;
            }

            PlayAuthResult playAuthResult = new PlayAuthResult();
            playAuthResult.stepDuration = getTraceObject().getStepDuration(1);
            playAuthResult.url = getTraceObject().getFinalUrl();

            // refresh is copied onto the response so that the receiver of message 291 can tell
            // which mode the request was made in.
            FantuanDetailPresenterRequests.RecommendVideoListResponse response = new FantuanDetailPresenterRequests.RecommendVideoListResponse(presponse);
            response.refresh = refresh;
            // What-code 291 identifies the recommend-list result, and the handler must switch on
            // this same number.
            Message msg = caller.obtainMessage(291);
            msg.obj = response;
            caller.sendMessage(msg);
        }

        @Override
        public void failed(@Nullable Object obj, int status, int imgoStatus, @Nullable String description, @Nullable Throwable t) {
            // A non-null obj of another type would throw ClassCastException here, before anything
            // is logged.
            reportFailed((FantuanRecommendVideoListEntity) obj, status, imgoStatus, description, t);
        }

        public void reportFailed(@Nullable FantuanRecommendVideoListEntity obj, int status, int imgoStatus, @Nullable String description, @Nullable Throwable t) {
            // Base failure handling runs first. Then the warning is logged with the description,
            // the trace URL, and the imgo and HTTP statuses as strings.
            super.failed(obj, status, imgoStatus, description, t);
            String url = null;
            // With no trace object, url stays null and is logged as such.
            if (getTraceObject() != null) {
                url = getTraceObject().getUrl();
            }
            BigDataReporter2.getInstance().logWarning(description, url, String.valueOf(imgoStatus), String.valueOf(status));
            PlayAuthResult playAuthResult = new PlayAuthResult();
            if (getTraceObject() != null) {
                playAuthResult.stepDuration = getTraceObject().getStepDuration(1);
                playAuthResult.url = getTraceObject().getUrl();
            }
        }
    }

    /**
     * 视频片段操作请求响应
     */
    public static class VideoClipsResponse extends ImgoHttpCallback.ResultHolder<JsonVoid> {
        /**
         * 操作的视频片段
         */
        public VideoClipsBaseEntity videoClip;
        /**
         * 操作的位置
         */
        public int position;

        /**
         * 是否自动播放视频
         */
        public boolean autoPlay;

        public VideoClipsResponse(@Nullable Result<JsonVoid> result) {
            super(result);
        }
    }

    /**
     * 视频片段操作请求
     */
    public static class VideoClipsRequest extends ImgoHttpCallback<JsonVoid, FantuanDetailPresenter> {
        /**
         * 操作的视频片段
         */
        public VideoClipsBaseEntity videoClip;
        /**
         * 操作的位置
         */
        public final int position;

        /**
         * 是否自动播放视频
         */
        public final boolean autoPlay;

        /**
         * position and autoPlay are final; only videoClip can be replaced after construction.
         */
        public VideoClipsRequest(FantuanDetailPresenter caller, VideoClipsBaseEntity videoClip, int position, boolean autoPlay) {
            super(caller);
            this.videoClip = videoClip;
            this.position = position;
            this.autoPlay = autoPlay;
        }

        @Override
        public void finish(@NonNull Result<JsonVoid> result) {
            // Same rule as the recommend request: with no presenter, the result is dropped.
            FantuanDetailPresenter caller = getCaller();
            if (caller == null) {
                return;
            }
            // What-code 295 marks a clip-operation result. The request's clip, position and
            // autoPlay travel with it, for example position 3 and autoPlay true, so the handler
            // can find the item.
            Message msg = caller.obtainMessage(295);
            VideoClipsResponse videoClipsResponse = new VideoClipsResponse(result);
            videoClipsResponse.videoClip = this.videoClip;
            videoClipsResponse.position = this.position;
            videoClipsResponse.autoPlay = this.autoPlay;
            msg.obj = videoClipsResponse;
            caller.sendMessage(msg);
        }
    }

    /**
     * feed及其在列表中的位置
     */
    public static class FeedListEntry {
        /**
         * Pairs a feed with its list index. Both fields are mutable and stay null and 0 until
         * assigned.
         */
        public FeedListBean feed;
        public int position;
    }
}
