/*
 * Uses five state entries to call SceneLiveFragment.onStringInt: the fragment, a String, state[2]
 * through Conversions.a, state[3] through Conversions.h, and the join point last. Run returns
 * null.
 */
package com.cyvenor.ui.liveroom.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SceneLiveStringIntClosure
        extends AroundClosure {
    public SceneLiveStringIntClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SceneLiveFragment.onStringInt((SceneLiveFragment) this.state[0], (String) this.state[1], Conversions.a(this.state[2]), Conversions.h(this.state[3]), (JoinPoint) this.state[4]);
        return null;
    }
}
