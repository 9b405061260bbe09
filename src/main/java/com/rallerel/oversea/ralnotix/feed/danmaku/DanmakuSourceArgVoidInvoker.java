package com.rallerel.oversea.ralnotix.feed.danmaku;

import org.aspectj.lang.JoinPoint;

/** Closure that runs a woven body of RalnotixDanmakuSource with an unboxed argument. */
public class DanmakuSourceArgVoidInvoker extends aspect.JoinPointInvoker {
    public DanmakuSourceArgVoidInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) {
        // Ignores the invoke parameter; slots hold the source, a value passed through
        // ArgConverter, then the join point.
        Object[] objArr2 = this.args;
        RalnotixDanmakuSource.applyValueBody((RalnotixDanmakuSource) objArr2[0], aspect.ArgConverter.unboxPrimitive(objArr2[1]), (JoinPoint) objArr2[2]);
        return null;
    }
}
