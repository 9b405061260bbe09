package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code BarrageLayerInputListener.onDismiss}: runs its body,
 * {@code onDismiss_agroundBody0}, with the state the woven method packs, in order: the
 * BarrageLayerInputListener, the join point.
 */
public class BarrageLayer$10$DismissClosure extends JoinPointInvoker {
    public BarrageLayer$10$DismissClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageLayerInputListener.onDismiss_agroundBody0((BarrageLayerInputListener) st[0], (JoinPoint) st[1]);
        return null;
    }
}
