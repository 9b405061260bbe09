package com.rallerel.player.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ControlLayer.initViews}: runs its body, {@code findViews}, with the
 * state the woven method packs, in order: the ControlLayer, the join point.
 */
public class InitViewsClosure extends AroundClosure {
    public InitViewsClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.findViews((ControlLayer) st[0], (JoinPoint) st[1]);
        return null;
    }
}
