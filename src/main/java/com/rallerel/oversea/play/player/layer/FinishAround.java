package com.rallerel.oversea.play.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code PlayerLayer$19.finish}: runs its body,
 * {@code handleMobileNetworkChange}, with the state the woven method packs, in order: the
 * PlayerLayer$19, the join point.
 */
public class FinishAround extends JoinPointInvoker {
    public FinishAround(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerLayer$19.handleMobileNetworkChange((PlayerLayer$19) st[0], (JoinPoint) st[1]);
        return null;
    }
}
