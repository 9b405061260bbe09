/*
 * Closure that calls the star list fragment's onInitializeDataBody with the fragment, Bundle and
 * JoinPoint from state slots 0, 1 and 2, ignoring run's own argument array.
 */
package com.cyvenor.ui.audioroom.detail.fragment.rank;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RankStarListArgumentsClosure extends AroundClosure {
    public RankStarListArgumentsClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AudioLiveRankStarListFragment.onInitializeDataBody((AudioLiveRankStarListFragment) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
