/*
 * Closure for the devote list fragment's click body. run ignores its own arguments and casts state
 * to fragment, View and JoinPoint, so the array must be built in that order.
 */
package com.cyvenor.ui.audioroom.detail.fragment.rank;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DevoteListClickClosure extends AroundClosure {
    public DevoteListClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AudioLiveRankDevoteListFragment.onClickBody((AudioLiveRankDevoteListFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
