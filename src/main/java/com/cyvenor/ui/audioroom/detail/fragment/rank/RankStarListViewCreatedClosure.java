/*
 * Closure for the star list fragment's UI setup: state slots 0 to 3 are cast to fragment, View,
 * Bundle and JoinPoint and given to onInitializeUIBody.
 */
package com.cyvenor.ui.audioroom.detail.fragment.rank;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RankStarListViewCreatedClosure extends AroundClosure {
    public RankStarListViewCreatedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AudioLiveRankStarListFragment.onInitializeUIBody((AudioLiveRankStarListFragment) state[0], (View) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}
