package com.cyvenor.ui.fantuan.recommend;

import android.os.Bundle;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code FantuanStarHomeFragment.onInitializeData}: runs its body,
 * {@code initializeDataBody}, with the state the woven method packs, in order: the
 * FantuanStarHomeFragment, savedInstanceState, the join point.
 */
public class FantuanStarHomeInitializeDataClosure extends AroundClosure {
    public FantuanStarHomeInitializeDataClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FantuanStarHomeFragment.initializeDataBody((FantuanStarHomeFragment) st[0], (Bundle) st[1], (JoinPoint) st[2]);
        return null;
    }
}
