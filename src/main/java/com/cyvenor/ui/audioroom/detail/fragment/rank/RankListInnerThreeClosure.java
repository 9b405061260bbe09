/*
 * Closure for the third rank list inner class; unlike its sibling closures, run returns whatever
 * onInnerThreeBody returns, with state slot 1 unboxed to an int.
 */
package com.cyvenor.ui.audioroom.detail.fragment.rank;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RankListInnerThreeClosure extends AroundClosure {
    public RankListInnerThreeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return AudioLiveRankListFragment$3.onInnerThreeBody((AudioLiveRankListFragment$3) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
    }
}
