package com.cyvenor.ui.browser;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that runs a woven body of WebActivityTransparent with a string argument.
 */
public class WebActivityTransparentLoadAdvice extends AroundClosure {
    public WebActivityTransparentLoadAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Slots in order: the activity, the string argument, then the join point. The args passed
        // to run are ignored.
        WebActivityTransparent.onLoad((WebActivityTransparent) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
