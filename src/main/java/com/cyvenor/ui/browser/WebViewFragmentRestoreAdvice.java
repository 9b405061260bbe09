package com.cyvenor.ui.browser;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that runs a woven body of WebViewFragment with a bundle.
 */
public class WebViewFragmentRestoreAdvice extends AroundClosure {
    public WebViewFragmentRestoreAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Slots in order: the fragment, the bundle, then the join point. The args passed to run
        // are ignored.
        WebViewFragment.onRestore((WebViewFragment) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
