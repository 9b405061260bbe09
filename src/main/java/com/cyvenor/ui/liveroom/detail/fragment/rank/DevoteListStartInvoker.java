/*
 * Around closure that replays LiveRankDevoteListFragment.doOnStart for the fragment held in its
 * captured state.
 */
package com.cyvenor.ui.liveroom.detail.fragment.rank;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * onStart 事件执行器
 *
 */
public class DevoteListStartInvoker extends AroundClosure {

    public DevoteListStartInvoker(Object[] containers) {
        super(containers);
    }

    @Override
    public Object run(Object[] containers) {
        Object[] state = (Object[]) this.state;
        // Reads only state[0] and state[1]; the array passed to run is ignored.
        LiveRankDevoteListFragment.doOnStart((LiveRankDevoteListFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
