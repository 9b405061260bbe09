package com.rallerel.oversea.ralnotix.feed.danmaku;

import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 环绕闭包：执行 RalnotixClipDanmakuSource.onCdnResponse 的原方法体
 */
public class ClipDanmakuSourceEntityHandleAspect extends AroundClosure {
    public ClipDanmakuSourceEntityHandleAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Passes the clip source and entity from state to onCdnResponse; a null entity
        // passes the cast unchanged.
        RalnotixClipDanmakuSource.onCdnResponse((RalnotixClipDanmakuSource) state[0],
                (MgtvDanmakusEntity) state[1], (JoinPoint) state[2]);
        return null;
    }
}
