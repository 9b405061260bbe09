/*
 * Around closure that replays LiveRankDevoteListFragment.doOnInitializeUI with the fragment, View
 * and join point captured at construction.
 */
package com.cyvenor.ui.liveroom.detail.fragment.rank;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 初始化view事件执行器
 *
 */
public class DevoteListViewInvoker extends AroundClosure {

    public DevoteListViewInvoker(Object[] containers) {
        super(containers);
    }

    @Override
    public Object run(Object[] containers) {
        Object[] state = (Object[]) this.state;
        // State order is fragment, View, join point; run's own argument plays no part.
        LiveRankDevoteListFragment.doOnInitializeUI((LiveRankDevoteListFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
