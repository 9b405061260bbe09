package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

// Closure that runs NBNewSelectionView.postLocatePlayback with the captured arguments.
public class NewSelectionViewLocateInvoker extends a_2 {
    public NewSelectionViewLocateInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        // Two slots, view then JoinPoint. Any return value of postLocatePlayback is dropped, and f
        // yields null.
        NBNewSelectionView.postLocatePlayback((NBNewSelectionView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
