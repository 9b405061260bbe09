package com.rallerel.oversea.login.main;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// AspectJ around-closure that runs the woven body of ImgoLoginActivity.commitFragment
public class ImgoLoginActivityFragmentAspect extends AroundClosure {
    public ImgoLoginActivityFragmentAspect(Object[] args) {
        super(args);
    }

    /**
     * Slot order is the activity, the fragment, a String tag, a value passed through Conversions.booleanValue, and
     * then the join point.
     */
    @Override
    public Object run(Object[] args) {
        ImgoLoginActivity.commitFragment_aroundBody((ImgoLoginActivity) state[0], (ImgoLoginFragmentBase) state[1], (String) state[2], Conversions.booleanValue(state[3]),
                (JoinPoint) state[4]);
        return null;
    }
}
