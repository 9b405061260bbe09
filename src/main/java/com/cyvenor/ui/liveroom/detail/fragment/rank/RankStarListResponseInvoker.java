/*
 * Around closure that replays LiveRankStarListFragment$4.onResponse with the captured
 * HttpResponseObject, raw result object and Throwable.
 */
package com.cyvenor.ui.liveroom.detail.fragment.rank;

import com.cyvenor.task.http.HttpResponseObject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * api回调结果事件执行器
 *
 */
public class RankStarListResponseInvoker extends AroundClosure {

    public RankStarListResponseInvoker(Object[] containers) {
        super(containers);
    }

    @Override
    public Object run(Object[] containers) {
        Object[] state = (Object[]) this.state;
        // state[2] is passed uncast as a plain Object. A null in state[3] still casts to Throwable
        // without error.
        LiveRankStarListFragment$4.onResponse((LiveRankStarListFragment$4) state[0], (HttpResponseObject) state[1], state[2], (Throwable) state[3], (JoinPoint) state[4]);
        return null;
    }
}
