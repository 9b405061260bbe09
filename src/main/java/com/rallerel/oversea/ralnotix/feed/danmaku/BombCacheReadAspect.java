/*
 * Runs BombCacheHelper.checkBombed as the body of an AspectJ around closure. state[0] is unboxed
 * to a long and state[1] is the join point. The boolean result is boxed so run can return it as an
 * Object.
 */
package com.rallerel.oversea.ralnotix.feed.danmaku;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * 环绕闭包：执行 BombCacheHelper.checkBombed 的原方法体并装箱返回值
 */
public class BombCacheReadAspect extends AroundClosure {
    public BombCacheReadAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        return Conversions.booleanObject(BombCacheHelper.checkBombed(Conversions.longValue(state[0]), (JoinPoint) state[1]));
    }
}
