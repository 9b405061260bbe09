/*
 * Runs RalnotixDanmakuSource.onCdnCompleteAroundBody with three captured slots in the order
 * source, MgtvDanmakusEntity, join point; the args array passed to run is unused and the result is
 * always null.
 */
package com.rallerel.oversea.ralnotix.feed.danmaku;

import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 环绕闭包：执行 RalnotixDanmakuSource.onCdnComplete 的原方法体
 */
public class DanmakuSourceItemsAspect extends AroundClosure {
    public DanmakuSourceItemsAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        RalnotixDanmakuSource.onCdnCompleteAroundBody((RalnotixDanmakuSource) state[0],
                (MgtvDanmakusEntity) state[1], (JoinPoint) state[2]);
        return null;
    }
}
