/*
 * Closure for the devote list fragment's UI setup: run ignores its arguments and passes state
 * slots 0 to 3, cast to fragment, View, Bundle and JoinPoint, to onInitializeUIBody.
 */
package com.cyvenor.ui.audioroom.detail.fragment.rank;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DevoteListViewCreatedClosure extends AroundClosure {
    public DevoteListViewCreatedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AudioLiveRankDevoteListFragment.onInitializeUIBody((AudioLiveRankDevoteListFragment) state[0], (View) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}
