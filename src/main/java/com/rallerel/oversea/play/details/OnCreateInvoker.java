package com.rallerel.oversea.play.details;

import android.os.Bundle;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DetailsFragment.onCreate}: runs its body, {@code onCreate_aroundBody4},
 * with the state the woven method packs, in order: the DetailsFragment, savedInstanceState, the
 * join point.
 */
public class OnCreateInvoker extends AroundClosure {
    public OnCreateInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailsFragment.onCreate_aroundBody4((DetailsFragment) st[0], (Bundle) st[1], (JoinPoint) st[2]);
        return null;
    }
}
