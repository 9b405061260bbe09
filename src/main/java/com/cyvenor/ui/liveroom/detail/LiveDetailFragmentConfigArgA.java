/*
 * Defers SceneLiveDetailFragment.configAroundBody through an AspectJ AroundClosure and reads its
 * arguments back from the state array given at construction.
 */
package com.cyvenor.ui.liveroom.detail;

import com.cyvenor.ui.liveroom.bean.LiveConfigEntity;

public class LiveDetailFragmentConfigArgA extends org.aspectj.runtime.internal.AroundClosure
{
    public LiveDetailFragmentConfigArgA(Object[] objects)
    {
        super(objects);
    }

    @Override
    public Object run(Object[] args)
    {
        // state must be fragment, LiveConfigEntity, JoinPoint in that order; args is ignored and
        // null returned.
        SceneLiveDetailFragment.configAroundBody((SceneLiveDetailFragment) state[0], (LiveConfigEntity) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
