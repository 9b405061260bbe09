package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

// Closure that runs NBDefinitionView.inflateLayout with the captured arguments.
public class DefinitionViewInflateInvoker extends AroundClosure {
    public DefinitionViewInflateInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Two slots, view then JoinPoint. run returns null and discards anything inflateLayout might
        // produce.
        NBDefinitionView.inflateLayout((NBDefinitionView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
