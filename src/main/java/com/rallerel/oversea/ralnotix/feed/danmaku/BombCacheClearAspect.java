package com.rallerel.oversea.ralnotix.feed.danmaku;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * 环绕闭包：执行 BombCacheHelper.recordBomb 的原方法体
 */
public class BombCacheClearAspect extends AroundClosure {
    public BombCacheClearAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Reads only the captured state, never args; state[0] passes through Conversions.longValue before the
        // call.
        BombCacheHelper.recordBomb(Conversions.longValue(state[0]), (JoinPoint) state[1]);
        return null;
    }
}
