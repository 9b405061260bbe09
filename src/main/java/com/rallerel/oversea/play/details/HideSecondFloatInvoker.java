package com.rallerel.oversea.play.details;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DetailsFragment.hideSecondFloat}: runs its body,
 * {@code hideSecondFloat_aroundBody74}, with the state the woven method packs, in order: the
 * DetailsFragment, the join point.
 */
public class HideSecondFloatInvoker extends AroundClosure {
    public HideSecondFloatInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailsFragment.hideSecondFloat_aroundBody74((DetailsFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
