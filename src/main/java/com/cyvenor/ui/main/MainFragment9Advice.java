package com.cyvenor.ui.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code MainFragment$9.run}: runs its body, {@code showTabLayoutLate}, with the
 * state the woven method packs, in order: the MainFragment$9, the join point.
 */
public class MainFragment9Advice extends AroundClosure {
    public MainFragment9Advice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MainFragment$9.showTabLayoutLate((MainFragment$9) st[0], (JoinPoint) st[1]);
        return null;
    }
}
