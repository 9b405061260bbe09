/*
 * AspectJ around closure whose run forwards the captured fragment and join point to
 * WebViewFragment's static onDestroy body.
 */
package com.cyvenor.ui.browser;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that runs a woven body of WebViewFragment.
 */
public class WebViewFragmentDestroyAdvice extends AroundClosure {
    public WebViewFragmentDestroyAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // state holds the fragment at index 0 and the join point at index 1; the body returns
        // nothing, so null is returned.
        WebViewFragment.onDestroy((WebViewFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
