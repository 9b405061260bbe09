package com.rallerel.player.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ControlLayer.endGesture}: runs its body, {@code beginGesture}, with the
 * state the woven method packs, in order: the ControlLayer, the join point.
 */
public class EndGestureClosure extends AroundClosure {
    public EndGestureClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.beginGesture((ControlLayer) st[0], (JoinPoint) st[1]);
        return null;
    }
}
