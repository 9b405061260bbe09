/*
 * Replays a captured call to NBDefinitionView.finishFloatAdLoader, reading the view and JoinPoint
 * from the state array set in the constructor.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

// Closure that runs NBDefinitionView.finishFloatAdLoader with the captured arguments.
public class DefinitionViewFloatAdInvoker extends AroundClosure {
    public DefinitionViewFloatAdInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        NBDefinitionView.finishFloatAdLoader((NBDefinitionView) state[0], (JoinPoint) state[1]);
        // run returns null whatever the target does.
        return null;
    }
}
