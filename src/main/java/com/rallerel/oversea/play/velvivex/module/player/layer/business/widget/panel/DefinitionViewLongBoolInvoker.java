package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import b80.a_2;
import b80.e_2;

import org.aspectj.lang.JoinPoint;

// Closure that runs NBDefinitionView.updateItemSelect with the captured arguments.
public class DefinitionViewLongBoolInvoker extends a_2 {
    public DefinitionViewLongBoolInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        // Four slots in fixed order: view, e_2.l value, e_2.b value, JoinPoint. Since args are
        // ignored, only this order reaches the target.
        NBDefinitionView.updateItemSelect((NBDefinitionView) state[0], e_2.l(state[1]), e_2.b(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
