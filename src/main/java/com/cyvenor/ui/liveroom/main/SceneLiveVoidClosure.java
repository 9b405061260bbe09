/*
 * Defers SceneLiveFragment.onVoid using only the fragment in state[0] and the join point in
 * state[1]. Run always returns null.
 */
package com.cyvenor.ui.liveroom.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SceneLiveVoidClosure
        extends AroundClosure {
    public SceneLiveVoidClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SceneLiveFragment.onVoid((SceneLiveFragment) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
