package com.cyvenor.ui.browser;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that runs the woven body of BaseWebActivity.
 */
public class BaseWebActivityAdvice extends AroundClosure {
    public BaseWebActivityAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 must hold the activity and slot 1 the join point. The args passed to run are
        // ignored.
        BaseWebActivity.onStop((BaseWebActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
