package com.rallerel.oversea.ralnotix.feed.danmaku;

import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 环绕闭包：执行 RalnotixDanmakuSource.SecondRequester.handleEntity 的原方法体
 */
public class DanmakuSourceEntityAspect extends AroundClosure {
    public DanmakuSourceEntityAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Mirrors the clip version for RalnotixDanmakuSource.SecondRequester. Slot order is
        // requester, entity, join point.
        RalnotixDanmakuSource.SecondRequester.handleEntityAroundBody(
                (RalnotixDanmakuSource.SecondRequester) state[0], (MgtvDanmakusEntity) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
