/*
 * Uploads one local voice file to OSS storage and reports the outcome through UploadListener.
 * getStsToken fetches temporary credentials and bucket info over HTTP, success hands them to
 * doUpload, which builds the OSS client and object key, and singleUpload starts the asynchronous
 * put. The SDK's progress, success and failure callbacks are turned into messages on InnerHandler,
 * so the listener hears about the upload through that handler's Looper. Callers construct the
 * task, then call getStsToken; cancel only has an effect once the put has started.
 */
package com.cyvenor.ui.liveroom.detail;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.player.bean.PictureStsTokenEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.HttpTask;
import com.cyvenor.ui.ImgoApplication;

import java.lang.ref.WeakReference;

/**
 * 语音上传任务
 */
public class UploadVoiceTask {

    private HttpTask httpTask;
    UploadListener listener;
    /**
     * Set only when singleUpload starts the put, so cancel before then finds null and does
     * nothing.
     */
    private OSSAsyncTask uploadTask;
    private String filePath;
    /**
     * Built in doUpload before the put starts and passed to onSuccess once finishUpload sees no
     * uploads left.
     */
    private UploadResult uploadResult;
    InnerHandler handler;

    /**
     * Uploads still to finish before onSuccess fires; both constructors set 1 and only
     * finishUpload decrements it, so the single MSG_FINISH brings it to 0.
     */
    private int pendingCount;

    public static final String AMR_SUFFIX = ".amr";
    private static final String TAG = "UploadVoiceTask";
    private static final int MSG_FINISH = 1;
    private static final int MSG_PROGRESS = 2;
    private static final int MSG_FAIL = 3;

    public interface UploadListener {

        void onSuccess(@Nullable UploadResult result);

        void onProgress(int percent);

        void onFailure(@Nullable String msg);
    }

    public static class InnerHandler extends Handler {
        /**
         * Held weakly so queued messages do not keep the task alive; once it is collected,
         * messages are dropped without reaching the listener.
         */
        private WeakReference<UploadVoiceTask> taskRef;

        public InnerHandler(UploadVoiceTask task) {
            taskRef = new WeakReference<>(task);
        }

        @WithTryCatchRuntime
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (taskRef == null) {
                return;
            }
            UploadVoiceTask task = taskRef.get();
            if (task == null) {
                return;
            }

