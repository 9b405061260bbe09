/*
 * Adapts an order-query result from BroadcastActions to a ReqCallBack. done builds an AspectJ join
 * point and hands LibTryCatchRuntimeAspect a closure holding this instance, the response and that
 * join point, matching the parameters of dispatchOrderResult, which logs the response and passes
 * null as failure and anything else as success.
 */
package com.cyvenor.ui.audioroom.utils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.log.MLog;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.BroadcastActions;
import com.cyvenor.downloader.free.bean.response.OrderQueryV1Rep;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import nortanor.mgtv.com.unicomdirectionaflows.callback.ReqCallBack;

final class AudioFreeStreamUtil$1 implements BroadcastActions.OrderQueryCallback {

    final ReqCallBack callback;
    /**
     * Static join-point description for done, built once at class load and shared by every call.
     */
    private static JoinPoint.StaticPart doneJoinPoint;

    static {
        initPointcuts();
    }

    private static void initPointcuts() {
        Factory factory = new Factory("AudioFreeStreamUtil.java", AudioFreeStreamUtil$1.class);
        doneJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "done", "", "com.cyvenor.downloader.free.bean.response.OrderQueryV1Rep", "", "", "void"), 36);
    }

    AudioFreeStreamUtil$1(ReqCallBack callback) {
        this.callback = callback;
    }

    @WithTryCatchRuntime
    @Override
    public void done(@Nullable OrderQueryV1Rep response) {
        try {
            // A fresh join point per call records this instance as both this and target, plus the
            // response as its argument.
            JoinPoint localJoinPoint = Factory.makeJP(doneJoinPoint, this, this, response);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new OrderQueryDoneClosure(new Object[]{this, response, localJoinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void dispatchOrderResult(AudioFreeStreamUtil$1 localBundle, OrderQueryV1Rep response, JoinPoint localJoinPoint) {
        MLog.d("170", "AudioFreeStreamUtil", "syncOrderV1 callback: " + response);
        // A null response reaches the caller as onReqFailed with an empty message; with a null
        // callback the result is only logged.
        if (response == null) {
            if (localBundle.callback != null)
                localBundle.callback.onReqFailed("");
        } else {
            if (localBundle.callback != null)
                localBundle.callback.onReqSuccess(response);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets checked throwables leave done without a throws clause, and
        // the RuntimeException return type lets the caller write throw rethrow(...).
        throw (T) thrown;
    }
}
