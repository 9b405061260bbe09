package com.rallerel.oversea.play.details;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DetailsFragment.hideFirstFloat}: runs its body,
 * {@code hideFirstFloat_aroundBody72}, with the state the woven method packs, in order: the
 * DetailsFragment, the join point.
 */
public class HideFirstFloatInvoker extends AroundClosure {
    public HideFirstFloatInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailsFragment.hideFirstFloat_aroundBody72((DetailsFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
