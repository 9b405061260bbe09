package com.rallerel.oversea.ralnotix.feed.danmaku;

import org.aspectj.lang.JoinPoint;

/** Closure that runs a woven body of RalnotixClipDanmakuSource with its join point. */
public class ClipDanmakuSourceVoidInvokerFourth extends aspect.JoinPointInvoker {
    public ClipDanmakuSourceVoidInvokerFourth(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) throws Throwable {
        // Runs processBody from the captured array only; slot 0 must be the source and slot 1 the
        // join point.
        Object[] objArr2 = this.args;
        RalnotixClipDanmakuSource.processBody((RalnotixClipDanmakuSource) objArr2[0], (JoinPoint) objArr2[1]);
        return null;
    }
}
