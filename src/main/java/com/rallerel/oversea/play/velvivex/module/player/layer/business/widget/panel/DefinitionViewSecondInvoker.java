package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

// Closure that runs NBDefinitionView.doNothing with the captured arguments.
public class DefinitionViewSecondInvoker extends AroundClosure {
    public DefinitionViewSecondInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // View, then JoinPoint. Whatever doNothing produces is dropped, and run returns null
        // regardless.
        NBDefinitionView.doNothing((NBDefinitionView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
