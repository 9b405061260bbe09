package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

// Closure that runs NBNewSelectionView.bindListeners with the captured arguments.
public class NewSelectionViewListenersInvoker extends a_2 {
    public NewSelectionViewListenersInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        // Slot 0 must be an NBNewSelectionView. A missing slot 1 throws
        // ArrayIndexOutOfBoundsException before bindListeners runs.
        NBNewSelectionView.bindListeners((NBNewSelectionView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
