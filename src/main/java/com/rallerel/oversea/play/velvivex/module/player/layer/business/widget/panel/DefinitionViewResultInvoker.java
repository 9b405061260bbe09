package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

// Closure that runs NBDefinitionView.getSelectedItem with the captured arguments.
public class DefinitionViewResultInvoker extends a_2 {
    public DefinitionViewResultInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        // Unlike the void closures, this one returns the target's result directly, with no
        // wrapping step.
        return NBDefinitionView.getSelectedItem((NBDefinitionView) state[0], (JoinPoint) state[1]);
    }
}
