package com.rallerel.imgo.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code MainActivity$13.closeJumper}: runs its body, {@code
 * reportJumperClosed}, with the state the woven method packs, in order: the MainActivity$13, the
 * join point.
 */
public class MainActivityInnerListenerInvoker extends AroundClosure {

    public MainActivityInnerListenerInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] st = this.state;
        MainActivity$13.reportJumperClosed((MainActivity$13) st[0], (JoinPoint) st[1]);
        return null;
    }
}
