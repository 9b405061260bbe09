package com.cyvenor.ui.browser;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that unboxes its argument and runs a woven body of WebActivityTransparent's first anonymous class.
 */
public class WebActivityTransparentHandleAdvice extends AroundClosure {
    public WebActivityTransparentHandleAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 1 goes through org.aspectj.b.a.e.h before the call, so it is not cast directly.
        // Slot 2 is the join point.
        WebActivityTransparent$1.onHandle((WebActivityTransparent$1) state[0], org.aspectj.runtime.internal.Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
