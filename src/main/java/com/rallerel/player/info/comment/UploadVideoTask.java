/*
 * Uploads one video file through VideoUploader after the server issues an upload signature.
 * getSignature posts platform, device uuid and ticket, business type, title and content in the
 * request body; on success uploadVideo builds a VideoUploader, attaches a listener that forwards
 * progress and completion to the callback, and starts uploading fileName with the signature. A
 * failed signature request reaches onFailed with the server's message. cancelUpload has an effect
 * only once the uploader exists, that is, after the signature response.
 */
package com.rallerel.player.info.comment;

import android.content.Context;

import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.player.bean.CommentVideoSignatureEntity;
import com.rallerel.player.info.comment.videoupload.VideoUploader;
import com.rallerel.player.info.comment.videoupload.model.UploadRequest;
import com.rallerel.player.info.comment.videoupload.model.UploadResult;
import com.rallerel.player.info.comment.videoupload.model.VideoUploadListener;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpParams;

/**
 * 上传视频
 * 支持进度回调
 */
public class UploadVideoTask {

    private String fileName;
    VideoUploadCallback callback; // 回调接口
    /**
     * Used only for the signature request; the file itself goes through videoUploader.
     */
    private HttpTask uploader; // 请求上传签名
    private VideoUploader videoUploader;

    public interface VideoUploadCallback {
        void onFailed(String msg);

        void onProgress(int progress);

        void onBytesSent(long bytes);
    }

    public UploadVideoTask(Context context, String fileName, VideoUploadCallback callback) {
        uploader = new HttpTask(context);
        this.fileName = fileName;
        this.callback = callback;
    }

    /**
     * Returns without any callback when no HttpTask exists. All fields are sent in the body rather
     * than the query.
     */
    static final void requestSignature(final UploadVideoTask task, int biz, String title, String content) {
        if (task.uploader == null) {
            return;
        }
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("platform", "android", HttpParams.Type.BODY);
        params.put("uuid", DeviceUtil.getUuid(), HttpParams.Type.BODY);
        params.put("ticket", DeviceUtil.getTicket(), HttpParams.Type.BODY);
        params.put("", biz, HttpParams.Type.BODY);
        params.put("title", title, HttpParams.Type.BODY);
        params.put("content", content, HttpParams.Type.BODY);

        task.uploader.request("https://upload.example/upload/video/getSignature",
                params, new ImgoHttpCallBack<CommentVideoSignatureEntity.Data>() {
                    @Override
                    public void success(CommentVideoSignatureEntity.Data data) {
                        onSignatureReceived(data);
                    }

                    @Override
                    public void previewCache(CommentVideoSignatureEntity.Data data) {

                    }

                    public void onSignatureReceived(CommentVideoSignatureEntity.Data data) {
                        task.uploadVideo(data);
                    }

                    @Override
                    public void failed(@Nullable CommentVideoSignatureEntity.Data data, int errcode, int httpcode, @Nullable String errmsg, @Nullable Throwable throwable) {
                        super.failed(data, errcode, httpcode, errmsg, throwable);
                        // The error message goes straight to the caller; no retry is made.
                        task.callback.onFailed(errmsg);
                    }
                });
    }

    @WithTryCatchRuntime
    public void getSignature(int biz, String title, String content) {
        requestSignature(this, biz, title, content);
    }

    static final void startVideoUpload(final UploadVideoTask task, final CommentVideoSignatureEntity.Data resultData) {
        // A new uploader is built for every signature response, replacing any earlier one held in
        // videoUploader.
        task.videoUploader = new VideoUploader(AppContext.getContext(), "app_android");
        task.videoUploader.setListener(new VideoUploadListener() {
            @Override
            public void onProgress(long currentSize, long totalSize) {
                // Computes a whole percentage in long arithmetic: 512 of 2048 bytes gives 51200 /
                // 2048 = 25.
                task.callback.onBytesSent(currentSize * 100 / totalSize);
            }
            @Override
            public void onComplete(UploadResult uploadResult) { //0表示成功，其它为错误
                if (uploadResult.code == 0) {
                    task.callback.onFailed(resultData.videoId);
                }else {
                    task.callback.onFailed(uploadResult.message);
                }
            }
        });
        UploadRequest uploadRequest = new UploadRequest();
        // The signature from the server authorises this upload; videoPath is the local file given
        // to the constructor.
        uploadRequest.signature = resultData.signature;
        uploadRequest.videoPath = task.fileName;
        task.videoUploader.startUpload(uploadRequest);
    }

    @WithTryCatchRuntime
    final void uploadVideo(CommentVideoSignatureEntity.Data resultData) {
        startVideoUpload(this, resultData);
    }

    static final void cancelVideoUpload(UploadVideoTask task) {
        // Before the signature arrives there is no uploader, so cancelling is a no-op.
        if (task.videoUploader != null) {
            task.videoUploader.cancel();
        }
    }

    @WithTryCatchRuntime
    public void cancelUpload() {
        cancelVideoUpload(this);
    }
}
