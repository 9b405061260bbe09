package com.rallerel.oversea.ralnotix.feed.danmaku;

import org.aspectj.lang.JoinPoint;

/** Closure that runs a woven body of RalnotixDanmakuSource with its join point. */
public class DanmakuSourceVoidInvokerFirst extends aspect.JoinPointInvoker {
    public DanmakuSourceVoidInvokerFirst(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) throws Throwable {
        // Ignores the invoke parameter; expects the source in slot 0 and the join point in slot 1.
        Object[] objArr2 = this.args;
        RalnotixDanmakuSource.runBody((RalnotixDanmakuSource) objArr2[0], (JoinPoint) objArr2[1]);
        return null;
    }
}
