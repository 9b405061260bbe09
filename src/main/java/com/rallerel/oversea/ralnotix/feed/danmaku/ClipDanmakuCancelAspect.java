package com.rallerel.oversea.ralnotix.feed.danmaku;

import org.aspectj.lang.JoinPoint;

/**
 * 环绕闭包：执行 RalnotixClipDanmakuLoader.releaseInternal 的原方法体
 */
public class ClipDanmakuCancelAspect extends b80.a_2 {
    public ClipDanmakuCancelAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] state = this.a;
        // Only two slots are read: the clip loader and the join point. args is ignored.
        RalnotixClipDanmakuLoader.releaseInternal((RalnotixClipDanmakuLoader) state[0],
                (JoinPoint) state[1]);
        return null;
    }
}
