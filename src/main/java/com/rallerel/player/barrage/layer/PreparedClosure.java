package com.rallerel.player.barrage.layer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BarrageLayer$5.prepared}: runs its body,
 * {@code startDanmakuOnPrepared}, with the state the woven method packs, in order: the
 * BarrageLayer$5, the join point.
 */
public class PreparedClosure extends AroundClosure {
    public PreparedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageLayer$5.startDanmakuOnPrepared((BarrageLayer$5) st[0], (JoinPoint) st[1]);
        return null;
    }
}
