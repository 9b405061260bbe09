package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

import barrage.NBDefinitionPlayData;

// Closure that runs NBDefinitionView.bindDefinitionData with the captured arguments.
public class DefinitionViewPlayDataInvoker extends AroundClosure {
    public DefinitionViewPlayDataInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Slot 1 must be NBDefinitionPlayData or null. Anything bindDefinitionData throws leaves run
        // uncaught, as run declares Throwable.
        NBDefinitionView.bindDefinitionData((NBDefinitionView) state[0], (NBDefinitionPlayData) state[1], (JoinPoint) state[2]);
        return null;
    }
}
