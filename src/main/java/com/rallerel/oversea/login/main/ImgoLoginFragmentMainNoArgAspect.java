package com.rallerel.oversea.login.main;

import org.aspectj.lang.JoinPoint;

import y00.a_2;

// AspectJ around-closure that runs the woven body of ImgoLoginFragmentMain.proceedWithDefaultLogin
public class ImgoLoginFragmentMainNoArgAspect extends a_2 {
    public ImgoLoginFragmentMainNoArgAspect(Object[] args) {
        super(args);
    }

    /**
     * Slot order is the fragment and then the join point, matching the woven call's packing.
     */
    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        ImgoLoginFragmentMain.proceedWithDefaultLogin_aroundBody((ImgoLoginFragmentMain) state[0], (JoinPoint) state[1]);
        return null;
    }
}
