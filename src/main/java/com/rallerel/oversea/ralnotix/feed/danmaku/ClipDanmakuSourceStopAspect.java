package com.rallerel.oversea.ralnotix.feed.danmaku;

import org.aspectj.lang.JoinPoint;

/**
 * 环绕闭包：执行 RalnotixClipDanmakuSource.stop 的原方法体
 */
public class ClipDanmakuSourceStopAspect extends b80.a_2 {
    public ClipDanmakuSourceStopAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] state = this.a;
        // Reads the clip source and its join point from state; args is ignored and null is
        // returned.
        RalnotixClipDanmakuSource.stopAroundBody((RalnotixClipDanmakuSource) state[0], (JoinPoint) state[1]);
        return null;
    }
}
