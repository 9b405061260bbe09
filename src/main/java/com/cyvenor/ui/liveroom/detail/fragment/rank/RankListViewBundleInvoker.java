/*
 * Around closure that replays LiveRankListFragment.doOnInitializeUI with the fragment, View,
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
public class RankListViewBundleInvoker extends AroundClosure {

    public RankListViewBundleInvoker(Object[] containers) {
        super(containers);
    }

    @Override
    public Object run(Object[] containers) {
        Object[] state = (Object[]) this.state;
        // Uses four state slots in fixed order: fragment, View, Bundle, join point.
        LiveRankListFragment.doOnInitializeUI((LiveRankListFragment) state[0], (View) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}
