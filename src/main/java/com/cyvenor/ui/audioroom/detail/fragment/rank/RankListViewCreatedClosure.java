/*
 * Closure for the rank list fragment's UI setup: state slots 0 to 3 are cast to fragment, View,
 * Bundle and JoinPoint and passed to onInitializeUIBody.
 */
package com.cyvenor.ui.audioroom.detail.fragment.rank;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RankListViewCreatedClosure extends AroundClosure {
    public RankListViewCreatedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AudioLiveRankListFragment.onInitializeUIBody((AudioLiveRankListFragment) state[0], (View) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}
