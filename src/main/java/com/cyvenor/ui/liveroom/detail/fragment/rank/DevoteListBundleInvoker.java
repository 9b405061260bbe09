/*
 * Around closure that replays LiveRankDevoteListFragment.doOnInitializeData with the fragment,
 * Bundle and join point captured when the closure was built.
 */
package com.cyvenor.ui.liveroom.detail.fragment.rank;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 初始化数据事件执行器
 *
 */
public class DevoteListBundleInvoker extends AroundClosure {

    public DevoteListBundleInvoker(Object[] containers) {
        super(containers);
    }

    @Override
    public Object run(Object[] containers) {
        Object[] state = (Object[]) this.state;
        // The array passed to run is ignored. State order must be fragment, Bundle, join point, or
        // the casts throw.
        LiveRankDevoteListFragment.doOnInitializeData((LiveRankDevoteListFragment) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
