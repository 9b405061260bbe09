/*
 * Closure with a two-slot state, fragment then JoinPoint, that calls the devote list fragment's
 * onStopBody and returns null from run.
 */
package com.cyvenor.ui.audioroom.detail.fragment.rank;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DevoteListStopClosure extends AroundClosure {
    public DevoteListStopClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AudioLiveRankDevoteListFragment.onStopBody((AudioLiveRankDevoteListFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
