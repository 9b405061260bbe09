package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import org.aspectj.runtime.internal.AroundClosure;
import b80.e_2;

import org.aspectj.lang.JoinPoint;

// Closure that runs NBDefinitionView.updateItemSelect with the captured arguments.
public class DefinitionViewLongBoolInvoker extends AroundClosure {
    public DefinitionViewLongBoolInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Four slots in fixed order: view, e_2.l value, e_2.b value, JoinPoint. Since args are
        // ignored, only this order reaches the target.
        NBDefinitionView.updateItemSelect((NBDefinitionView) state[0], e_2.l(state[1]), e_2.b(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
