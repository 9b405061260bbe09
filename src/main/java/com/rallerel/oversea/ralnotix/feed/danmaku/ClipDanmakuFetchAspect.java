package com.rallerel.oversea.ralnotix.feed.danmaku;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * 环绕闭包：执行 RalnotixClipDanmakuLoader.getBufferListInternal 的原方法体
 */
public class ClipDanmakuFetchAspect extends AroundClosure {
    public ClipDanmakuFetchAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Returns the body's result directly rather than null; state[1] passes through Conversions.longValue
        // first.
        return RalnotixClipDanmakuLoader.getBufferListInternal((RalnotixClipDanmakuLoader) state[0],
                Conversions.longValue(state[1]), (JoinPoint) state[2]);
    }
}
