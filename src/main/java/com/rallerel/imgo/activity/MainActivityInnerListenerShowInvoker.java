package com.rallerel.imgo.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code MainActivity$13.login}: runs its body, {@code loginFromRedPacket},
 * with the state the woven method packs, in order: the MainActivity$13, the join point.
 */
public class MainActivityInnerListenerShowInvoker extends AroundClosure {

    public MainActivityInnerListenerShowInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] st = this.state;
        MainActivity$13.loginFromRedPacket((MainActivity$13) st[0], (JoinPoint) st[1]);
        return null;
    }
}
