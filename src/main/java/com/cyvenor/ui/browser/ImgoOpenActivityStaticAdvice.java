package com.cyvenor.ui.browser;

import android.app.Activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that runs the woven static body of ImgoOpenActivity.
 */
public class ImgoOpenActivityStaticAdvice extends AroundClosure {
    public ImgoOpenActivityStaticAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // There is no target instance here: slot 0 is the Activity argument of the static method,
        // slot 1 the join point.
        ImgoOpenActivity.showDeepLinkBack((Activity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
