package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code BarrageLayer$12$1.run}: runs its body, {@code run_agroundBody0}, with
 * the state the woven method packs, in order: the BarrageLayer$12$1, the join point.
 */
public class BarrageLayer$12$1$RunClosure extends JoinPointInvoker {
    public BarrageLayer$12$1$RunClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageLayer$12$1.run_agroundBody0((BarrageLayer$12$1) st[0], (JoinPoint) st[1]);
        return null;
    }
}
