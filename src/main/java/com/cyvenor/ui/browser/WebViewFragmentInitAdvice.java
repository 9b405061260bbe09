package com.cyvenor.ui.browser;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that runs a woven body of WebViewFragment.
 */
public class WebViewFragmentInitAdvice extends AroundClosure {
    public WebViewFragmentInitAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 must hold the fragment and slot 1 the join point.
        WebViewFragment.onInit((WebViewFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
