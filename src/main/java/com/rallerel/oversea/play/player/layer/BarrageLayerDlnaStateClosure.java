package com.rallerel.oversea.play.player.layer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BarrageLayer$16.onChanged}: runs its body,
 * {@code onChanged_aroundBody0}, with the state the woven method packs, in order: the
 * BarrageLayer$16, dlnaState, the join point.
 */
public class BarrageLayerDlnaStateClosure extends AroundClosure {
    public BarrageLayerDlnaStateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageLayer$16.onChanged_aroundBody0((BarrageLayer$16) st[0], (Integer) st[1], (JoinPoint) st[2]);
        return null;
    }
}
