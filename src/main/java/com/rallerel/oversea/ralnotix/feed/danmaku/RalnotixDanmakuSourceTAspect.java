/*
 * Runs RalnotixDanmakuSource.scheduleRetriesAroundBody with the source in state[0] and the join
 * point in state[1]; run declares no checked exceptions, ignores args and returns null.
 */
package com.rallerel.oversea.ralnotix.feed.danmaku;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 环绕闭包：执行 RalnotixDanmakuSource.scheduleRetries 的原方法体
 */
public class RalnotixDanmakuSourceTAspect extends AroundClosure {
    public RalnotixDanmakuSourceTAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixDanmakuSource.scheduleRetriesAroundBody((RalnotixDanmakuSource) state[0], (JoinPoint) state[1]);
        return null;
    }
}
