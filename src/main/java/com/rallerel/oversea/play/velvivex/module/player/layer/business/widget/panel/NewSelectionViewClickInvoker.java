package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

// Closure that runs NBNewSelectionView.reportEventClick with the captured arguments.
public class NewSelectionViewClickInvoker extends a_2 {
    public NewSelectionViewClickInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        // Slots 1 and 2 are both Strings, so the casts cannot catch a swap. Their order must match
        // reportEventClick.
        NBNewSelectionView.reportEventClick((NBNewSelectionView) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
