/*
 * Around closure that replays LiveRankStarListFragment$4.dispatchSuccess with the captured
 * callback instance and LiveRankEntity result.
 */
package com.cyvenor.ui.liveroom.detail.fragment.rank;

import com.cyvenor.ui.liveroom.bean.LiveRankEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * rank list success
 *
 */
public class RankStarList4Invoker extends AroundClosure {

    public RankStarList4Invoker(Object[] containers) {
        super(containers);
    }

    @Override
    public Object run(Object[] containers) {
        Object[] state = (Object[]) this.state;
        // State order is callback, entity, join point; mismatched slots throw ClassCastException.
        LiveRankStarListFragment$4.dispatchSuccess((LiveRankStarListFragment$4) state[0], (LiveRankEntity) state[1], (JoinPoint) state[2]);
        return null;
    }
}
