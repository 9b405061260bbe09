/*
 * Closure for the star list's fourth inner class: state holds that instance, a LiveRankEntity and
 * the JoinPoint, passed in that order to onInnerFourBody.
 */
package com.cyvenor.ui.audioroom.detail.fragment.rank;

import com.cyvenor.ui.liveroom.bean.LiveRankEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RankStarListInnerFourClosure extends AroundClosure {
    public RankStarListInnerFourClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AudioLiveRankStarListFragment$4.onInnerFourBody((AudioLiveRankStarListFragment$4) state[0], (LiveRankEntity) state[1], (JoinPoint) state[2]);
        return null;
    }
}
