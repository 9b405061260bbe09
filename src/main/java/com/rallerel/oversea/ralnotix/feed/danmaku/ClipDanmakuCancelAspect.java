/*
 * Runs RalnotixClipDanmakuLoader.releaseInternal from captured closure state, with the loader in
 * state[0] and the join point in state[1]; run never reads its args array and returns null.
 */
package com.rallerel.oversea.ralnotix.feed.danmaku;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 环绕闭包：执行 RalnotixClipDanmakuLoader.releaseInternal 的原方法体
 */
public class ClipDanmakuCancelAspect extends AroundClosure {
    public ClipDanmakuCancelAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        RalnotixClipDanmakuLoader.releaseInternal((RalnotixClipDanmakuLoader) state[0],
                (JoinPoint) state[1]);
        return null;
    }
}
