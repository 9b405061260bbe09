package com.rallerel.player.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ControlLayer.showPackageView}: runs its body,
 * {@code showPackageInternal}, with the state the woven method packs, in order: the ControlLayer,
 * the join point.
 */
public class ShowPackageViewClosure extends AroundClosure {
    public ShowPackageViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.showPackageInternal((ControlLayer) st[0], (JoinPoint) st[1]);
        return null;
    }
}
