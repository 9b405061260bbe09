package com.rallerel.oversea.ralnotix.feed.danmaku;

import org.aspectj.lang.JoinPoint;

/** Closure that runs a woven body of RalnotixClipDanmakuSource with its join point. */
public class ClipDanmakuSourceVoidInvokerSecond extends aspect.JoinPointInvoker {
    public ClipDanmakuSourceVoidInvokerSecond(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) {
        // No throws clause, so clearPendingMessages cannot throw checked exceptions; slots are source, then
        // join point.
        Object[] objArr2 = this.args;
        RalnotixClipDanmakuSource.clearPendingMessages((RalnotixClipDanmakuSource) objArr2[0], (JoinPoint) objArr2[1]);
        return null;
    }
}
