/*
 * Adapts a play-URL result from BroadcastActions to a ReqCallBack. onSuccess and onFailed each
 * build an AspectJ join point and pass a closure holding this instance, their arguments and that
 * join point to LibTryCatchRuntimeAspect, matching the parameters of dispatchSuccess and
 * dispatchFailure. Success packs url, icon and descUrl into a PlayLTVideoRep for onReqSuccess,
 * while failure forwards only msg to onReqFailed. Both log first and skip delivery when no
 * callback was supplied.
 */
package com.cyvenor.ui.audioroom.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.log.MLog;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.BroadcastActions;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import nortanor.mgtv.com.unicomdirectionaflows.bean.response.PlayLTVideoRep;
import nortanor.mgtv.com.unicomdirectionaflows.callback.ReqCallBack;

final class AudioFreeStreamUtil$2 implements BroadcastActions.PlayUrlCallback {

    final ReqCallBack callback;
    /**
     * One static part per intercepted method, both assigned in the static initializer before any
     * instance can exist.
     */
    private static JoinPoint.StaticPart onSuccessJoinPoint;
    private static JoinPoint.StaticPart onFailedJoinPoint;

    static {
        initPointcuts();
    }

    private static void initPointcuts() {
        Factory factory = new Factory("AudioFreeStreamUtil.java", AudioFreeStreamUtil$2.class);
        onSuccessJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onSuccess", "", "java.lang.String:java.lang.String:java.lang.String", "url:descUrl:icon", "", "void"), 64);
        onFailedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onFailed", "", "java.lang.String:java.lang.String", "status:msg", "", "void"), 77);
    }

    AudioFreeStreamUtil$2(ReqCallBack callback) {
        this.callback = callback;
    }

    @WithTryCatchRuntime
    @Override
    public void onSuccess(@NonNull String url, @NonNull String descUrl, @NonNull String icon) {
        try {
            // Unlike onFailed, this join point records an empty argument array, so the three
            // strings reach the closure only through its own object array.
            JoinPoint localJoinPoint = Factory.makeJP(onSuccessJoinPoint, this, this, new Object[]{});

            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new PlayUrlSuccessClosure(
                    new Object[]{this, url, descUrl, icon, localJoinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The join point parameter is not read here; the result is built only from the three strings.
     */
    static final void dispatchSuccess(AudioFreeStreamUtil$2 bean, String url, String descUrl, String icon, JoinPoint localJoinPoint) {
        PlayLTVideoRep vodBean = new PlayLTVideoRep();
        vodBean.setUrl(url);
        vodBean.setIcon(icon);
        vodBean.setDescurl(descUrl);
        MLog.d("170", "AudioFreeStreamUtil", "getPlayVideoUrl success: " + vodBean);
        if (bean.callback != null)
            bean.callback.onReqSuccess(vodBean);
    }

    @WithTryCatchRuntime
    @Override
    public void onFailed(@Nullable String status, @Nullable String msg) {
        try {
            JoinPoint localJoinPoint = Factory.makeJP(onFailedJoinPoint, this, this, status, msg);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new PlayUrlFailedClosure(new Object[]{this, status, msg, localJoinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * status appears only in the log line; the caller receives msg alone, which may be null.
     */
    static final void dispatchFailure(AudioFreeStreamUtil$2 bean, String status, String msg, JoinPoint localJoinPoint) {
        MLog.d("170", "AudioFreeStreamUtil", "getPlayVideoUrl failed: " + status + ", " + msg);
        if (bean.callback != null)
            bean.callback.onReqFailed(msg);
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast hides checked throwables from the signature; the return type exists
        // only so callers can write throw rethrow(...).
        throw (T) thrown;
    }
}
