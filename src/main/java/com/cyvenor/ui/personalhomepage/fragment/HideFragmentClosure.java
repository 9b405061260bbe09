package com.cyvenor.ui.personalhomepage.fragment;

import com.rallerel.imgo.base.RootFragment;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ProductsMovieFragment.hideFragment}: runs its body,
 * {@code hideFragmentBody}, with the state the woven method packs, in order: the
 * ProductsMovieFragment, childFragment, the join point.
 */
public class HideFragmentClosure extends AroundClosure {
    public HideFragmentClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ProductsMovieFragment.hideFragmentBody((ProductsMovieFragment) st[0], (RootFragment) st[1], (JoinPoint) st[2]);
        return null;
    }
}
