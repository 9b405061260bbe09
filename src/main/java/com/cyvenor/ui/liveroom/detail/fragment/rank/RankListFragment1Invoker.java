/*
 * Around closure that replays LiveRankListFragment$1.bindPosition with the captured instance,
 * position and join point.
 */
package com.cyvenor.ui.liveroom.detail.fragment.rank;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * LiveRankListFragment$1 中 bindPosition
 *
 */
public class RankListFragment1Invoker extends AroundClosure {

    public RankListFragment1Invoker(Object[] containers) {
        super(containers);
    }

    @Override
    public Object run(Object[] containers) {
        Object[] state = (Object[]) this.state;
        // The position is stored boxed in state[1], and Conversions.intValue unboxes it back to an
        // int before the call.
        LiveRankListFragment$1.bindPosition((LiveRankListFragment$1) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
