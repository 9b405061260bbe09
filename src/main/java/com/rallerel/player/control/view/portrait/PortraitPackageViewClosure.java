package com.rallerel.player.control.view.portrait;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code PortraitPackageView.initViews}: runs its body,
 * {@code setupViews_aroundBody0}, with the state the woven method packs, in order: the
 * PortraitPackageView, the join point.
 */
public class PortraitPackageViewClosure extends AroundClosure {
    public PortraitPackageViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PortraitPackageView.setupViews_aroundBody0((PortraitPackageView) st[0], (JoinPoint) st[1]);
        return null;
    }
}
