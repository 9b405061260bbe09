package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

// Closure that runs NBDefinitionView.doNothing with the captured arguments.
public class DefinitionViewSecondInvoker extends a_2 {
    public DefinitionViewSecondInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        // View, then JoinPoint. Whatever doNothing produces is dropped, and f returns null
        // regardless.
        NBDefinitionView.doNothing((NBDefinitionView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
