package com.rallerel.oversea.login.main;

import org.aspectj.lang.JoinPoint;

import y00.a_2;

// AspectJ around-closure that runs the woven body of ImgoLoginPasswordFragment.doLogin
public class ImgoLoginPasswordFragmentCallAspect extends a_2 {
    public ImgoLoginPasswordFragmentCallAspect(Object[] args) {
        super(args);
    }

    /**
     * Slot order is the fragment and then the join point, matching the woven call's packing.
     */
    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] state = this.a;
        ImgoLoginPasswordFragment.doLogin_aroundBody((ImgoLoginPasswordFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
