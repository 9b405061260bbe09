package com.rallerel.oversea.play.details;

import android.os.Bundle;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DetailsFragment.onInitializeData}: runs its body,
 * {@code onInitializeData_aroundBody8}, with the state the woven method packs, in order: the
 * DetailsFragment, savedInstanceState, the join point.
 */
public class OnInitializeDataInvoker extends AroundClosure {
    public OnInitializeDataInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailsFragment.onInitializeData_aroundBody8((DetailsFragment) st[0], (Bundle) st[1], (JoinPoint) st[2]);
        return null;
    }
}
