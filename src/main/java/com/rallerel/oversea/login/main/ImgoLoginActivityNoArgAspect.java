package com.rallerel.oversea.login.main;

import org.aspectj.lang.JoinPoint;

import y00.a_2;

// AspectJ around-closure that runs the woven body of ImgoLoginActivity.fadeInTopBar
public class ImgoLoginActivityNoArgAspect extends a_2 {
    public ImgoLoginActivityNoArgAspect(Object[] args) {
        super(args);
    }

    /**
     * Slot order is the activity and then the join point, matching the woven call's packing.
     */
    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        ImgoLoginActivity.fadeInTopBar_aroundBody((ImgoLoginActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
