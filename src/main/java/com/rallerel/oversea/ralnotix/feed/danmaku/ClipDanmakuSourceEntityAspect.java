package com.rallerel.oversea.ralnotix.feed.danmaku;

import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 环绕闭包：执行 RalnotixClipDanmakuSource.SecondRequester.handleEntity 的原方法体
 */
public class ClipDanmakuSourceEntityAspect extends AroundClosure {
    public ClipDanmakuSourceEntityAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Targets the clip source's SecondRequester; a RalnotixDanmakuSource requester in
        // state[0] fails the cast. Order: requester, entity, join point.
        RalnotixClipDanmakuSource.SecondRequester.handleEntityAroundBody(
                (RalnotixClipDanmakuSource.SecondRequester) state[0], (MgtvDanmakusEntity) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
