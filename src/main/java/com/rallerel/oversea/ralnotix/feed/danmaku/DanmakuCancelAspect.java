package com.rallerel.oversea.ralnotix.feed.danmaku;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 环绕闭包：执行 RalnotixDanmakuLoader.releaseInternal 的原方法体
 */
public class DanmakuCancelAspect extends AroundClosure {
    public DanmakuCancelAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // state[0] must be a RalnotixDanmakuLoader, not the clip loader, or the cast throws.
        RalnotixDanmakuLoader.releaseInternal((RalnotixDanmakuLoader) state[0], (JoinPoint) state[1]);
        return null;
    }
}
