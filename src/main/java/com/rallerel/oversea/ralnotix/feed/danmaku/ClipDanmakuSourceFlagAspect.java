package com.rallerel.oversea.ralnotix.feed.danmaku;

import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;

import org.aspectj.lang.JoinPoint;

/**
 * 环绕闭包：执行 RalnotixClipDanmakuSource.mergeEntity 的原方法体
 */
public class ClipDanmakuSourceFlagAspect extends b80.a_2 {
    public ClipDanmakuSourceFlagAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] state = this.a;
        // state[2] passes through b80.e_2.b before the call. Slot order is source, entity, that
        // value, join point.
        RalnotixClipDanmakuSource.merge_aroundBody10((RalnotixClipDanmakuSource) state[0],
                (MgtvDanmakusEntity) state[1], b80.e_2.b(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
