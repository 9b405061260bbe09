package com.cyvenor.ui.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code MainFragment$8.run}: runs its body, {@code showNoticeLongAlt}, with the
 * state the woven method packs, in order: the MainFragment$8, the join point.
 */
public class MainFragment8Advice extends AroundClosure {
    public MainFragment8Advice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MainFragment$8.showNoticeLongAlt((MainFragment$8) st[0], (JoinPoint) st[1]);
        return null;
    }
}
