/*
 * Runs RalnotixDanmakuSource.startAroundBody with the source from state[0] and the join point from
 * state[1]; run ignores its args and always returns null.
 */
package com.rallerel.oversea.ralnotix.feed.danmaku;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 环绕闭包：执行 RalnotixDanmakuSource.start 的原方法体
 */
public class DanmakuSourceStopAspect extends AroundClosure {
    public DanmakuSourceStopAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        RalnotixDanmakuSource.startAroundBody((RalnotixDanmakuSource) state[0], (JoinPoint) state[1]);
        return null;
    }
}
