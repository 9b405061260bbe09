/*
 * Replays a captured call to NBNewSelectionView.runInitialSetup with the view and JoinPoint kept
 * in the state array.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

// Closure that runs NBNewSelectionView.runInitialSetup with the captured arguments.
public class NewSelectionViewSetupInvoker extends AroundClosure {
    public NewSelectionViewSetupInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // No try block, so anything the target throws leaves run.
        NBNewSelectionView.runInitialSetup((NBNewSelectionView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
