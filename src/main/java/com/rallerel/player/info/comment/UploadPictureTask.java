/*
 * Uploads local images to OSS using temporary STS credentials fetched from the server. After
 * construction, getStsToken asks the server for a token and one object key per image, optionally
 * compresses oversized images on a background thread, then starts one asynchronous put per path
 * with a new OSS client. Each put, whether it succeeds or fails, posts MSG_FINISH_UPLOAD to
 * UploadHandler, which decrements pendingCount on the handler's thread and calls finished with the
 * recorded bucket/key list when it reaches zero. Progress is a percentage for a single image and
 * the remaining count for several; cancelUpload cancels the put held in uploadTask.
 */
package com.rallerel.player.info.comment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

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
import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.ImageFileUtils;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.rallerel.player.bean.PictureStsTokenEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.HttpTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传图片
 * 支持多张上传
 * 支持进度回调
 */
public class UploadPictureTask {
    /**
     * The first constructor replaces this list with the caller's own list, so compression edits
     * that list in place; the second constructor fills this initial list.
     */
    List<String> imagePaths = new ArrayList<>(); // 文件本地路径列表
    private HttpTask httpClient;
    PictureUploadCallback listener; // 回调接口
    /**
     * Decremented once per finished put on the handler's thread; reaching zero triggers finished.
     */
    private int pendingCount; // 等待上传的图片数量
    private List<UploadedObject> uploadedObjects; // 上传后的文件信息列表
    /**
     * Created with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that constructs the task, and every callback is delivered there.
     */
    UploadHandler handler; // 上传图片进度回调消息

    /**
     * Overwritten by each put, so it holds only the most recently started upload.
     */
    private OSSAsyncTask uploadTask; // 上传任务，一般只用来做取消

    private static final int MSG_FINISH_UPLOAD = 1;
    private static final int MSG_PROGRESS = 2;

    private static final String TAG = "UploadPictureTask";

    public UploadPictureTask(HttpTask httpClient, List<String> imagePaths, PictureUploadCallback callback) {
        this.httpClient = httpClient;
        this.imagePaths = imagePaths;

        // The count comes from the list size at construction time.
        this.pendingCount = imagePaths.size();
        this.listener = callback;

        this.uploadedObjects = new ArrayList<>();
        this.handler = new UploadHandler(this);
    }

    public UploadPictureTask(Context context, List<String> imagePaths, PictureUploadCallback callback) {
        httpClient = new HttpTask(context);

        this.listener = callback;

        this.uploadedObjects = new ArrayList<>();
        this.handler = new UploadHandler(this);

        //过滤"plus"，即添加图片按钮
        for (String item : imagePaths) {
            // Drops empty entries and the "plus" placeholder before counting, so pendingCount
            // covers real files only.
            if (!TextUtils.isEmpty(item) && !item.equals("plus")) {
                this.imagePaths.add(item);
            }
        }
        this.pendingCount = this.imagePaths.size();
    }

    // 已上传文件的 bucket 与 key
    public static class UploadedObject {
        public String bucket;
        public String key;

        UploadedObject(String bucket, String key) {
            this.bucket = bucket;
            this.key = key;
        }
    }

    public interface PictureUploadCallback {
        void finished(List<UploadedObject> objects);

        void unFinished(String msg);

        void onProgress(int progress);
    }

    /**
     * Sends platform, requestType and count; success goes to processUploadToken, failure goes to
     * unFinished and the error reporter. Returns without any callback when there is no httpClient.
     */
    static final void requestStsToken(final UploadPictureTask task, int requestType, int count) {
        if (task.httpClient == null) {
            return;
        }
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("platform", "android");
        params.put("", requestType);
        params.put("num", count);
        task.httpClient.request("https://upload.example/upload/image/getStsToken",
                params, new ImgoHttpCallBack<PictureStsTokenEntity.Data>() {
                    @Override
                    public void success(PictureStsTokenEntity.Data data) {
                        processUploadToken(data);
                    }

                    @Override
                    public void previewCache(PictureStsTokenEntity.Data data) {
                    }

                    public void processUploadToken(final PictureStsTokenEntity.Data data) {
                        // Scanning first keeps the background executor out of the common case
                        // where no image needs compressing.
                        boolean haveCompress = false;
                        for (String path : task.imagePaths) {
                            if (ImageFileUtils.needCompress(path)) {
                                haveCompress = true;
                                break;
                            }
                        }

                        if (haveCompress) {
                            // Compression runs off the calling thread; the upload is then posted
                            // back to the handler's thread.
                            ThreadManager.getCommonExecutorService().execute(new Runnable() {
                                @Override
                                public void run() {
                                    String outPath = null;
                                    for (int i = 0; i < task.imagePaths.size(); i++) {
                                        String path = task.imagePaths.get(i);
                                        if (ImageFileUtils.needCompress(path)) {
                                            try {
                                                outPath = ImageFileUtils.compress(path);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                outPath = null;
                                            }

                                            // 替换为压缩后的路径，并从头重新检查
                                            task.imagePaths.remove(i);
                                            // Set to -1 so the loop increment brings it to 0 and
                                            // the scan restarts. Compressed paths are appended at
                                            // the end, so the order changes: [big a, b] becomes
                                            // [b, a'], and key i pairs with the new order.
                                            i = -1;
                                            if (outPath != null) {
                                                task.imagePaths.add(outPath);
                                            }
                                        }
                                    }
                                    // Posting keeps uploadPic on the same thread as the
                                    // non-compressing branch.
                                    task.handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            task.uploadPic(data);
                                        }
                                    });
                                }
                            });
                        } else {
                            task.uploadPic(data);
                        }
                    }

