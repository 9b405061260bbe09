package com.rallerel.oversea.ralnotix.feed.danmaku;

import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * 环绕闭包：执行 RalnotixClipDanmakuSource.mergeEntity 的原方法体
 */
public class ClipDanmakuSourceFlagAspect extends AroundClosure {
    public ClipDanmakuSourceFlagAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // state[2] passes through Conversions.booleanValue before the call. Slot order is source, entity, that
        // value, join point.
        RalnotixClipDanmakuSource.merge_aroundBody10((RalnotixClipDanmakuSource) state[0],
                (MgtvDanmakusEntity) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
