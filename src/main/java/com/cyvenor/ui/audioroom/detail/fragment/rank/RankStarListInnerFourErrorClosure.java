/*
 * Closure with a seven-slot state for the fourth inner class's error path: instance,
 * LiveRankEntity, two ints unboxed from slots 2 and 3, a String, a Throwable, then the JoinPoint,
 * all passed to onInnerFourErrorBody.
 */
package com.cyvenor.ui.audioroom.detail.fragment.rank;

import com.cyvenor.ui.liveroom.bean.LiveRankEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RankStarListInnerFourErrorClosure extends AroundClosure {
    public RankStarListInnerFourErrorClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AudioLiveRankStarListFragment$4.onInnerFourErrorBody((AudioLiveRankStarListFragment$4) state[0], (LiveRankEntity) state[1], Conversions.intValue(state[2]), Conversions.intValue(state[3]), (String) state[4], (Throwable) state[5], (JoinPoint) state[6]);
        return null;
    }
}
