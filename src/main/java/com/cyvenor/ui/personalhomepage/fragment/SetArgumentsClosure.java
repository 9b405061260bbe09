package com.cyvenor.ui.personalhomepage.fragment;

import android.os.Bundle;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ProductsMovieFragment.setArguments}: runs its body,
 * {@code setArgumentsBody}, with the state the woven method packs, in order: the
 * ProductsMovieFragment, args, the join point.
 */
public class SetArgumentsClosure extends AroundClosure {
    public SetArgumentsClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ProductsMovieFragment.setArgumentsBody((ProductsMovieFragment) st[0], (Bundle) st[1], (JoinPoint) st[2]);
        return null;
    }
}
