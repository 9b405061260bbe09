package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code BarrageLayerInputListener.send}: runs its body, {@code send_agroundBody0}, with
 * the state the woven method packs, in order: the BarrageLayerInputListener, the join point.
 */
public class BarrageLayer$10$SendClosure extends JoinPointInvoker {
    public BarrageLayer$10$SendClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageLayerInputListener.send_agroundBody0((BarrageLayerInputListener) st[0], (JoinPoint) st[1]);
        return null;
    }
}
