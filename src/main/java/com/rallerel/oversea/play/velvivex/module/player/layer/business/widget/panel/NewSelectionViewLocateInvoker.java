package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

// Closure that runs NBNewSelectionView.postLocatePlayback with the captured arguments.
public class NewSelectionViewLocateInvoker extends AroundClosure {
    public NewSelectionViewLocateInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Two slots, view then JoinPoint. Any return value of postLocatePlayback is dropped, and run
        // yields null.
        NBNewSelectionView.postLocatePlayback((NBNewSelectionView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
