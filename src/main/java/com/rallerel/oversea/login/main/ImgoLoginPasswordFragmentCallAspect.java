/*
 * Replays doLogin from a two-slot captured array, holding the ImgoLoginPasswordFragment and then
 * the join point.
 */
package com.rallerel.oversea.login.main;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-closure that runs the woven body of ImgoLoginPasswordFragment.doLogin
public class ImgoLoginPasswordFragmentCallAspect extends AroundClosure {
    public ImgoLoginPasswordFragmentCallAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Both values are cast from state by index and args is ignored. Exceptions from the body
        // propagate because run declares Throwable.
        ImgoLoginPasswordFragment.doLogin_aroundBody((ImgoLoginPasswordFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
