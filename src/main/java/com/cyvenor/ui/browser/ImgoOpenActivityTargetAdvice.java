package com.cyvenor.ui.browser;

import com.rallerel.imgo.h5.JumpAction;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that runs the woven body of ImgoOpenActivity and boxes its result.
 */
public class ImgoOpenActivityTargetAdvice extends AroundClosure {
    public ImgoOpenActivityTargetAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Same slot layout as the dispatchJump closure: activity, jump action, then join point.
        return org.aspectj.b.a.e.a(ImgoOpenActivity.openPlayRecord((ImgoOpenActivity) state[0], (JumpAction) state[1], (JoinPoint) state[2]));
    }
}
