/*
 * Replays animateContentBack from a two-slot captured array, with the activity in slot 0 and the
 * join point in slot 1.
 */
package com.rallerel.oversea.login.main;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-closure that runs the woven body of ImgoLoginActivity.animateContentBack
public class ImgoLoginActivityFinishAspect extends AroundClosure {
    public ImgoLoginActivityFinishAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Only state is read and args is ignored. The cast order must match the array built at the
        // call site.
        ImgoLoginActivity.animateContentBack_aroundBody((ImgoLoginActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
