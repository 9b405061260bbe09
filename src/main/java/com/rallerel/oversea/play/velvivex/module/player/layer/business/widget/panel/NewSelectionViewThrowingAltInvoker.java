package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

// Closure that runs NBNewSelectionView.bindSingleListImpl with the captured arguments.
public class NewSelectionViewThrowingAltInvoker extends AroundClosure {
    public NewSelectionViewThrowingAltInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Same shape as the double-list closure, but it runs bindSingleListImpl; exceptions
        // likewise leave run uncaught.
        NBNewSelectionView.bindSingleListImpl((NBNewSelectionView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
