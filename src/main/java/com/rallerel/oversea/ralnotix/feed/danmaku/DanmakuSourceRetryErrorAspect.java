/*
 * Runs RalnotixDanmakuSource.RetryErrorRequester.handleErrorAroundBody from captured closure
 * state. Conversions.intValue unboxes the two int slots, while the requester, entity, String,
 * Throwable and join point are cast directly. A null entity, String or Throwable passes its cast
 * unchanged. The args array is never read.
 */
package com.rallerel.oversea.ralnotix.feed.danmaku;

import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * 环绕闭包：执行 RalnotixDanmakuSource.RetryErrorRequester.handleError 的原方法体
 */
public class DanmakuSourceRetryErrorAspect extends AroundClosure {
    public DanmakuSourceRetryErrorAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Same seven slots as the clip version; state[0] must be
        // RalnotixDanmakuSource.RetryErrorRequester. run declares no throws clause.
        RalnotixDanmakuSource.RetryErrorRequester.handleErrorAroundBody(
                (RalnotixDanmakuSource.RetryErrorRequester) state[0], (MgtvDanmakusEntity) state[1],
                Conversions.intValue(state[2]), Conversions.intValue(state[3]), (String) state[4], (Throwable) state[5],
                (JoinPoint) state[6]);
        return null;
    }
}
