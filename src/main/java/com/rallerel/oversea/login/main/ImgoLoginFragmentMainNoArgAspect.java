/*
 * Replays proceedWithDefaultLogin from a two-slot captured array, holding the
 * ImgoLoginFragmentMain and then the join point.
 */
package com.rallerel.oversea.login.main;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-closure that runs the woven body of ImgoLoginFragmentMain.proceedWithDefaultLogin
public class ImgoLoginFragmentMainNoArgAspect extends AroundClosure {
    public ImgoLoginFragmentMainNoArgAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Reads the fragment and join point from state by index. The args parameter is unused, and
        // null is returned in place of any result.
        ImgoLoginFragmentMain.proceedWithDefaultLogin_aroundBody((ImgoLoginFragmentMain) state[0], (JoinPoint) state[1]);
        return null;
    }
}
