package com.cyvenor.ui.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code MainFragment$10.run}: runs its body, {@code showNoticeLong}, with the
 * state the woven method packs, in order: the MainFragment$10, the join point.
 */
public class MainFragment10Advice extends AroundClosure {
    public MainFragment10Advice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MainFragment$10.showNoticeLong((MainFragment$10) st[0], (JoinPoint) st[1]);
        return null;
    }
}
