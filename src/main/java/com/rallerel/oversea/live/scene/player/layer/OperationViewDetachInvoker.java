package com.rallerel.oversea.live.scene.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code LiveOperationView.onDetachedFromWindow}: runs its body,
 * {@code handleDetached$Advice}, with the state the woven method packs, in order: the
 * LiveOperationView, the join point.
 */
public class OperationViewDetachInvoker extends JoinPointInvoker {
    public OperationViewDetachInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        LiveOperationView.handleDetached$Advice((LiveOperationView) st[0], (JoinPoint) st[1]);
        return null;
    }
}
