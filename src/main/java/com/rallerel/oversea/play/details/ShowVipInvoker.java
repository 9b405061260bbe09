package com.rallerel.oversea.play.details;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DetailsFragment.onShowVip}: runs its body,
 * {@code onShowVip_aroundBody82}, with the state the woven method packs, in order: the
 * DetailsFragment, the join point.
 */
public class ShowVipInvoker extends AroundClosure {
    public ShowVipInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailsFragment.onShowVip_aroundBody82((DetailsFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
