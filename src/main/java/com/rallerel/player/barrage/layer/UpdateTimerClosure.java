package com.rallerel.player.barrage.layer;

import master.flame.danmaku.danmaku.model.DanmakuTimer;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BarrageLayer$5.updateTimer}: runs its body, {@code updateTimerAdvice},
 * with the state the woven method packs, in order: the BarrageLayer$5, timer, the join point.
 */
public class UpdateTimerClosure extends AroundClosure {
    public UpdateTimerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageLayer$5.updateTimerAdvice((BarrageLayer$5) st[0], (DanmakuTimer) st[1], (JoinPoint) st[2]);
        return null;
    }
}
