/*
 * Around closure that replays LiveRankDevoteListFragment.clearData using the fragment and join
 * point captured at construction.
 */
package com.cyvenor.ui.liveroom.detail.fragment.rank;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 清空数据事件执行器
 *
 */
public class DevoteListCleanInvoker extends AroundClosure {

    public DevoteListCleanInvoker(Object[] containers) {
        super(containers);
    }

    @Override
    public Object run(Object[] containers) {
        Object[] state = (Object[]) this.state;
        // Expects state[0] to be the fragment and state[1] the join point; any other order fails
        // the casts.
        LiveRankDevoteListFragment.clearData((LiveRankDevoteListFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
