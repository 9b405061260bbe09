/*
 * Replays a captured call to NBNewSelectionView.reportEventClick with the view, two Strings and
 * the JoinPoint from the state array.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

// Closure that runs NBNewSelectionView.reportEventClick with the captured arguments.
public class NewSelectionViewClickInvoker extends AroundClosure {
    public NewSelectionViewClickInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Both String slots cast fine if swapped, so their order must match the target's
        // parameters.
        NBNewSelectionView.reportEventClick((NBNewSelectionView) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
