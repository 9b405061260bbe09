/*
 * Around closure that replays LiveRankDevoteListFragment.updateEmptyView for the fragment captured
 * in its state.
 */
package com.cyvenor.ui.liveroom.detail.fragment.rank;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 更新空视图执行器
 *
 */
public class DevoteListRefreshInvoker extends AroundClosure {

    public DevoteListRefreshInvoker(Object[] containers) {
        super(containers);
    }

    @Override
    public Object run(Object[] containers) {
        Object[] state = (Object[]) this.state;
        // state[0] must be the fragment and state[1] the join point.
        LiveRankDevoteListFragment.updateEmptyView((LiveRankDevoteListFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
