/*
 * Around closure that replays LiveRankListFragment$3.checkItem and, unlike its siblings here,
 * returns the value checkItem produces.
 */
package com.cyvenor.ui.liveroom.detail.fragment.rank;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * LiveRankListFragment$3 中 checkItem
 *
 */
public class RankListFragment3Invoker extends AroundClosure {

    public RankListFragment3Invoker(Object[] containers) {
        super(containers);
    }

    @Override
    public Object run(Object[] containers) {
        Object[] state = (Object[]) this.state;
        // The position is boxed in state[1] and is unboxed with Conversions.intValue.
        return LiveRankListFragment$3.checkItem((LiveRankListFragment$3) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
    }
}
