package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

// Closure that runs NBNewSelectionView.runInitialSetup with the captured arguments.
public class NewSelectionViewSetupInvoker extends a_2 {
    public NewSelectionViewSetupInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] state = this.a;
        // Needs the view in slot 0 and the JoinPoint in slot 1. Nothing thrown by runInitialSetup
        // is caught here.
        NBNewSelectionView.runInitialSetup((NBNewSelectionView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
