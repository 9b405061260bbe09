package com.rallerel.oversea.live.scene.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code LiveOperationView.onSoftInputVisible}: runs its body,
 * {@code applyInputMargin$Advice}, with the state the woven method packs, in order: the
 * LiveOperationView, the join point.
 */
public class LiveOperationViewSoftInputVisibleInvoker extends JoinPointInvoker {
    public LiveOperationViewSoftInputVisibleInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        LiveOperationView.applyInputMargin$Advice((LiveOperationView) st[0], (JoinPoint) st[1]);
        return null;
    }
}
