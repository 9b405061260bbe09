package com.cyvenor.ui.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code MainFragment$12.run}: runs its body, {@code showNoticeShort}, with the
 * state the woven method packs, in order: the MainFragment$12, the join point.
 */
public class MainFragment12Advice extends AroundClosure {
    public MainFragment12Advice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MainFragment$12.showNoticeShort((MainFragment$12) st[0], (JoinPoint) st[1]);
        return null;
    }
}
