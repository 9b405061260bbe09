package com.cyvenor.ui.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code MainFragment$13.onTabClick}: runs its body, {@code handleTabClick},
 * with the state the woven method packs, in order: the MainFragment$13, position, msg, the join
 * point.
 */
public class MainFragment13BAdvice extends AroundClosure {
    public MainFragment13BAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MainFragment$13.handleTabClick((MainFragment$13) st[0], Conversions.intValue(st[1]), (String) st[2], (JoinPoint) st[3]);
        return null;
    }
}
