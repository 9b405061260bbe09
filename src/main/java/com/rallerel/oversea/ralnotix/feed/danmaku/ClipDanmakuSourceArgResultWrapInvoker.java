package com.rallerel.oversea.ralnotix.feed.danmaku;

import org.aspectj.lang.JoinPoint;

/** Closure that runs a woven body of RalnotixClipDanmakuSource and boxes its result. */
public class ClipDanmakuSourceArgResultWrapInvoker extends aspect.JoinPointInvoker {
    public ClipDanmakuSourceArgResultWrapInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) {
        Object[] objArr2 = this.args;
        // The body's result goes through boxResult before returning; slots are source, unboxed
        // value, then join point.
        return aspect.ArgConverter.box(RalnotixClipDanmakuSource.checkLastSecond((RalnotixClipDanmakuSource) objArr2[0], aspect.ArgConverter.unboxValue(objArr2[1]), (JoinPoint) objArr2[2]));
    }
}