                    @Override
                    public void failed(@Nullable PictureStsTokenEntity.Data data, int errcode, int httpcode, @Nullable String errmsg, @Nullable Throwable throwable) {
                        super.failed(data, errcode, httpcode, errmsg, throwable);
                        // The listener hears the error message first; the request URL and both
                        // codes then go to the error reporter.
                        task.listener.unFinished(errmsg);
                        String imgUrl = null;
                        if (getRequestInfo() != null) {
                            imgUrl = getRequestInfo().getUrl();
                        }
                        BigDataErrorReporter.getInstance().reportError(errmsg, imgUrl, String.valueOf(httpcode), String.valueOf(errcode));
                    }
                });
    }

    /**
     * count should equal the number of images, because uploadToOss reads keys.get(i) for every
     * path.
     */
    @WithTryCatchRuntime
    public void getStsToken(final int requestType, int count) {
        requestStsToken(this, requestType, count);
    }

    static final void uploadToOss(UploadPictureTask task, PictureStsTokenEntity.Data resultData) {
        MLog.d("160", TAG, "OSS images: " + resultData.bucketInfo.keys.toString());
        OSSStsTokenCredentialProvider credentialProvider =
                new OSSStsTokenCredentialProvider(resultData.stsToken.accessKeyId,
                        resultData.stsToken.accessKeySecret, resultData.stsToken.securityToken);
        // One client is built per token response and shared by all puts of this batch.
        OSS oss = new OSSClient(AppContext.getContext(),
                resultData.bucketInfo.endpoint, credentialProvider);

        for (int i = 0; i < task.imagePaths.size(); i++) {
            String localPath = task.imagePaths.get(i);
            String extName = "";
            if (localPath.lastIndexOf(".") != -1) {
                extName = localPath.substring(localPath.lastIndexOf("."));
            }

            // For path "/sdcard/a.jpg" and key "k1", extName is ".jpg" and the object key is
            // "k1.jpg"; a path without a dot gets the bare key.
            String imageKey = resultData.bucketInfo.keys.get(i) + extName;
            // 保存上传文件信息
            task.uploadedObjects.add(new UploadedObject(resultData.bucketInfo.bucket, imageKey));

            task.sinPicRequest(oss, resultData.bucketInfo.bucket, imageKey, localPath);
        }
    }

    @WithTryCatchRuntime
    final void uploadPic(PictureStsTokenEntity.Data resultData) {
        uploadToOss(this, resultData);
    }

    static final void putObject(final UploadPictureTask task, OSS oss, String bucket, String imageKey, String localPath) {

        // 构造上传请求。
        PutObjectRequest put = new PutObjectRequest(bucket, imageKey, localPath);

        // 只有单张图片时回调上传进度
        if (task.imagePaths != null && task.imagePaths.size() == 1) {
            // With several images no per-byte progress is sent; onPictureDone reports the
            // remaining count instead.
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    if (task.listener != null) {
                        Message msg = new Message();
                        msg.what = MSG_PROGRESS;
                        // currentSize 250 of totalSize 1000 gives 0.25 * 100 = 25; the float
                        // division avoids integer truncation to 0.
                        msg.obj = (int) ((float) currentSize / totalSize * 100);
                        task.handler.sendMessage(msg);
                    }
                }
            });
        }

        task.uploadTask = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Runs on an SDK thread, so the count change is handed to the handler rather than
                // done here.
                task.handler.sendEmptyMessage(MSG_FINISH_UPLOAD);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Failure also counts as done, so pendingCount still reaches zero and finished is
                // called.
                task.handler.sendEmptyMessage(MSG_FINISH_UPLOAD);
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                    MLog.e("160", TAG, "OSS onFailure: client: " + clientExcepion.getMessage());
                }
                if (serviceException != null) {
                    serviceException.printStackTrace();
                    MLog.e("160", TAG, "OSS onFailure: service: " + serviceException.getMessage());
                }
            }
        });
    }

    @WithTryCatchRuntime
    private void sinPicRequest(OSS oss, String bucket, String imageKey, String localPath) {
        putObject(this, oss, bucket, imageKey, localPath);
    }

    // 每结束一张图片（成功或失败），就处理
    static final void onPictureDone(UploadPictureTask task) {
        // With 3 images onProgress receives 2, 1, 0 and finished follows the last; with one image
        // only finished is called here.
        task.pendingCount--;
        if (task.imagePaths != null && task.imagePaths.size() > 1) {
            task.listener.onProgress(task.pendingCount);
        }
        if (task.pendingCount == 0) {
            task.listener.finished(task.uploadedObjects);
        }
    }

    @WithTryCatchRuntime
    private void finishUpload() {
        onPictureDone(this);
    }

    // 取消上传
    static final void cancelPending(UploadPictureTask task) {
        // Does nothing before the first put has started.
        if (task.uploadTask != null) {
            task.uploadTask.cancel();
        }
    }

    @WithTryCatchRuntime
    public void cancelUpload() {
        cancelPending(this);
    }

    /**
     * Holds the task through a WeakReference so queued messages do not keep it alive; messages
     * arriving after the task is collected are dropped.
     */
    public static class UploadHandler extends Handler {
        private WeakReference<UploadPictureTask> taskRef;

        public UploadHandler(UploadPictureTask task) {
            taskRef = new WeakReference<>(task);
        }

        @Override
        public void handleMessage(Message msg) {
            if (taskRef == null) {
                return;
            }
            UploadPictureTask task = taskRef.get();
            if (task == null) {
                return;
            }
            switch (msg.what) {
                case MSG_FINISH_UPLOAD:
                    task.finishUpload();
                    break;
                case MSG_PROGRESS:
                    // Unboxes the Integer percentage set in putObject.
                    int progress = (int) msg.obj;
                    task.listener.onProgress(progress);
                    break;
            }
        }
    }
}
