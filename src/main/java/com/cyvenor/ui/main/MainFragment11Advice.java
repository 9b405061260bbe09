package com.cyvenor.ui.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code MainFragment$11.run}: runs its body, {@code showTabAndBubble}, with the
 * state the woven method packs, in order: the MainFragment$11, the join point.
 */
public class MainFragment11Advice extends AroundClosure {
    public MainFragment11Advice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MainFragment$11.showTabAndBubble((MainFragment$11) st[0], (JoinPoint) st[1]);
        return null;
    }
}
