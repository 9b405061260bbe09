package com.cyvenor.ui.browser;

import android.content.Intent;
import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that runs the woven body of BaseWebActivity with its intent and bundle.
 */
public class BaseWebActivityCreateAdvice extends AroundClosure {
    public BaseWebActivityCreateAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Slots are fixed: 0 the activity, 1 the intent, 2 the bundle, 3 the join point. The args
        // passed to run are ignored.
        BaseWebActivity.onCreate((BaseWebActivity) state[0], (Intent) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}
