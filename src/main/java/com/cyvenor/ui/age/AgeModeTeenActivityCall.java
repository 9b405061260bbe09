/*
 * Keeps an AgeModeTeenActivity and an AspectJ join point in the closure state, so that run can
 * pass them to onPauseBody and return null.
 */
package com.cyvenor.ui.age;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AgeModeTeenActivityCall extends AroundClosure {
    public AgeModeTeenActivityCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {

        AgeModeTeenActivity.onPauseBody((AgeModeTeenActivity) state[0], (JoinPoint) state[1]);
        return null;

    }
}
