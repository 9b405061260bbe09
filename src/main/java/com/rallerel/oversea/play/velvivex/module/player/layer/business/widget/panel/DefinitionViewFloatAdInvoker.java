package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

// Closure that runs NBDefinitionView.finishFloatAdLoader with the captured arguments.
public class DefinitionViewFloatAdInvoker extends a_2 {
    public DefinitionViewFloatAdInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        // Casts slot 0 to NBDefinitionView. An array built for another view type fails here with
        // ClassCastException.
        NBDefinitionView.finishFloatAdLoader((NBDefinitionView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
