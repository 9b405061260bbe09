package com.rallerel.player.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ControlLayer.hide}: runs its body, {@code hideBody}, with the state the
 * woven method packs, in order: the ControlLayer, the join point.
 */
public class HideClosure extends AroundClosure {
    public HideClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.hideBody((ControlLayer) st[0], (JoinPoint) st[1]);
        return null;
    }
}
