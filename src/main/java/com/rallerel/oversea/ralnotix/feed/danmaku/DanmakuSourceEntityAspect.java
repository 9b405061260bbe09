package com.rallerel.oversea.ralnotix.feed.danmaku;

import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;

import org.aspectj.lang.JoinPoint;

/**
 * 环绕闭包：执行 RalnotixDanmakuSource.SecondRequester.handleEntity 的原方法体
 */
public class DanmakuSourceEntityAspect extends b80.a_2 {
    public DanmakuSourceEntityAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] state = this.a;
        // Mirrors the clip version for RalnotixDanmakuSource.SecondRequester. Slot order is
        // requester, entity, join point.
        RalnotixDanmakuSource.SecondRequester.handleEntityAroundBody(
                (RalnotixDanmakuSource.SecondRequester) state[0], (MgtvDanmakusEntity) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
