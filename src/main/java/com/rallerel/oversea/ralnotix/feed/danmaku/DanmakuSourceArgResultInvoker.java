package com.rallerel.oversea.ralnotix.feed.danmaku;

import org.aspectj.lang.JoinPoint;

/** Closure that runs a woven body of RalnotixDanmakuSource and returns its result. */
public class DanmakuSourceArgResultInvoker extends aspect.JoinPointInvoker {
    public DanmakuSourceArgResultInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) throws Throwable {
        Object[] objArr2 = this.args;
        // Hands back the body's result as is; only captured slots 0 to 2 are read, not the invoke
        // parameter.
        return RalnotixDanmakuSource.fetchResultBody((RalnotixDanmakuSource) objArr2[0], aspect.ArgConverter.unboxValue(objArr2[1]), (JoinPoint) objArr2[2]);
    }
}
