/*
 * Turns the argument array captured at construction into a call to
 * RalnotixDanmakuSource.requestBody, so the join-point machinery can run that body on demand.
 */
package com.rallerel.oversea.ralnotix.feed.danmaku;

import com.cyvenor.task.http.HttpCallBack;

import org.aspectj.lang.JoinPoint;

/** Closure that runs a woven body of RalnotixDanmakuSource with an HTTP callback. */
public class DanmakuSourceCallbackArgVoidInvoker extends aspect.JoinPointInvoker {
    public DanmakuSourceCallbackArgVoidInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) throws Throwable {
        Object[] objArr2 = this.args;
        // Only captured slots are read, in order: source, callback, a boxed value unboxed by
        // ArgConverter, then join point; the call is void, so null follows.
        RalnotixDanmakuSource.requestBody((RalnotixDanmakuSource) objArr2[0], (HttpCallBack) objArr2[1], aspect.ArgConverter.unboxValue(objArr2[2]), (JoinPoint) objArr2[3]);
        return null;
    }
}
