package com.rallerel.oversea.live.scene.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code LiveOperationView.changeMargins}: runs its body,
 * {@code applyLandMargins$Advice}, with the state the woven method packs, in order: the
 * LiveOperationView, isLand, the join point.
 */
public class LiveOperationViewMarginInvoker extends JoinPointInvoker {
    public LiveOperationViewMarginInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        LiveOperationView.applyLandMargins$Advice((LiveOperationView) st[0], Conversions.booleanValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
