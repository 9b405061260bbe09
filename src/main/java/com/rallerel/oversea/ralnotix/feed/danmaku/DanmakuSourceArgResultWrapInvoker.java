package com.rallerel.oversea.ralnotix.feed.danmaku;

import org.aspectj.lang.JoinPoint;

/** Closure that runs a woven body of RalnotixDanmakuSource and boxes its result. */
public class DanmakuSourceArgResultWrapInvoker extends aspect.JoinPointInvoker {
    public DanmakuSourceArgResultWrapInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) {
        // Reads captured slots only: source, value for unboxValue, join point; the result is
        // passed through boxResult.
        Object[] objArr2 = this.args;
        return aspect.ArgConverter.boxResult(RalnotixDanmakuSource.queryValueBody((RalnotixDanmakuSource) objArr2[0], aspect.ArgConverter.unboxValue(objArr2[1]), (JoinPoint) objArr2[2]));
    }
}
