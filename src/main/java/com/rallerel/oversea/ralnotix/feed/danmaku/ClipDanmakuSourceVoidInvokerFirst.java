package com.rallerel.oversea.ralnotix.feed.danmaku;

import org.aspectj.lang.JoinPoint;

/** Closure that runs a woven body of RalnotixClipDanmakuSource with its join point. */
public class ClipDanmakuSourceVoidInvokerFirst extends aspect.JoinPointInvoker {
    public ClipDanmakuSourceVoidInvokerFirst(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) throws Throwable {
        // Runs executeBody from the captured slots, ignoring the invoke parameter; slot 0 is the
        // source, slot 1 the join point.
        Object[] objArr2 = this.args;
        RalnotixClipDanmakuSource.executeBody((RalnotixClipDanmakuSource) objArr2[0], (JoinPoint) objArr2[1]);
        return null;
    }
}