            switch (msg.what) {
                case MSG_FINISH:
                    task.finishUpload();
                    break;
                case MSG_PROGRESS:
                    // The progress callback posts this message only while listener is non-null,
                    // which is why this case does no null check.
                    task.listener.onProgress((int) msg.obj);
                    break;
                case MSG_FAIL:
                    if (task.listener != null) {
                        task.listener.onFailure((String) msg.obj);
                    }
                    break;
                default:
                    break;
            }
        }
    }


    public static class UploadResult {
        public String bucket;
        public String objectKey;

        public UploadResult(@NonNull String bucket, @NonNull String objectKey) {
            this.bucket = bucket;
            this.objectKey = objectKey;
        }
    }

    public UploadVoiceTask(@NonNull HttpTask httpTask, @Nullable String path, @Nullable UploadListener listener) {
        this.httpTask = httpTask;
        this.filePath = path;
        this.listener = listener;
        this.handler = new InnerHandler(this);
        pendingCount = 1;
    }

    public UploadVoiceTask(@NonNull Context context, @NonNull String path, @Nullable UploadListener listener) {
        this.httpTask = new HttpTask(context);
        this.listener = listener;
        this.handler = new InnerHandler(this);
        this.filePath = path;
        pendingCount = 1;
    }

    /**
     * Sends platform, biz and num unchanged; success chains straight into doUpload and failure
     * passes the HTTP message to onFailure. With no httpTask it returns without any listener
     * callback.
     */
    @WithTryCatchRuntime
    public void getStsToken(int biz, int num) {
        if (httpTask == null) {
            return;
        }
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("platform", "android");
        params.put("biz", biz);
        params.put("num", num);
        httpTask.request("https://upload.media-host.example/upload/image/getStsToken", params, new ImgoHttpCallBack<PictureStsTokenEntity.Data>() {

            @Override
            public void success(PictureStsTokenEntity.Data data) {
                doUpload(data);
            }

            @Override
            public void previewCache(PictureStsTokenEntity.Data entity) {
            }

            @Override
            public void failed(@Nullable PictureStsTokenEntity.Data data, int errorType, int errorCode, @Nullable String message, @Nullable Throwable ex) {
                super.failed(data, errorType, errorCode, message, ex);
                if (listener != null) {
                    listener.onFailure(message);
                }

            }
        });
    }

    @WithTryCatchRuntime
    final void doUpload(@Nullable PictureStsTokenEntity.Data resultData) {
        // A null response ends the flow here without calling the listener, so the caller gets no
        // success or failure callback.
        if (resultData == null) {
            return;
        }
        MLog.d("170", TAG, "OSS datas: " + resultData.bucketInfo.keys.toString());
        if (filePath == null) {
            if (listener != null) {
                listener.onFailure(null);
            }
            return;
        }

        // A new client is built for each upload from the endpoint and STS credentials in this
        // response.
        OSS oss = new OSSClient(ImgoApplication.getContext(), resultData.bucketInfo.endpoint, new OSSStsTokenCredentialProvider(resultData.stsToken.accessKeyId, resultData.stsToken.accessKeySecret, resultData.stsToken.securityToken));

        String suffix;
        // The suffix is taken from the last dot onward, e.g. "rec/a.m4a" gives ".m4a", while a
        // path with no dot, such as "voice", gets ".amr".
        if (filePath.lastIndexOf(".") != -1) {
            suffix = filePath.substring(filePath.lastIndexOf("."));
        } else {
            suffix = AMR_SUFFIX;
        }
        // Only the first key from the response is used; with key "v/123" and suffix ".amr" the
        // object key becomes "v/123.amr".
        String objectKey = resultData.bucketInfo.keys.get(0) + suffix;
        uploadResult = new UploadResult(resultData.bucketInfo.bucket, objectKey);
        singleUpload(oss, resultData.bucketInfo.bucket, objectKey, filePath);

    }

    @WithTryCatchRuntime
    private void singleUpload(@NonNull OSS oss, String bucket, @NonNull String objectKey, @NonNull String localPath) {
        PutObjectRequest userImgRequest = new PutObjectRequest(bucket, objectKey, localPath);
        if (!TextUtils.isEmpty(filePath)) {
            userImgRequest.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @WithTryCatchRuntime
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    if (listener != null) {
                        Message msg = new Message();
                        msg.what = MSG_PROGRESS;
                        // Percent is computed in float and truncated, e.g. 512 of 2048 bytes gives
                        // 0.25 * 100 = 25.
                        msg.obj = (int) (currentSize * 1.0f / totalSize * 100);
                        handler.sendMessage(msg);
                    }
                }
            });
        }
        uploadTask = oss.asyncPutObject(userImgRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Only success posts MSG_FINISH; a failure posts MSG_FAIL, which reaches
                // onFailure.
                handler.sendEmptyMessage(MSG_FINISH);

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // The service exception's message is preferred over the client one; with neither
                // present the listener receives null.
                String errorMsg = serviceException != null ? serviceException.getMessage()
                        : (clientException != null ? clientException.getMessage() : null);
                handler.obtainMessage(MSG_FAIL, errorMsg).sendToTarget();

                if (clientException != null) {
                    clientException.printStackTrace();
                    MLog.e("170", TAG, "OSS onFailure: client: " + clientException.getMessage());
                }
                if (serviceException != null) {
                    // 服务异常
                    serviceException.printStackTrace();
                    MLog.e("170", TAG, "OSS onFailure: service: " + serviceException.getMessage());
                }
            }

        });
    }

    @WithTryCatchRuntime
    private void finishUpload() {
        // Runs on the handler's Looper via MSG_FINISH; with the initial count of 1, one finished
        // put reaches 0 and triggers onSuccess.
        pendingCount--;
        if (pendingCount == 0) {
            if (listener != null) {
                listener.onSuccess(uploadResult);
            }
        }
    }

    /**
     * Stops only the OSS put; an STS token request still in flight is not cancelled and can go on
     * to start an upload.
     */
    public void cancel() {
        if (uploadTask!=null){
            uploadTask.cancel();
        }
    }
}
