package com.cyvenor.ui.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code MainFragment$2.onReceive}: runs its body, {@code sendHandlerMessage},
 * with the state the woven method packs, in order: the MainFragment$2, count, topAvatarUrl, the
 * join point.
 */
public class MainFragment2Advice extends AroundClosure {
    public MainFragment2Advice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MainFragment$2.sendHandlerMessage((MainFragment$2) st[0], Conversions.intValue(st[1]), (String) st[2], (JoinPoint) st[3]);
        return null;
    }
}
