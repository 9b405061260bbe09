package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

// Closure that runs NBNewSelectionView.bindDoubleListImpl with the captured arguments.
public class NewSelectionViewThrowingInvoker extends AroundClosure {
    public NewSelectionViewThrowingInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // No try block, so any exception from bindDoubleListImpl propagates out of run to its
        // caller.
        NBNewSelectionView.bindDoubleListImpl((NBNewSelectionView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
