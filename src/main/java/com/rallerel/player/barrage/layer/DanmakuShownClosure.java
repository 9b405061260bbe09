package com.rallerel.player.barrage.layer;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BarrageLayer$5.danmakuShown}: runs its body,
 * {@code danmakuShownAdvice}, with the state the woven method packs, in order: the BarrageLayer$5,
 * danmaku, the join point.
 */
public class DanmakuShownClosure extends AroundClosure {
    public DanmakuShownClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageLayer$5.danmakuShownAdvice((BarrageLayer$5) st[0], (BaseDanmaku) st[1], (JoinPoint) st[2]);
        return null;
    }
}
