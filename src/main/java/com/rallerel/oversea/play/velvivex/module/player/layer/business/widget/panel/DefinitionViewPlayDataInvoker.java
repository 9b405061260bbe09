package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

import barrage.NBDefinitionPlayData;

// Closure that runs NBDefinitionView.bindDefinitionData with the captured arguments.
public class DefinitionViewPlayDataInvoker extends a_2 {
    public DefinitionViewPlayDataInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] state = this.a;
        // Slot 1 must be NBDefinitionPlayData or null. Anything bindDefinitionData throws leaves f
        // uncaught, as f declares Throwable.
        NBDefinitionView.bindDefinitionData((NBDefinitionView) state[0], (NBDefinitionPlayData) state[1], (JoinPoint) state[2]);
        return null;
    }
}
