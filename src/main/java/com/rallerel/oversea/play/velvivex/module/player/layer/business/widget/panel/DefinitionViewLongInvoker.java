package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;

// Closure that runs NBDefinitionView.selectItem with the captured arguments.
public class DefinitionViewLongInvoker extends AroundClosure {
    public DefinitionViewLongInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Slot 1 goes through Conversions.intValue rather than a cast, and slot order must match selectItem's
        // parameters.
        NBDefinitionView.selectItem((NBDefinitionView) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
