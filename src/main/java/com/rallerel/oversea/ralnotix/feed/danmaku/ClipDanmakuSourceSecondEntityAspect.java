/*
 * Runs the handleEntity body of RalnotixClipDanmakuSource.RetryErrorRequester through
 * handleEntityAroundBody, using captured state in the order requester, entity, join point. A
 * RalnotixDanmakuSource requester in state[0] fails the cast; run ignores args and returns null.
 */
package com.rallerel.oversea.ralnotix.feed.danmaku;

import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 环绕闭包：执行 RalnotixClipDanmakuSource.RetryErrorRequester.handleEntity 的原方法体
 */
public class ClipDanmakuSourceSecondEntityAspect extends AroundClosure {
    public ClipDanmakuSourceSecondEntityAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        RalnotixClipDanmakuSource.RetryErrorRequester.handleEntityAroundBody(
                (RalnotixClipDanmakuSource.RetryErrorRequester) state[0], (MgtvDanmakusEntity) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
