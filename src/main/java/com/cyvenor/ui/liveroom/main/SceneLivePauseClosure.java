/*
 * Defers SceneLiveFragment.pauseLive. The state array holds only the fragment and then the join
 * point, and run returns null.
 */
package com.cyvenor.ui.liveroom.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SceneLivePauseClosure
        extends AroundClosure {
    public SceneLivePauseClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SceneLiveFragment.pauseLive((SceneLiveFragment) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
