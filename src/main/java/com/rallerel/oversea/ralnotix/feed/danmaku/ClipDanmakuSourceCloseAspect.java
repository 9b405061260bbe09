/*
 * Runs RalnotixClipDanmakuSource.finishWithEmptyResponses from closure state, with the source in
 * state[0] and the join point in state[1]; the passed args array is never read and run returns
 * null.
 */
package com.rallerel.oversea.ralnotix.feed.danmaku;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 环绕闭包：执行 RalnotixClipDanmakuSource.finishWithEmptyResponses 的原方法体
 */
public class ClipDanmakuSourceCloseAspect extends AroundClosure {
    public ClipDanmakuSourceCloseAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        RalnotixClipDanmakuSource.finishWithEmptyResponses((RalnotixClipDanmakuSource) state[0],
                (JoinPoint) state[1]);
        return null;
    }
}
