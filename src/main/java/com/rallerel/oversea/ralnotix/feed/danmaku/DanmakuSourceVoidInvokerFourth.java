package com.rallerel.oversea.ralnotix.feed.danmaku;

import org.aspectj.lang.JoinPoint;

/** Closure that runs a woven body of RalnotixDanmakuSource with its join point. */
public class DanmakuSourceVoidInvokerFourth extends aspect.JoinPointInvoker {
    public DanmakuSourceVoidInvokerFourth(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) {
        // The invoke parameter is unused; handleBody gets slot 0 as source and slot 1 as join
        // point.
        Object[] objArr2 = this.args;
        RalnotixDanmakuSource.handleBody((RalnotixDanmakuSource) objArr2[0], (JoinPoint) objArr2[1]);
        return null;
    }
}
