package com.rallerel.oversea.ralnotix.feed.danmaku;

import org.aspectj.lang.JoinPoint;

/** Closure that runs a woven body of RalnotixDanmakuSource with its join point. */
public class DanmakuSourceVoidInvokerThird extends aspect.JoinPointInvoker {
    public DanmakuSourceVoidInvokerThird(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) {
        // invoke declares no checked exceptions, matching performBody; captured slot 0 is the
        // source, slot 1 the join point.
        Object[] objArr2 = this.args;
        RalnotixDanmakuSource.performBody((RalnotixDanmakuSource) objArr2[0], (JoinPoint) objArr2[1]);
        return null;
    }
}
