/*
 * Closure that calls onInnerTwoBody on the second rank list inner class, with state slot 1 unboxed
 * to an int by Conversions.intValue and null returned from run.
 */
package com.cyvenor.ui.audioroom.detail.fragment.rank;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RankListInnerTwoClosure extends AroundClosure {
    public RankListInnerTwoClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AudioLiveRankListFragment$2.onInnerTwoBody((AudioLiveRankListFragment$2) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
