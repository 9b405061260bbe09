/*
 * Defers SceneLiveDetailFragment.starListAroundBody through an AspectJ AroundClosure and rebuilds
 * its arguments from the stored state array.
 */
package com.cyvenor.ui.liveroom.detail;

import com.cyvenor.ui.liveroom.bean.StarListEntity;

public class LiveDetailFragmentStarArgA extends org.aspectj.runtime.internal.AroundClosure
{
    public LiveDetailFragmentStarArgA(Object[] objects)
    {
        super(objects);
    }

    @Override
    public Object run(Object[] args)
    {
        // state must be fragment, StarListEntity, JoinPoint in that order; args is ignored and
        // null returned.
        SceneLiveDetailFragment.starListAroundBody((SceneLiveDetailFragment) state[0], (StarListEntity) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
