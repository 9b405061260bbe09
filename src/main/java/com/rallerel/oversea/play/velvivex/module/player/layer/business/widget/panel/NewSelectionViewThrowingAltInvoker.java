package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

// Closure that runs NBNewSelectionView.bindSingleListImpl with the captured arguments.
public class NewSelectionViewThrowingAltInvoker extends a_2 {
    public NewSelectionViewThrowingAltInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] state = this.a;
        // Same shape as the double-list closure, but it runs bindSingleListImpl; exceptions
        // likewise leave f uncaught.
        NBNewSelectionView.bindSingleListImpl((NBNewSelectionView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
