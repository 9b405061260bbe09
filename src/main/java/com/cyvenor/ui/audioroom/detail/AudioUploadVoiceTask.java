/*
 * Uploads one local voice file to an OSS bucket in three stages: getStsToken fetches temporary
 * credentials and bucket info from the server, doUpload builds an OSS client and the object key,
 * and singleUpload starts the asynchronous put. Each stage's method only builds a join point and a
 * closure for LibTryCatchRuntimeAspect, and the closure's run calls the static body of that stage
 * with the task as aThis. OSS results and progress come back as messages to InnerHandler, which
 * holds the task weakly and calls UploadListener; finishUpload counts pendingCount down and
 * reports success at zero. Callers start with getStsToken, and cancel has effect only once the put
 * has begun.
 */
package com.cyvenor.ui.audioroom.detail;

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
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.player.bean.PictureStsTokenEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.HttpTask;
import com.cyvenor.ui.ImgoApplication;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.lang.ref.WeakReference;

public class AudioUploadVoiceTask {
    /**
     * Join point static parts, one per wrapped method, filled by the static block near the end of
     * the class and passed to Factory.makeJP on every call.
     */
    private static JoinPoint.StaticPart getStsTokenPoint;
    private static JoinPoint.StaticPart doUploadPoint;
    private static JoinPoint.StaticPart singleUploadPoint;
    private static JoinPoint.StaticPart finishUploadPoint;

    /**
     * Suffix for the object key when the local path has no dot.
     */
    public static final String defaultExtension = ".amr";

    private final static String tag = "AudioUploadVoiceTask";

    private String filePath;
    /**
     * Used only for the token request; requestStsToken returns without notifying anyone if it is
     * null.
     */
    private HttpTask httpTask;
    /**
     * Package-private so InnerHandler and UploadProgressCallback can reach it; may be null.
     */
    UploadListener listener;
    /**
     * Receives finish, progress and failure messages from the OSS callbacks. It is created by the
     * constructor on the calling thread, so that thread must have a Looper and is where the
     * listener is called.
     */
    InnerHandler handler;
    /**
     * Set by putObject; until then cancel has nothing to stop.
     */
    private OSSAsyncTask uploadTask;
    /**
     * Bucket and key of the object, fixed in startOssUpload before the put starts and handed to
     * onSuccess.
     */
    private UploadedFile uploadedFile;
    /**
     * Number of puts still to finish; starts at 1 because one file is sent. Each finish message
     * takes 1 off in onPartUploaded, so 1 becomes 0 and success is reported.
     */
    private int pendingCount;

    /**
     * Builds its own HttpTask from the context for the token request.
     */
    public AudioUploadVoiceTask(@NonNull Context context,
                                @NonNull String filePath,
                                @Nullable UploadListener listener) {
        this.httpTask = new HttpTask(context);
        this.listener = listener;
        this.handler = new InnerHandler(this);
        this.filePath = filePath;
        pendingCount = 1;
    }

    /**
     * Shares an existing HttpTask. filePath may be null here, which startOssUpload reports as
     * onFailure(null).
     */
    public AudioUploadVoiceTask(@NonNull HttpTask httpTask,
                                @Nullable String filePath,
                                @Nullable UploadListener listener) {
        this.httpTask = httpTask;
        this.filePath = filePath;
        this.listener = listener;
        this.handler = new InnerHandler(this);
        pendingCount = 1;
    }

