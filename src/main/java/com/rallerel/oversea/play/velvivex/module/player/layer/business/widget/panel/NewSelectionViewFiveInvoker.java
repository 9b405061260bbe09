/*
 * Replays a captured call to NBNewSelectionView$5.loadMoreBody; slot 0 holds an
 * NBNewSelectionView$5, not an NBNewSelectionView.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

// Closure that runs NBNewSelectionView$5.loadMoreBody with the captured arguments.
public class NewSelectionViewFiveInvoker extends AroundClosure {
    public NewSelectionViewFiveInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A slot of the wrong type throws ClassCastException before the target runs.
        NBNewSelectionView$5.loadMoreBody((NBNewSelectionView$5) state[0], (JoinPoint) state[1]);
        return null;
    }
}
