/*
 * Around closure that replays LiveRankStarListFragment.doOnInitializeData with the fragment,
 * Bundle and join point captured at construction.
 */
package com.cyvenor.ui.liveroom.detail.fragment.rank;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 初始化数据事件执行器
 *
 */
public class RankStarListBundleInvoker extends AroundClosure {

    public RankStarListBundleInvoker(Object[] containers) {
        super(containers);
    }

    @Override
    public Object run(Object[] containers) {
        Object[] state = (Object[]) this.state;
        // Uses the state captured by the constructor, not run's argument.
        LiveRankStarListFragment.doOnInitializeData((LiveRankStarListFragment) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
