package com.cyvenor.ui.liveroom.utils;

import com.rallerel.player.barrage.old.MgtvDanmakuRenderInfo;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code LiveChatListFactory.getBaseDanmaku}: runs its body,
 * {@code setupBarrage}, with the state the woven method packs, in order: danmakuContext,
 * renderInfo, the join point.
 */
public class GetBaseDanmakuClosure extends AroundClosure {
    public GetBaseDanmakuClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return LiveChatListFactory.setupBarrage((DanmakuContext) st[0], (MgtvDanmakuRenderInfo) st[1], (JoinPoint) st[2]);
    }
}
