package com.rallerel.oversea.play.player.layer;

import master.flame.danmaku.danmaku.model.DanmakuTimer;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BarrageLayer$4.updateTimer}: runs its body,
 * {@code updateTimer_aroundBody0}, with the state the woven method packs, in order: the
 * BarrageLayer$4, timer, the join point.
 */
public class BarrageLayerUpdateTimerClosure extends AroundClosure {
    public BarrageLayerUpdateTimerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageLayer$4.updateTimer_aroundBody0((BarrageLayer$4) st[0], (DanmakuTimer) st[1], (JoinPoint) st[2]);
        return null;
    }
}
