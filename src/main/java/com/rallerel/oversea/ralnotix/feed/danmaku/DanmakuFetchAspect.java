/*
 * Runs RalnotixDanmakuLoader.getBufferListInternal from captured state (loader, a long unboxed by
 * Conversions.longValue, join point) and returns that method's result instead of null.
 */
package com.rallerel.oversea.ralnotix.feed.danmaku;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * 环绕闭包：执行 RalnotixDanmakuLoader.getBufferListInternal 的原方法体
 */
public class DanmakuFetchAspect extends AroundClosure {
    public DanmakuFetchAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        return RalnotixDanmakuLoader.getBufferListInternal((RalnotixDanmakuLoader) state[0],
                Conversions.longValue(state[1]), (JoinPoint) state[2]);
    }
}
