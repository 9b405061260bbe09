package com.rallerel.oversea.ralnotix.feed.danmaku;

import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * 环绕闭包：执行 RalnotixClipDanmakuSource.SecondRequester.handleError 的原方法体
 */
public class ClipDanmakuSourceErrorAspect extends AroundClosure {
    public ClipDanmakuSourceErrorAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Seven slots: requester, entity, two values passed through Conversions.intValue, a String, a
        // Throwable, join point. run declares no throws clause.
        RalnotixClipDanmakuSource.SecondRequester.handleErrorAroundBody(
                (RalnotixClipDanmakuSource.SecondRequester) state[0], (MgtvDanmakusEntity) state[1],
                Conversions.intValue(state[2]), Conversions.intValue(state[3]), (String) state[4], (Throwable) state[5],
                (JoinPoint) state[6]);
        return null;
    }
}
