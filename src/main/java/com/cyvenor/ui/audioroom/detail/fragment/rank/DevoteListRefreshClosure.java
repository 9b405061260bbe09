/*
 * Closure with a two-slot state, fragment then JoinPoint, that runs the devote list fragment's
 * refreshBody when run is called and returns null.
 */
package com.cyvenor.ui.audioroom.detail.fragment.rank;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DevoteListRefreshClosure extends AroundClosure {
    public DevoteListRefreshClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AudioLiveRankDevoteListFragment.refreshBody((AudioLiveRankDevoteListFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
