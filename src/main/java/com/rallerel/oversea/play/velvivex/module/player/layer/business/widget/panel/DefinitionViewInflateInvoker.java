package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

// Closure that runs NBDefinitionView.inflateLayout with the captured arguments.
public class DefinitionViewInflateInvoker extends a_2 {
    public DefinitionViewInflateInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        // Two slots, view then JoinPoint. f returns null and discards anything inflateLayout might
        // produce.
        NBDefinitionView.inflateLayout((NBDefinitionView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
