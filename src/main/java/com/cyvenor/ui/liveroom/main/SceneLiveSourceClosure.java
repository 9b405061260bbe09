/*
 * Passes the fragment, a LiveSourceEntity and the join point, read from state positions 0 to 2, to
 * SceneLiveFragment.onLiveSource. The run argument is unused and the result is null.
 */
package com.cyvenor.ui.liveroom.main;

import com.cyvenor.ui.liveroom.bean.LiveSourceEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SceneLiveSourceClosure
        extends AroundClosure {
    public SceneLiveSourceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SceneLiveFragment.onLiveSource((SceneLiveFragment) this.state[0], (LiveSourceEntity) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
