package com.rallerel.player.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ControlLayer.initClickListener}: runs its body,
 * {@code setClickListeners}, with the state the woven method packs, in order: the ControlLayer,
 * the join point.
 */
public class InitClickListenerClosure extends AroundClosure {
    public InitClickListenerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.setClickListeners((ControlLayer) st[0], (JoinPoint) st[1]);
        return null;
    }
}
