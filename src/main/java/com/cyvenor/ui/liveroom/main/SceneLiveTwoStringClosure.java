/*
 * Calls SceneLiveFragment.onTwoStrings with state[1] passed through Conversions.h, state[2] and
 * state[3] cast to String, and the join point from state[4]. Run ignores its argument and returns
 * null.
 */
package com.cyvenor.ui.liveroom.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SceneLiveTwoStringClosure
        extends AroundClosure {
    public SceneLiveTwoStringClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SceneLiveFragment.onTwoStrings((SceneLiveFragment) this.state[0], Conversions.h(this.state[1]), (String) this.state[2], (String) this.state[3], (JoinPoint) this.state[4]);
        return null;
    }
}
