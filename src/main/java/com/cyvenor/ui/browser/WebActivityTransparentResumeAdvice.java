package com.cyvenor.ui.browser;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that runs a woven body of WebActivityTransparent's first anonymous class.
 */
public class WebActivityTransparentResumeAdvice extends AroundClosure {
    public WebActivityTransparentResumeAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 must hold the WebActivityTransparent$1 instance and slot 1 the join point. The
        // args passed to run are ignored.
        WebActivityTransparent$1.onResume((WebActivityTransparent$1) state[0], (JoinPoint) state[1]);
        return null;
    }
}
