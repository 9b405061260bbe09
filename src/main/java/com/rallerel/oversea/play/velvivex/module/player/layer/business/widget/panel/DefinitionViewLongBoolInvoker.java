package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;

// Closure that runs NBDefinitionView.updateItemSelect with the captured arguments.
public class DefinitionViewLongBoolInvoker extends AroundClosure {
    public DefinitionViewLongBoolInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Four slots in fixed order: view, Conversions.intValue value, Conversions.booleanValue value, JoinPoint. Since args are
        // ignored, only this order reaches the target.
        NBDefinitionView.updateItemSelect((NBDefinitionView) state[0], Conversions.intValue(state[1]), Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
