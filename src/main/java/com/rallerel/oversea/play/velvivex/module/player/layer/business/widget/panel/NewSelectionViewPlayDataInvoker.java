package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

import barrage.NBSelectionPlayData;

// Closure that runs NBNewSelectionView.bindDataAspect with the captured arguments.
public class NewSelectionViewPlayDataInvoker extends a_2 {
    public NewSelectionViewPlayDataInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] state = this.a;
        // Slot 1 holds NBSelectionPlayData. Any exception from bindDataAspect propagates, since f
        // declares Throwable and catches nothing.
        NBNewSelectionView.bindDataAspect((NBNewSelectionView) state[0], (NBSelectionPlayData) state[1], (JoinPoint) state[2]);
        return null;
    }
}
