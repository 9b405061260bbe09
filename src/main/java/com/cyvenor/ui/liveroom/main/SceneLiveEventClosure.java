/*
 * Defers SceneLiveFragment.onEvent for one BaseEvent. The state array holds the fragment, the
 * event and the join point, and run returns null.
 */
package com.cyvenor.ui.liveroom.main;

import com.rallerel.imgo.mgevent.base.BaseEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SceneLiveEventClosure
        extends AroundClosure {
    public SceneLiveEventClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SceneLiveFragment.onEvent((SceneLiveFragment) this.state[0], (BaseEvent) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
