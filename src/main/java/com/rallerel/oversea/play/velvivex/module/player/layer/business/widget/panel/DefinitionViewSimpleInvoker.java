package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

// Closure that runs NBDefinitionView.finishView with the captured arguments.
public class DefinitionViewSimpleInvoker extends a_2 {
    public DefinitionViewSimpleInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        // Takes only the view and the JoinPoint; any extra slots in the captured array are
        // ignored.
        NBDefinitionView.finishView((NBDefinitionView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
