package com.rallerel.oversea.live.scene.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code LiveOperationView.onSoftInputGone}: runs its body,
 * {@code hideInputDialogAdvice$Advice}, with the state the woven method packs, in order: the
 * LiveOperationView, the join point.
 */
public class LiveOperationViewSoftInputGoneInvoker extends JoinPointInvoker {
    public LiveOperationViewSoftInputGoneInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        LiveOperationView.hideInputDialogAdvice$Advice((LiveOperationView) st[0], (JoinPoint) st[1]);
        return null;
    }
}
