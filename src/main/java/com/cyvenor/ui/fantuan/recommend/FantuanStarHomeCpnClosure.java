package com.cyvenor.ui.fantuan.recommend;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code FantuanStarHomeFragment.getCpn}: runs its body, {@code getCpnBody},
 * with the state the woven method packs, in order: the FantuanStarHomeFragment, the join point.
 */
public class FantuanStarHomeCpnClosure extends AroundClosure {
    public FantuanStarHomeCpnClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return FantuanStarHomeFragment.getCpnBody((FantuanStarHomeFragment) st[0], (JoinPoint) st[1]);
    }
}
