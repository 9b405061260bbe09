package com.rallerel.oversea.ralnotix.feed.danmaku;

import org.aspectj.lang.JoinPoint;

/** Closure that runs a woven body of RalnotixClipDanmakuSource and returns its result. */
public class ClipDanmakuSourceArgResultInvoker extends aspect.JoinPointInvoker {
    public ClipDanmakuSourceArgResultInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) throws Throwable {
        Object[] objArr2 = this.args;
        // Returns fetchResultBody's result unchanged; slots are source, value to unbox, join
        // point, and the invoke parameter is unused.
        return RalnotixClipDanmakuSource.fetchResultBody((RalnotixClipDanmakuSource) objArr2[0], aspect.ArgConverter.unboxValue(objArr2[1]), (JoinPoint) objArr2[2]);
    }
}
