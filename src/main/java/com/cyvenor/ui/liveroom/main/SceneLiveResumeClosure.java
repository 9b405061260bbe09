/*
 * Defers SceneLiveFragment.resumeLive using the two captured entries, the fragment first and the
 * join point second. The result of run is always null.
 */
package com.cyvenor.ui.liveroom.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SceneLiveResumeClosure
        extends AroundClosure {
    public SceneLiveResumeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SceneLiveFragment.resumeLive((SceneLiveFragment) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
