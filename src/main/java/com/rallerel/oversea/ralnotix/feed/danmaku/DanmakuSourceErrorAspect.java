package com.rallerel.oversea.ralnotix.feed.danmaku;

import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * 环绕闭包：执行 RalnotixDanmakuSource.SecondRequester.handleError 的原方法体
 */
public class DanmakuSourceErrorAspect extends AroundClosure {
    public DanmakuSourceErrorAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Same seven-slot layout as the clip version, but state[0] must be
        // RalnotixDanmakuSource.SecondRequester. run declares no throws clause.
        RalnotixDanmakuSource.SecondRequester.handleErrorAroundBody(
                (RalnotixDanmakuSource.SecondRequester) state[0], (MgtvDanmakusEntity) state[1],
                Conversions.intValue(state[2]), Conversions.intValue(state[3]), (String) state[4], (Throwable) state[5],
                (JoinPoint) state[6]);
        return null;
    }
}
