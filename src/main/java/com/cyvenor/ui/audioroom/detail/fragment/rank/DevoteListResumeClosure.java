/*
 * Closure with a two-slot state, fragment then JoinPoint, that calls the devote list fragment's
 * onResumeBody and returns null from run.
 */
package com.cyvenor.ui.audioroom.detail.fragment.rank;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DevoteListResumeClosure extends AroundClosure {
    public DevoteListResumeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AudioLiveRankDevoteListFragment.onResumeBody((AudioLiveRankDevoteListFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
