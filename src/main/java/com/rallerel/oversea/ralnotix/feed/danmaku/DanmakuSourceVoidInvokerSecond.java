package com.rallerel.oversea.ralnotix.feed.danmaku;

import org.aspectj.lang.JoinPoint;

/** Closure that runs a woven body of RalnotixDanmakuSource with its join point. */
public class DanmakuSourceVoidInvokerSecond extends aspect.JoinPointInvoker {
    public DanmakuSourceVoidInvokerSecond(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) throws Throwable {
        // Uses only the captured args: the source in slot 0, the join point in slot 1.
        Object[] objArr2 = this.args;
        RalnotixDanmakuSource.executeBody((RalnotixDanmakuSource) objArr2[0], (JoinPoint) objArr2[1]);
        return null;
    }
}
