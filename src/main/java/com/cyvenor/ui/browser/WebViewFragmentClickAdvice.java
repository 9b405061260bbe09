package com.cyvenor.ui.browser;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that runs a woven body of WebViewFragment's anonymous class.
 */
public class WebViewFragmentClickAdvice extends AroundClosure {
    public WebViewFragmentClickAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 must hold the WebViewFragment$33 instance and slot 1 the join point.
        WebViewFragment$33.onClick((WebViewFragment$33) state[0], (JoinPoint) state[1]);
        return null;
    }
}
