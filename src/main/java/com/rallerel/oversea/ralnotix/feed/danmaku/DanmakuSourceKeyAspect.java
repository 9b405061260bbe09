/*
 * Runs RalnotixDanmakuSource.requestCdnBarrageImplAroundBody with the source in state[0], a String
 * in state[1] and the join point in state[2]. A null String passes the cast unchanged, and run
 * returns null.
 */
package com.rallerel.oversea.ralnotix.feed.danmaku;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 环绕闭包：执行 RalnotixDanmakuSource.requestCdnBarrageImpl 的原方法体
 */
public class DanmakuSourceKeyAspect extends AroundClosure {
    public DanmakuSourceKeyAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        RalnotixDanmakuSource.requestCdnBarrageImplAroundBody((RalnotixDanmakuSource) state[0], (String) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
