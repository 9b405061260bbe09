/*
 * Replays handleLoginClick from a two-slot captured array, with the ImgoLoginFragmentMobile first
 * and the join point second.
 */
package com.rallerel.oversea.login.main;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-closure that runs the woven body of ImgoLoginFragmentMobile.handleLoginClick
public class ImgoLoginFragmentMobileAspect extends AroundClosure {
    public ImgoLoginFragmentMobileAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Only state is read. Any Throwable from the body passes straight through run, and null is
        // returned otherwise.
        ImgoLoginFragmentMobile.handleLoginClick_aroundBody((ImgoLoginFragmentMobile) state[0], (JoinPoint) state[1]);
        return null;
    }
}
