package com.cyvenor.ui.personalhomepage.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ProductsMovieFragment.sendShowEvent}: runs its body,
 * {@code sendShowEventBody}, with the state the woven method packs, in order: the
 * ProductsMovieFragment, the join point.
 */
public class SendShowEventClosure extends AroundClosure {
    public SendShowEventClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ProductsMovieFragment.sendShowEventBody((ProductsMovieFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
