package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

// Closure that runs NBNewSelectionView.bindDoubleListImpl with the captured arguments.
public class NewSelectionViewThrowingInvoker extends a_2 {
    public NewSelectionViewThrowingInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] state = this.a;
        // No try block, so any exception from bindDoubleListImpl propagates out of f to its
        // caller.
        NBNewSelectionView.bindDoubleListImpl((NBNewSelectionView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
