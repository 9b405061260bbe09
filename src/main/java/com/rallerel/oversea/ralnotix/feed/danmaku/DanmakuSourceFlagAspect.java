package com.rallerel.oversea.ralnotix.feed.danmaku;

import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 环绕闭包：执行 RalnotixDanmakuSource.onBarrageComplete 的原方法体
 */
public class DanmakuSourceFlagAspect extends AroundClosure {
    public DanmakuSourceFlagAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Slot order is source, entity, join point; state[0] must be RalnotixDanmakuSource, not
        // the clip source.
        RalnotixDanmakuSource.onBarrageCompleteAroundBody((RalnotixDanmakuSource) state[0],
                (MgtvDanmakusEntity) state[1], (JoinPoint) state[2]);
        return null;
    }
}
