package com.cyvenor.ui.liveroom.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code SceneLiveFragment$1.hideInput}: runs its body,
 * {@code hideSupportFragment}, with the state the woven method packs, in order: the
 * SceneLiveFragment$1, the join point.
 */
public class SceneLiveHideInputClosure extends AroundClosure {
    public SceneLiveHideInputClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        SceneLiveFragment$1.hideSupportFragment((SceneLiveFragment$1) st[0], (JoinPoint) st[1]);
        return null;
    }
}
