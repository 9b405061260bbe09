package com.cyvenor.ui.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code MainFragment$4.run}: runs its body, {@code showCreditsToast}, with the
 * state the woven method packs, in order: the MainFragment$4, the join point.
 */
public class MainFragment4Advice extends AroundClosure {
    public MainFragment4Advice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MainFragment$4.showCreditsToast((MainFragment$4) st[0], (JoinPoint) st[1]);
        return null;
    }
}
