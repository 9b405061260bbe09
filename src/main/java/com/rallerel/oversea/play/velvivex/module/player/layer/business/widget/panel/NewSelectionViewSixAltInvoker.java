package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

// Closure that runs NBNewSelectionView$6.loadMoreBody with the captured arguments.
public class NewSelectionViewSixAltInvoker extends a_2 {
    public NewSelectionViewSixAltInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        // Same two-slot layout as NewSelectionViewSixInvoker, but this one calls loadMoreBody
        // rather than loadMoreFrontBody.
        NBNewSelectionView$6.loadMoreBody((NBNewSelectionView$6) state[0], (JoinPoint) state[1]);
        return null;
    }
}
