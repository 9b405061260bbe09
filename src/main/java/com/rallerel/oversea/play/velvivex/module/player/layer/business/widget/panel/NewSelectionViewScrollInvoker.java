package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

// Closure that runs NBNewSelectionView.scrollToCurrentVideo with the captured arguments.
public class NewSelectionViewScrollInvoker extends AroundClosure {
    public NewSelectionViewScrollInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Reads only slots 0 and 1. The args handed to run play no part in the call to
        // scrollToCurrentVideo.
        NBNewSelectionView.scrollToCurrentVideo((NBNewSelectionView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
