package com.rallerel.oversea.ralnotix.feed.danmaku;

import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 环绕闭包：执行 RalnotixDanmakuSource.RetryErrorRequester.handleEntity 的原方法体
 */
public class DanmakuSourceSecondEntityAspect extends AroundClosure {
    public DanmakuSourceSecondEntityAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Targets RalnotixDanmakuSource.RetryErrorRequester; a clip-source requester in state[0]
        // fails the cast. Order: requester, entity, join point.
        RalnotixDanmakuSource.RetryErrorRequester.handleEntityAroundBody(
                (RalnotixDanmakuSource.RetryErrorRequester) state[0], (MgtvDanmakusEntity) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
