/*
 * Runs RalnotixClipDanmakuSource.onBarrageResponse with three captured slots: source,
 * MgtvDanmakusEntity, join point. The casts throw ClassCastException if a slot holds the wrong
 * type, while a null entity passes through unchanged; run returns null.
 */
package com.rallerel.oversea.ralnotix.feed.danmaku;

import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 环绕闭包：执行 RalnotixClipDanmakuSource.onBarrageResponse 的原方法体
 */
public class ClipDanmakuSourceItemsAspect extends AroundClosure {
    public ClipDanmakuSourceItemsAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        RalnotixClipDanmakuSource.onBarrageResponse((RalnotixClipDanmakuSource) state[0],
                (MgtvDanmakusEntity) state[1], (JoinPoint) state[2]);
        return null;
    }
}
