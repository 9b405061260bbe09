package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

import barrage.NBSelectionPlayData;

// Closure that runs NBNewSelectionView.bindDataAspect with the captured arguments.
public class NewSelectionViewPlayDataInvoker extends AroundClosure {
    public NewSelectionViewPlayDataInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Slot 1 holds NBSelectionPlayData. Any exception from bindDataAspect propagates, since run
        // declares Throwable and catches nothing.
        NBNewSelectionView.bindDataAspect((NBNewSelectionView) state[0], (NBSelectionPlayData) state[1], (JoinPoint) state[2]);
        return null;
    }
}
