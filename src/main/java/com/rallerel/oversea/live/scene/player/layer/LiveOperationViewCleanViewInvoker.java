package com.rallerel.oversea.live.scene.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code LiveOperationView.cleanView}: runs its body,
 * {@code resetInputAndComponent$Advice}, with the state the woven method packs, in order: the
 * LiveOperationView, the join point.
 */
public class LiveOperationViewCleanViewInvoker extends JoinPointInvoker {
    public LiveOperationViewCleanViewInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        LiveOperationView.resetInputAndComponent$Advice((LiveOperationView) st[0], (JoinPoint) st[1]);
        return null;
    }
}
