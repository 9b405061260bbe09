/*
 * Replays a captured call to NBNewSelectionView$6.loadMoreFrontBody; it shares its slot layout
 * with the loadMoreBody closure for the same type.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

// Closure that runs NBNewSelectionView$6.loadMoreFrontBody with the captured arguments.
public class NewSelectionViewSixInvoker extends AroundClosure {
    public NewSelectionViewSixInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The args array goes unused; only state feeds the call.
        NBNewSelectionView$6.loadMoreFrontBody((NBNewSelectionView$6) state[0], (JoinPoint) state[1]);
        return null;
    }
}
