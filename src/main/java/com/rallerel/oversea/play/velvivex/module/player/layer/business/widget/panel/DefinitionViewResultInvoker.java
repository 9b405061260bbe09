/*
 * Replays a captured call to NBDefinitionView.getSelectedItem and hands its result straight back
 * from run, unconverted.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

// Closure that runs NBDefinitionView.getSelectedItem with the captured arguments.
public class DefinitionViewResultInvoker extends AroundClosure {
    public DefinitionViewResultInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Two slots only: the view, then the JoinPoint; args are ignored.
        return NBDefinitionView.getSelectedItem((NBDefinitionView) state[0], (JoinPoint) state[1]);
    }
}
