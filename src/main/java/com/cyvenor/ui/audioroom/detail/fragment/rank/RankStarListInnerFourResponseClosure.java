/*
 * Closure for the fourth inner class's response path: state holds the instance, an
 * HttpResponseObject, an uncast Object in slot 2, a Throwable and the JoinPoint, forwarded in that
 * order.
 */
package com.cyvenor.ui.audioroom.detail.fragment.rank;

import com.cyvenor.task.http.HttpResponseObject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RankStarListInnerFourResponseClosure extends AroundClosure {
    public RankStarListInnerFourResponseClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AudioLiveRankStarListFragment$4.onInnerFourResponseBody((AudioLiveRankStarListFragment$4) state[0], (HttpResponseObject) state[1], state[2], (Throwable) state[3], (JoinPoint) state[4]);
        return null;
    }
}
