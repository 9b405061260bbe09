package com.cyvenor.ui.fantuan.autoplay;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code PlayTransition.destroy}: runs its body, {@code doDestroy}, with the
 * state the woven method packs, in order: the PlayTransition, the join point.
 */
public class DestroyClosure extends AroundClosure {
    public DestroyClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayTransition.doDestroy((PlayTransition) st[0], (JoinPoint) st[1]);
        return null;
    }
}
