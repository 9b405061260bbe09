package com.rallerel.player.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ControlLayer.showNextVideoNotifyView}: runs its body,
 * {@code showNextVideoInternal}, with the state the woven method packs, in order: the
 * ControlLayer, the join point.
 */
public class ShowNextVideoNotifyViewClosure extends AroundClosure {
    public ShowNextVideoNotifyViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.showNextVideoInternal((ControlLayer) st[0], (JoinPoint) st[1]);
        return null;
    }
}
