package com.rallerel.oversea.ralnotix.feed.danmaku;

import org.aspectj.lang.JoinPoint;

/** Closure that runs a woven body of RalnotixClipDanmakuSource with its join point. */
public class ClipDanmakuSourceVoidInvokerThird extends aspect.JoinPointInvoker {
    public ClipDanmakuSourceVoidInvokerThird(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) {
        // Uses only captured slots, source then join point; configurePlayerTimeouts may throw no checked
        // exceptions here.
        Object[] objArr2 = this.args;
        RalnotixClipDanmakuSource.configurePlayerTimeouts((RalnotixClipDanmakuSource) objArr2[0], (JoinPoint) objArr2[1]);
        return null;
    }
}
