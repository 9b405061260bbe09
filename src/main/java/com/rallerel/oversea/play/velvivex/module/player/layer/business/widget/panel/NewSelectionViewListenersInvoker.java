/*
 * Replays a captured call to NBNewSelectionView.bindListeners from the view and JoinPoint stored
 * by the constructor.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

// Closure that runs NBNewSelectionView.bindListeners with the captured arguments.
public class NewSelectionViewListenersInvoker extends AroundClosure {
    public NewSelectionViewListenersInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        NBNewSelectionView.bindListeners((NBNewSelectionView) state[0], (JoinPoint) state[1]);
        // Null is returned no matter what bindListeners does, since run reports no result.
        return null;
    }
}
