package com.cyvenor.ui.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code MainFragment$7.run}: runs its body, {@code showTabLayout}, with the
 * state the woven method packs, in order: the MainFragment$7, the join point.
 */
public class MainFragment7Advice extends AroundClosure {
    public MainFragment7Advice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MainFragment$7.showTabLayout((MainFragment$7) st[0], (JoinPoint) st[1]);
        return null;
    }
}
