/*
 * Around closure that replays LiveRankStarListFragment.doOnInitializeUI with the fragment, View,
 * Bundle and join point captured at construction.
 */
package com.cyvenor.ui.liveroom.detail.fragment.rank;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 初始化view事件执行器
 *
 */
public class RankStarListViewBundleInvoker extends AroundClosure {

    public RankStarListViewBundleInvoker(Object[] containers) {
        super(containers);
    }

    @Override
    public Object run(Object[] containers) {
        Object[] state = (Object[]) this.state;
        // Uses four slots in fixed order: fragment, View, Bundle, join point; the run argument is
        // ignored.
        LiveRankStarListFragment.doOnInitializeUI((LiveRankStarListFragment) state[0], (View) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}
