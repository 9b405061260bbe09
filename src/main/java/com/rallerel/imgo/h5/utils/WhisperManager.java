/*
 * Runs encrypted-style HTTP requests asked for by H5 pages and reports each outcome to a
 * WhisperListener. whisper builds a join point and hands a WhisperManagerTask holding this, the
 * JSON and the listener to LibTryCatchRuntimeAspect.excuteWithTryCatch. doWhisper takes those same
 * four values and does the request. It parses the JSON into JsParameterEncryption, requires a
 * non-empty URL allowed by WebViewDomainWhitelist, and copies the caller's params. It then adds a
 * timestamp and a SignUtils2 sign and sends the request through an HttpTask. The Activity is held
 * softly, so once it is cleared or collected, no task can be created and the listener gets a
 * failure.
 */
package com.rallerel.imgo.h5.utils;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.base.RootActivity;
import com.rallerel.imgo.h5.callback.param.JsParameterEncryption;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.ThreadManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import json.JsonUtils;
import jsbridge.WebViewDomainWhitelist;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.LoadingDialog;
import com.cyvenor.task.TaskExecutor;
import com.cyvenor.task.http.HttpParams;

import java.lang.ref.SoftReference;
import java.util.Map;

/**
 * 承接H5支持加密的请求
 */
public class WhisperManager {

    /**
     * Sent to onFailure when a request fails with a status other than 200.
     */
    public static final int ERROR_HTTP_FAILED       = -1;
    /**
     * Sent to onFailure when no request can be made: the input is unusable, or no HttpTask could
     * be created.
     */
    public static final int ERROR_REQUEST_FAILED    = -2;

    /**
     * Soft reference: the Activity can be collected or cleared by clearActivity, after which
     * createTask returns null.
     */
    private SoftReference<Activity> activityRef;

    public interface WhisperListener {
        void onSuccess(String data);
        void onFailure(int errCode, String msg);
    }

    public WhisperManager(Activity activity) {
        super();
        activityRef = new SoftReference<>(activity);
    }

    /**
     * 异步网络请求，获取数据
     * @param json {@link com.rallerel.imgo.h5.callback.param.JsParameterEncryption}
     */
    @WithTryCatchRuntime
    public void whisper(String json, WhisperListener listener) {
        try {
            // Uses joinPointStaticPart, which the static block fills when the class loads, before
            // any instance exists.
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(joinPointStaticPart, this, this, json, listener);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new WhisperManagerTask(new Object[]{this, json, listener, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever escapes the aspect call as it is, checked exceptions included,
            // without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 清理Activity的引用，防止内存泄露
     */
    public void clearActivity() {
        if(activityRef != null) {
            activityRef.clear();
        }
    }

    /**
     * A RootActivity supplies its own HttpTask. Any other live Activity gets a new task on the
     * network executor, with a loading dialog that can be cancelled by back but not by a touch
     * outside. A missing Activity gives null.
     */
    private HttpTask createTask() {
        HttpTask task = null;
        if (activityRef.get() instanceof RootActivity) {
            task = ((RootActivity)activityRef.get()).getHttpTask();
        } else if(activityRef.get() != null) {
            Activity activity = activityRef.get();
            LoadingDialog loading = new LoadingDialog(activity);
            loading.setCancelable(true);
            loading.setCanceledOnTouchOutside(false);
            task = new HttpTask(activity, new TaskExecutor(ThreadManager.getNetWorkExecutorService(), false), loading);
        }
        return task;
    }

    /**
     * A null listener is skipped, so callers may pass none.
     */
    final  void notifySuccess(WhisperListener listener, String data) {
        if (listener != null) {
            listener.onSuccess(data);
        }
    }

    /**
     * A null listener is skipped, as in notifySuccess.
     */
    final  void notifyFailure(WhisperListener listener, int errCode, String msg) {
        if (listener != null) {
            listener.onFailure(errCode, msg);
        }
    }

    // Lets checked throwables from the advice pass through unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged;
        // the RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * Stays null until initJoinPointStaticPart runs from the static block at class load.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart joinPointStaticPart = null;
    private static void initJoinPointStaticPart() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("WhisperManager.java", WhisperManager.class);
        // Describes the public void whisper(String, WhisperListener) execution, with parameter
        // names json and whisperListener.
        org.aspectj.lang.JoinPoint.StaticPart staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "whisper", "com.rallerel.imgo.h5.utils.WhisperManager", "java.lang.String:com.rallerel.imgo.h5.utils.WhisperManager$WhisperListener", "json:whisperListener", "", "void"), 48);
        joinPointStaticPart = staticPart;
    }
    static  final void doWhisper(WhisperManager manager, String json, WhisperListener whisperListener, org.aspectj.lang.JoinPoint joinPoint) {
        final JsParameterEncryption param = JsonUtils.fromJson(json, JsParameterEncryption.class);
        // All three checks must pass; otherwise the listener gets ERROR_REQUEST_FAILED with a
        // missing-data message and no request is sent.
        if (param != null && !TextUtils.isEmpty(param.url) && WebViewDomainWhitelist.isAllowedUrl(param.url)) {
            final String url = param.url;
            HttpTask task = manager.createTask();
            if (task != null) {
                final WhisperManager whisperManager = manager;
                final WhisperListener listener = whisperListener;
                HttpParams params = new ImgoHttpParams();
                // A JSON object without params still sends the timestamp and the sign.
                if (param.params != null) {
                    for (Map.Entry<String, String> entry : param.params.entrySet()) {
                        params.put(entry.getKey(), entry.getValue());
                    }
                }
                // The sign is computed from this same timestamp, so the timestamp sent matches the
                // one that was signed.
                long timestamp = System.currentTimeMillis();
                params.put("timestamp", timestamp);
                params.put("data", SignUtils2.buildSign(timestamp));
                task.setShowLoading(true).request(url, params, new ImgoHttpCallBack<String>() {
                    @Override
                    public void success(String data) {
                        whisperManager.notifySuccess(listener, data);
                    }
                    @Override
                    public void failed(@Nullable String data, int status, int errCode, @Nullable String errMsg, @Nullable Throwable throwable) {
                        // A failure that still carries status 200 goes to onSuccess with errMsg as
                        // its data; any other status goes to onFailure with ERROR_HTTP_FAILED and
                        // errMsg.
                        super.failed(data, status, errCode, errMsg, throwable);
                        if (status == 200) {
                            whisperManager.notifySuccess(listener, errMsg);
                        } else {
                            whisperManager.notifyFailure(listener, ERROR_HTTP_FAILED, errMsg);
                        }
                    }
                    // Cached previews are ignored; only success and failed reach the listener.
                    @Override
                    public void previewCache(String s) {
                    }
                });
            } else {
                // Reached when the Activity is gone, because createTask returned null.
                manager.notifyFailure(whisperListener, ERROR_REQUEST_FAILED, "无法发起网络请求");
            }
        } else {
            manager.notifyFailure(whisperListener, ERROR_REQUEST_FAILED, "数据缺失");
        }
    }
    static {
        // Runs once at class load, so joinPointStaticPart is set before whisper can first build a
        // join point.
        initJoinPointStaticPart();
    }
}
