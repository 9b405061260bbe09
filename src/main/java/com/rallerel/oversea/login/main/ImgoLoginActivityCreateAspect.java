package com.rallerel.oversea.login.main;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;
import y00.e_2;

// AspectJ around-closure that runs the woven body of ImgoLoginActivity.showMailCodeFragment
public class ImgoLoginActivityCreateAspect extends AroundClosure {
    public ImgoLoginActivityCreateAspect(Object[] args) {
        super(args);
    }

    /**
     * Slot order is the activity, a value passed through e_2.b, the Bundle, and then the join
     * point.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ImgoLoginActivity.showMailCodeFragment_aroundBody((ImgoLoginActivity) state[0], e_2.b(state[1]), (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}
