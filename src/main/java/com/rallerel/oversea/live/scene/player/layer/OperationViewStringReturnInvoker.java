package com.rallerel.oversea.live.scene.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code LiveOperationView.showInputDialog}: runs its body,
 * {@code showInputDialogAdvice$Advice}, with the state the woven method packs, in order: the
 * LiveOperationView, chatStr, the join point.
 */
public class OperationViewStringReturnInvoker extends JoinPointInvoker {
    public OperationViewStringReturnInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(LiveOperationView.showInputDialogAdvice$Advice((LiveOperationView) st[0], (String) st[1], (JoinPoint) st[2]));
    }
}
