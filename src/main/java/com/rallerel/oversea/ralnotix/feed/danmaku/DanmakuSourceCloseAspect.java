package com.rallerel.oversea.ralnotix.feed.danmaku;

import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * 环绕闭包：执行 RalnotixDanmakuSource.mergeBuffers 的原方法体
 */
public class DanmakuSourceCloseAspect extends AroundClosure {
    public DanmakuSourceCloseAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Same four-slot layout as the clip merge closure: source, entity, a value passed through
        // Conversions.booleanValue, join point.
        RalnotixDanmakuSource.mergeBuffersAroundBody((RalnotixDanmakuSource) state[0],
                (MgtvDanmakusEntity) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
