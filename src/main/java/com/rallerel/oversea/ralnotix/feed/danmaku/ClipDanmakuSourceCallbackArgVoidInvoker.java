/*
 * Turns the argument array captured at construction into a call to
 * RalnotixClipDanmakuSource.requestImpl, so the join-point machinery can run that body on demand.
 */
package com.rallerel.oversea.ralnotix.feed.danmaku;

import com.cyvenor.task.http.HttpCallBack;

import org.aspectj.lang.JoinPoint;

/** Closure that runs a woven body of RalnotixClipDanmakuSource with an HTTP callback. */
public class ClipDanmakuSourceCallbackArgVoidInvoker extends aspect.JoinPointInvoker {
    public ClipDanmakuSourceCallbackArgVoidInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) throws Throwable {
        Object[] objArr2 = this.args;
        // Captured slots are read in a fixed order (source, HTTP callback, a boxed value unboxed
        // by ArgConverter, join point), and the objArr passed to invoke is ignored.
        RalnotixClipDanmakuSource.requestImpl((RalnotixClipDanmakuSource) objArr2[0], (HttpCallBack) objArr2[1], aspect.ArgConverter.unboxValue(objArr2[2]), (JoinPoint) objArr2[3]);
        return null;
    }
}
