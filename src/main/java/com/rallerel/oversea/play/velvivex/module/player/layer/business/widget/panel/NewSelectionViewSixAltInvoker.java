/*
 * Replays a captured call to NBNewSelectionView$6.loadMoreBody, reading an NBNewSelectionView$6
 * from slot 0 and the JoinPoint from slot 1.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

// Closure that runs NBNewSelectionView$6.loadMoreBody with the captured arguments.
public class NewSelectionViewSixAltInvoker extends AroundClosure {
    public NewSelectionViewSixAltInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // run returns null whatever loadMoreBody does.
        NBNewSelectionView$6.loadMoreBody((NBNewSelectionView$6) state[0], (JoinPoint) state[1]);
        return null;
    }
}
