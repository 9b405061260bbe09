package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import org.aspectj.runtime.internal.AroundClosure;
import b80.e_2;

import org.aspectj.lang.JoinPoint;

// Closure that runs NBDefinitionView.indexOfCurrentDefinition with the captured arguments.
public class DefinitionViewIndexInvoker extends AroundClosure {
    public DefinitionViewIndexInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The result of indexOfCurrentDefinition is returned through e_2.k, not directly. Only two
        // slots are read.
        return e_2.k(NBDefinitionView.indexOfCurrentDefinition((NBDefinitionView) state[0], (JoinPoint) state[1]));
    }
}
