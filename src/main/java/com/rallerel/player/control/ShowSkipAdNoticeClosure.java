package com.rallerel.player.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ControlLayer.showSkipAdNotice}: runs its body, {@code handleAdState},
 * with the state the woven method packs, in order: the ControlLayer, the join point.
 */
public class ShowSkipAdNoticeClosure extends AroundClosure {
    public ShowSkipAdNoticeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.handleAdState((ControlLayer) st[0], (JoinPoint) st[1]);
        return null;
    }
}
