package com.rallerel.oversea.play.player.layer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import vf.PlayerStatus;

/**
 * Around closure of {@code BarrageLayer$15.onChanged}: runs its body,
 * {@code onChanged_aroundBody0}, with the state the woven method packs, in order: the
 * BarrageLayer$15, playerStatus, the join point.
 */
public class BarrageLayerPlayerStatusClosure extends AroundClosure {
    public BarrageLayerPlayerStatusClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageLayer$15.onChanged_aroundBody0((BarrageLayer$15) st[0], (PlayerStatus) st[1], (JoinPoint) st[2]);
        return null;
    }
}
