/*
 * Closure that passes the star list fragment, a BaseEvent and the JoinPoint, in that state order,
 * to onEventMessageBody and returns null from run.
 */
package com.cyvenor.ui.audioroom.detail.fragment.rank;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RankStarListEventClosure extends AroundClosure {
    public RankStarListEventClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AudioLiveRankStarListFragment.onEventMessageBody((AudioLiveRankStarListFragment) state[0], (com.rallerel.imgo.mgevent.base.BaseEvent) state[1], (JoinPoint) state[2]);
        return null;
    }
}
