/*
 * Calls SceneLiveFragment.startLive with the fragment and join point stored in the state array, in
 * that order. Run returns null.
 */
package com.cyvenor.ui.liveroom.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SceneLiveStartClosure
        extends AroundClosure {
    public SceneLiveStartClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SceneLiveFragment.startLive((SceneLiveFragment) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