    /**
     * Starts the chain. The arguments go into a StsTokenClosure together with a join point, and
     * its run method is what reaches requestStsToken. Any throwable coming back is passed on
     * unchanged by rethrow.
     */
    @WithTryCatchRuntime
    public void getStsToken(int biz, int num) {
        try {
            JoinPoint joinPoint = Factory.makeJP(getStsTokenPoint, this, this, Conversions.intObject(biz), Conversions.intObject(num));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, Conversions.intObject(biz), Conversions.intObject(num), joinPoint};
            aspect.excuteWithTryCatch(new StsTokenClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Body of getStsToken: asks the server for STS credentials and bucket info for the given biz
     * and num. It continues in doUpload on success or reports errorMsg to the listener on failure.
     */
    static final void requestStsToken(final AudioUploadVoiceTask aThis, int biz, int num, JoinPoint joinPoint) {
        if (aThis.httpTask == null) {
            return;
        }
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("platform", "android");
        params.put("biz", biz);
        params.put("num", num);
        // A cached preview is ignored, so only a fresh result through success starts the upload.
        aThis.httpTask.request("https://upload-api.example/upload/image/getStsToken", params, new ImgoHttpCallBack<PictureStsTokenEntity.Data>() {
            @Override
            public void success(PictureStsTokenEntity.Data result) {
                onTokenReceived(result);
            }

            @Override
            public void previewCache(PictureStsTokenEntity.Data preview) {
                onTokenPreview(preview);
            }

            @Override
            public void failed(@Nullable PictureStsTokenEntity.Data result, int code, int subCode, @Nullable String errorMsg, @Nullable Throwable tr) {
                onTokenFailed(result, code, subCode, errorMsg, tr);
            }

            public void onTokenReceived(PictureStsTokenEntity.Data data) {
                aThis.doUpload(data);
            }

            public void onTokenFailed(@Nullable PictureStsTokenEntity.Data result, int code, int subCode, @Nullable String errorMsg, @Nullable Throwable tr) {
                // Runs the base callback's own failure handling before the listener hears
                // errorMsg.
                super.failed(result, code, subCode, errorMsg, tr);
                if (aThis.listener != null) {
                    aThis.listener.onFailure(errorMsg);
                }
            }

            public void onTokenPreview(PictureStsTokenEntity.Data preview) {

            }
        });
    }

    /**
     * Wrapper like getStsToken; DoUploadClosure carries data on to startOssUpload.
     */
    @WithTryCatchRuntime
    final void doUpload(@Nullable PictureStsTokenEntity.Data data) {
        try {
            JoinPoint joinPoint = Factory.makeJP(doUploadPoint, this, this, data);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, data, joinPoint};
            aspect.excuteWithTryCatch(new DoUploadClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Body of doUpload: builds an OSS client from the temporary credentials and endpoint, derives
     * the object key and starts the put through singleUpload. Null data ends the chain without any
     * listener call.
     */
    static final void startOssUpload(AudioUploadVoiceTask aThis, PictureStsTokenEntity.Data data, JoinPoint joinPoint) {
        if (data == null) {
            return;
        }
        MLog.d("170", tag, "OSS datas: " + data.bucketInfo.keys.toString());

        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                data.stsToken.accessKeyId,
                data.stsToken.accessKeySecret,
                data.stsToken.securityToken);
        OSS oss = new OSSClient(ImgoApplication.getContext(), data.bucketInfo.endpoint, credentialProvider);

        String key;
        String ext;
        String local;

        String localPath = aThis.filePath;
        if (localPath == null) {
            if (aThis.listener != null) {
                aThis.listener.onFailure(null);
            }
            return;
        }
        // The suffix is taken from the last dot in the whole path: "/rec/a1.m4a" gives ".m4a",
        // "/rec/a1" gives ".amr", and "/a.b/rec" gives ".b/rec".
        ext = (localPath.lastIndexOf(".") != -1) ? localPath.substring(localPath.lastIndexOf(".")) : defaultExtension;
        local = localPath;
        // Only the first server key is used; with key "k" and suffix ".m4a" the object key is
        // "k.m4a".
        key = data.bucketInfo.keys.get(0) + ext;
        // Recorded before the put so the success report carries the same bucket and key.
        aThis.uploadedFile = new UploadedFile(data.bucketInfo.bucket, key);

        aThis.singleUpload(oss, data.bucketInfo.bucket, key, local);
    }

    /**
     * Wrapper; SingleUploadClosure passes the four arguments on to putObject.
     */
    @WithTryCatchRuntime
    private void singleUpload(@NonNull OSS oss, String bucket, @NonNull String key, @NonNull String localPath) {
        try {
            JoinPoint joinPoint = Factory.makeJP(singleUploadPoint, this, this, new Object[]{oss, bucket, key, localPath});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, oss, bucket, key, localPath, joinPoint};
            aspect.excuteWithTryCatch(new SingleUploadClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Body of singleUpload: sends the local file as one put request. Progress is wired only when
     * the task's own filePath is non-empty.
     */
    static final void putObject(final AudioUploadVoiceTask aThis, OSS oss, String bucket, String key, String localPath, JoinPoint makeJP) {
        String uploadObject = key;
        String uploadFilePath = localPath;

        PutObjectRequest put = new PutObjectRequest(bucket, uploadObject, uploadFilePath);
        if (!TextUtils.isEmpty(aThis.filePath)) {
            put.setProgressCallback(new UploadProgressCallback(aThis));
        }
        // Kept so cancel() can stop the put. Outcomes only post msgFinishUpload or msgFailUpload, so
        // OSS callbacks never call the listener directly.
        aThis.uploadTask = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(final PutObjectRequest request, PutObjectResult result) {
                onPutSuccess(request, result);
            }

            @Override
            public void onFailure(final PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                onPutFailure(request, clientExcepion, serviceException);
            }

            public void onPutSuccess(final PutObjectRequest request, PutObjectResult result) {
                // InnerHandler turns this into finishUpload, which decrements pendingCount.
                aThis.handler.sendEmptyMessage(InnerHandler.msgFinishUpload);
            }

            public void onPutFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // The service error's message wins over the client error's; with both null the
                // listener gets onFailure(null).
                String errorMsg = serviceException != null ? serviceException.getMessage()
                        : (clientException != null ? clientException.getMessage() : null);
                aThis.handler.obtainMessage(InnerHandler.msgFailUpload, errorMsg).sendToTarget();
                if (clientException != null) {
                    clientException.printStackTrace();
                    MLog.e("170", tag, "OSS onFailure: client: " + clientException.getMessage());
                }
                if (serviceException != null) {
                    serviceException.printStackTrace();
                    MLog.e("170", tag, "OSS onFailure: service: " + serviceException.getMessage());
                }
            }
        });
    }

    /**
     * Moves results onto the handler's thread and holds the task weakly, so a queued message does
     * not keep it alive. Once the task has been collected, its messages are dropped.
     */
    public static class InnerHandler extends Handler {
        /**
         * Message codes read in dispatchMessage. The value 2 of msgProgress is also written as a
         * literal in UploadProgressCallback, so both must change together.
         */
        private static final int msgFinishUpload = 1;
        private static final int msgProgress = 2;
        private static final int msgFailUpload = 3;
        private static JoinPoint.StaticPart handleMessagePoint;

        private WeakReference<AudioUploadVoiceTask> taskRef;

        public InnerHandler(AudioUploadVoiceTask task) {
            this.taskRef = new WeakReference(task);
        }


        /**
         * Wrapper; HandleMessageClosure calls dispatchMessage with this handler and msg.
         */
        @WithTryCatchRuntime
        @Override
        public void handleMessage(@NonNull Message msg) {
            try {
                JoinPoint joinPoint = Factory.makeJP(handleMessagePoint, this, this, msg);
                LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
                Object[] state = {this, msg, joinPoint};
                aspect.excuteWithTryCatch(new HandleMessageClosure(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        /**
         * Body of handleMessage: resolves the task and routes by msg.what. Codes other than the
         * three above are ignored.
         */
        static final void dispatchMessage(AudioUploadVoiceTask.InnerHandler iThis, Message msg, JoinPoint makeJP) {
            if (iThis.taskRef == null) {
                return;
            }
            AudioUploadVoiceTask task = iThis.taskRef.get();
            if (task == null) {
                return;
            }
            switch (msg.what) {
                case msgFinishUpload:
                    task.finishUpload();
                    break;
                case msgProgress:
                    // msg.obj is the boxed percent set in UploadProgressCallback.notifyProgress, 0
                    // to 100.
                    int progress = (int) msg.obj;
                    task.listener.onProgress(progress);
                    break;
                case msgFailUpload:
                    if (task.listener != null) {
                        task.listener.onFailure((String) msg.obj);
                    }
                    break;
            }
        }

        /**
         * Throws the given throwable as it is. The generic cast lets checked exceptions pass
         * without a throws clause, and the RuntimeException return type lets callers write throw
         * rethrow(...).
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        static {
            // Builds the static part for handleMessage once, when the class loads.
            Factory factory = new Factory("AudioUploadVoiceTask.java", InnerHandler.class);
            handleMessagePoint = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "handleMessage", "com.cyvenor.ui.audioroom.detail.AudioUploadVoiceTask$InnerHandler", "android.os.Message", "msg", "", "void"), 85);
        }
    }

    /**
     * Wrapper; FinishUploadClosure calls onPartUploaded.
     */
    @WithTryCatchRuntime
    private void finishUpload() {
        try {
            JoinPoint joinPoint = Factory.makeJP(finishUploadPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.excuteWithTryCatch(new FinishUploadClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onPartUploaded(AudioUploadVoiceTask aThis, JoinPoint makeJP) {
        aThis.pendingCount--;
        // Success is reported only on reaching exactly 0 and only when a listener is set.
        if (aThis.pendingCount == 0 && aThis.listener != null) {
            aThis.listener.onSuccess(aThis.uploadedFile);
        }
    }

    static {
        // Builds the outer class's four static parts once at class load; the wrappers above use
        // them.
        Factory factory = new Factory("AudioUploadVoiceTask.java", AudioUploadVoiceTask.class);
        getStsTokenPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getStsToken", "com.cyvenor.ui.audioroom.detail.AudioUploadVoiceTask", "int:int", "biz:num", "", "void"), 115);
        doUploadPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "doUpload", "com.cyvenor.ui.audioroom.detail.AudioUploadVoiceTask", "com.rallerel.player.bean.PictureStsTokenEntity$Data", "resultData", "", "void"), 151);
        singleUploadPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "singleUpload", "com.cyvenor.ui.audioroom.detail.AudioUploadVoiceTask", "com.alibaba.sdk.android.oss.OSS:java.lang.String:java.lang.String:java.lang.String", "oss:bucket:key:localPath", "", "void"), 183);
        finishUploadPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "finishUpload", "com.cyvenor.ui.audioroom.detail.AudioUploadVoiceTask", "", "", "", "void"), 230);
    }


    /**
     * 取消上传
     */
    public void cancel() {
        // A call during the token request finds uploadTask null and does not stop the upload that
        // follows.
        if (uploadTask != null) {
            uploadTask.cancel();
        }
    }

    /**
     * Same pass-through rethrow as in InnerHandler, used by the outer wrappers.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * 结果回调
     */
    public interface UploadListener {
        void onSuccess(@Nullable UploadedFile files);

        void onFailure(@Nullable String msg);

        /**
         * Percent from 0 to 100, computed in UploadProgressCallback.
         */
        void onProgress(int progress);
    }

    /**
     * 上传的文件
     */
    public static class UploadedFile {
        /**
         * Where the uploaded voice file now lives: the bucket name and the object key.
         */
        public String bucket;
        public String objectKey;

        public UploadedFile(@NonNull String bucket, @NonNull String objectKey) {
            this.bucket = bucket;
            this.objectKey = objectKey;
        }
    }
}
