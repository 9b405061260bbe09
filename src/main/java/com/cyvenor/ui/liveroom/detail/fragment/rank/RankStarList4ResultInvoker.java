/*
 * Around closure that replays LiveRankStarListFragment$4.callFailed with the captured entity, two
 * int codes, message and Throwable.
 */
package com.cyvenor.ui.liveroom.detail.fragment.rank;

import com.cyvenor.ui.liveroom.bean.LiveRankEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * rank list failed
 *
 */
public class RankStarList4ResultInvoker extends AroundClosure {

    public RankStarList4ResultInvoker(Object[] containers) {
        super(containers);
    }

    @Override
    public Object run(Object[] containers) {
        Object[] state = (Object[]) this.state;
        // Slots 2 and 3 hold the boxed int codes and are unboxed with Conversions.intValue. A null
        // entity, message or Throwable passes through its cast unchanged.
        LiveRankStarListFragment$4.callFailed((LiveRankStarListFragment$4) state[0], (LiveRankEntity) state[1], Conversions.intValue(state[2]), Conversions.intValue(state[3]), (String) state[4], (Throwable) state[5], (JoinPoint) state[6]);
        return null;
    }
}
