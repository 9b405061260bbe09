package com.rallerel.oversea.ralnotix.feed.danmaku;

import org.aspectj.lang.JoinPoint;

/**
 * 环绕闭包：执行 RalnotixClipDanmakuSource.finishWithEmptyResponses 的原方法体
 */
public class ClipDanmakuSourceCloseAspect extends b80.a_2 {
    public ClipDanmakuSourceCloseAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] state = this.a;
        // Only the clip source and the join point are read; no entity slot exists for this body.
        RalnotixClipDanmakuSource.finishWithEmptyResponses((RalnotixClipDanmakuSource) state[0],
                (JoinPoint) state[1]);
        return null;
    }
}
