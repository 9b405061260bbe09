/*
 * Runs RalnotixClipDanmakuSource.stopAroundBody with the source from state[0] and the join point
 * from state[1]; the args array is unused and run always returns null.
 */
package com.rallerel.oversea.ralnotix.feed.danmaku;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 环绕闭包：执行 RalnotixClipDanmakuSource.stop 的原方法体
 */
public class ClipDanmakuSourceStopAspect extends AroundClosure {
    public ClipDanmakuSourceStopAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        RalnotixClipDanmakuSource.stopAroundBody((RalnotixClipDanmakuSource) state[0], (JoinPoint) state[1]);
        return null;
    }
}
