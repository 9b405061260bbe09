package com.rallerel.imgo.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure; its state holds the RootActivity and the join point.
 */
public class RootActivityInvoker extends AroundClosure {
    public RootActivityInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        RootActivity.aroundBody((RootActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
