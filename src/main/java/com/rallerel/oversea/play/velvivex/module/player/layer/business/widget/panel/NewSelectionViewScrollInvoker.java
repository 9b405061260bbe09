package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

// Closure that runs NBNewSelectionView.scrollToCurrentVideo with the captured arguments.
public class NewSelectionViewScrollInvoker extends a_2 {
    public NewSelectionViewScrollInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        // Reads only slots 0 and 1. The args handed to f play no part in the call to
        // scrollToCurrentVideo.
        NBNewSelectionView.scrollToCurrentVideo((NBNewSelectionView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
