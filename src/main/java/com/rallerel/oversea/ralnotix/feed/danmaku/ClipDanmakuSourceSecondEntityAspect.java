package com.rallerel.oversea.ralnotix.feed.danmaku;

import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;

import org.aspectj.lang.JoinPoint;

/**
 * 环绕闭包：执行 RalnotixClipDanmakuSource.RetryErrorRequester.handleEntity 的原方法体
 */
public class ClipDanmakuSourceSecondEntityAspect extends b80.a_2 {
    public ClipDanmakuSourceSecondEntityAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] state = this.a;
        // Targets RetryErrorRequester, not SecondRequester, of the clip source. Slot order is
        // requester, entity, join point, as in the other entity closures.
        RalnotixClipDanmakuSource.RetryErrorRequester.handleEntityAroundBody(
                (RalnotixClipDanmakuSource.RetryErrorRequester) state[0], (MgtvDanmakusEntity) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
