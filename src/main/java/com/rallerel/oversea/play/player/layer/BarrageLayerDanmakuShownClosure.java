package com.rallerel.oversea.play.player.layer;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BarrageLayer$4.danmakuShown}: runs its body,
 * {@code danmakuShown_aroundBody4}, with the state the woven method packs, in order: the
 * BarrageLayer$4, danmaku, the join point.
 */
public class BarrageLayerDanmakuShownClosure extends AroundClosure {
    public BarrageLayerDanmakuShownClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageLayer$4.danmakuShown_aroundBody4((BarrageLayer$4) st[0], (BaseDanmaku) st[1], (JoinPoint) st[2]);
        return null;
    }
}
