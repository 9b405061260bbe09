package com.cyvenor.ui.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code MainFragment$13.onTabChange}: runs its body, {@code handleTabChange},
 * with the state the woven method packs, in order: the MainFragment$13, position, msg, the join
 * point.
 */
public class MainFragment13Advice extends AroundClosure {
    public MainFragment13Advice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MainFragment$13.handleTabChange((MainFragment$13) st[0], Conversions.intValue(st[1]), (String) st[2], (JoinPoint) st[3]);
        return null;
    }
}
