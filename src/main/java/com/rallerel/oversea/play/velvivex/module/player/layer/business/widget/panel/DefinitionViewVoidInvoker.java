/*
 * Replays a captured call to NBDefinitionView.notifyAdapterChanged, taking its view from slot 0
 * and its JoinPoint from slot 1 of the state array.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

// Closure that runs NBDefinitionView.notifyAdapterChanged with the captured arguments.
public class DefinitionViewVoidInvoker extends AroundClosure {
    public DefinitionViewVoidInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        NBDefinitionView.notifyAdapterChanged((NBDefinitionView) state[0], (JoinPoint) state[1]);
        // run reports no result; it always returns null.
        return null;
    }
}
