package com.rallerel.oversea.ralnotix.feed.danmaku;

import org.aspectj.lang.JoinPoint;

/**
 * 环绕闭包：执行 RalnotixDanmakuSource.start 的原方法体
 */
public class DanmakuSourceStopAspect extends b80.a_2 {
    public DanmakuSourceStopAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] state = this.a;
        // Runs startAroundBody on state[0], with state[1] as the join point; args is ignored.
        RalnotixDanmakuSource.startAroundBody((RalnotixDanmakuSource) state[0], (JoinPoint) state[1]);
        return null;
    }
}
