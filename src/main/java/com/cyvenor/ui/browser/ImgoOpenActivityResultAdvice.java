package com.cyvenor.ui.browser;

import com.rallerel.imgo.h5.JumpAction;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that runs the woven body of ImgoOpenActivity and boxes its result.
 */
public class ImgoOpenActivityResultAdvice extends AroundClosure {
    public ImgoOpenActivityResultAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 holds the activity, 1 the jump action, 2 the join point. The result is returned
        // through org.aspectj.b.a.e.a.
        return org.aspectj.b.a.e.a(ImgoOpenActivity.dispatchJump((ImgoOpenActivity) state[0], (JumpAction) state[1], (JoinPoint) state[2]));
    }
}
