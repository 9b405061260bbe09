/*
 * Replays a captured call to NBDefinitionView.finishView using the view and JoinPoint kept in the
 * state array from the constructor.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

// Closure that runs NBDefinitionView.finishView with the captured arguments.
public class DefinitionViewSimpleInvoker extends AroundClosure {
    public DefinitionViewSimpleInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        NBDefinitionView.finishView((NBDefinitionView) state[0], (JoinPoint) state[1]);
        // Null is returned in every case, so callers get no result.
        return null;
    }
}
