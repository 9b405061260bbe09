package com.rallerel.oversea.login.main;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// AspectJ around-closure that runs the woven body of ImgoLoginActivity.createFragment
public class ImgoLoginActivityBundleAspect extends AroundClosure {
    public ImgoLoginActivityBundleAspect(Object[] args) {
        super(args);
    }

    /**
     * Slot order is the activity, a value passed through Conversions.booleanValue, the Bundle, and then the join
     * point.
     */
    @Override
    public Object run(Object[] args) {
        ImgoLoginActivity.createFragment_aroundBody((ImgoLoginActivity) state[0], Conversions.booleanValue(state[1]), (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}
