package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

// Closure that runs NBDefinitionView.notifyAdapterChanged with the captured arguments.
public class DefinitionViewVoidInvoker extends a_2 {
    public DefinitionViewVoidInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        // Two slots: the view, then the JoinPoint. The args parameter is unused, so all input
        // comes from construction.
        NBDefinitionView.notifyAdapterChanged((NBDefinitionView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
