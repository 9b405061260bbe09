/*
 * AspectJ around closure whose run ignores its argument array and calls
 * AudioLiveRankDevoteListFragment.onInitializeDataBody with the fragment, Bundle and JoinPoint
 * stored in state slots 0, 1 and 2.
 */
package com.cyvenor.ui.audioroom.detail.fragment.rank;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DevoteListArgumentsClosure extends AroundClosure {
    public DevoteListArgumentsClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AudioLiveRankDevoteListFragment.onInitializeDataBody((AudioLiveRankDevoteListFragment) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
