/*
 * Unlike the void closures, this one returns a value. state[1] goes through Conversions.a into
 * onReturnValue, and that result passes through Conversions.a again before run returns it.
 */
package com.cyvenor.ui.liveroom.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SceneLiveReturnClosure
        extends AroundClosure {
    public SceneLiveReturnClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return Conversions.a(SceneLiveFragment.onReturnValue((SceneLiveFragment) this.state[0], Conversions.a(this.state[1]), (JoinPoint) this.state[2]));
    }
}
