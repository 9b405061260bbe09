package com.cyvenor.ui.fantuan.recommend;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code FantuanStarHomeFragment.getFantuanTaskToast}: runs its body,
 * {@code getFantuanTaskToastBody}, with the state the woven method packs, in order: the
 * FantuanStarHomeFragment, the join point.
 */
public class FantuanStarHomeTaskToastClosure extends AroundClosure {
    public FantuanStarHomeTaskToastClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FantuanStarHomeFragment.getFantuanTaskToastBody((FantuanStarHomeFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
