/*
 * Closure that calls onInnerOneBody on the first rank list inner class, unboxing state slot 1 back
 * to an int with Conversions.intValue; a null slot there cannot be unboxed.
 */
package com.cyvenor.ui.audioroom.detail.fragment.rank;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RankListInnerOneClosure extends AroundClosure {
    public RankListInnerOneClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AudioLiveRankListFragment$1.onInnerOneBody((AudioLiveRankListFragment$1) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
