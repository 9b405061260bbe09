package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;

// Closure that runs NBDefinitionView.indexOfCurrentDefinition with the captured arguments.
public class DefinitionViewIndexInvoker extends AroundClosure {
    public DefinitionViewIndexInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The result of indexOfCurrentDefinition is returned through Conversions.intObject, not directly. Only two
        // slots are read.
        return Conversions.intObject(NBDefinitionView.indexOfCurrentDefinition((NBDefinitionView) state[0], (JoinPoint) state[1]));
    }
}
