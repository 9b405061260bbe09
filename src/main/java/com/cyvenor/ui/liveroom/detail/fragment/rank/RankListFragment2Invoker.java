/*
 * Around closure that replays LiveRankListFragment$2.onItemClick for the captured instance and
 * clicked position.
 */
package com.cyvenor.ui.liveroom.detail.fragment.rank;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * LiveRankListFragment$2 中 onItemClick
 *
 */
public class RankListFragment2Invoker extends AroundClosure {

    public RankListFragment2Invoker(Object[] containers) {
        super(containers);
    }

    @Override
    public Object run(Object[] containers) {
        Object[] state = (Object[]) this.state;
        // state[1] holds the position as a boxed number, which Conversions.intValue turns back
        // into an int.
        LiveRankListFragment$2.onItemClick((LiveRankListFragment$2) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
