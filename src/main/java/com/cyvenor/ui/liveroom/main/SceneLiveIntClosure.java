/*
 * Calls SceneLiveFragment.onIntValue with the fragment in state[0], state[1] passed through
 * Conversions.h, and the join point in state[2]. The run argument is ignored.
 */
package com.cyvenor.ui.liveroom.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SceneLiveIntClosure
        extends AroundClosure {
    public SceneLiveIntClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SceneLiveFragment.onIntValue((SceneLiveFragment) this.state[0], Conversions.h(this.state[1]), (JoinPoint) this.state[2]);
        return null;
    }
}
