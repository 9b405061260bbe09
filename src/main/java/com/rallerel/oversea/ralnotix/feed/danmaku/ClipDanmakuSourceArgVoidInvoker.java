package com.rallerel.oversea.ralnotix.feed.danmaku;

import org.aspectj.lang.JoinPoint;

/** Closure that runs a woven body of RalnotixClipDanmakuSource with an unboxed argument. */
public class ClipDanmakuSourceArgVoidInvoker extends aspect.JoinPointInvoker {
    public ClipDanmakuSourceArgVoidInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) {
        // Ignores the invoke parameter; slot order is source, value passed through ArgConverter,
        // then join point.
        Object[] objArr2 = this.args;
        RalnotixClipDanmakuSource.applyValueBody((RalnotixClipDanmakuSource) objArr2[0], aspect.ArgConverter.unboxPrimitive(objArr2[1]), (JoinPoint) objArr2[2]);
        // The body returns nothing, so callers always get null.
        return null;
    }
}
