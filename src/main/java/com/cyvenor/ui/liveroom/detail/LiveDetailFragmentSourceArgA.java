/*
 * Defers SceneLiveDetailFragment.sourceAroundBody through an AspectJ AroundClosure and reads its
 * arguments back from the stored state array.
 */
package com.cyvenor.ui.liveroom.detail;

import com.cyvenor.ui.liveroom.bean.LiveSourceEntity;

public class LiveDetailFragmentSourceArgA extends org.aspectj.runtime.internal.AroundClosure
{
    public LiveDetailFragmentSourceArgA(Object[] objects)
    {
        super(objects);
    }

    @Override
    public Object run(Object[] args)
    {
        // state must be fragment, LiveSourceEntity, JoinPoint in that order; args is ignored and
        // null returned.
        SceneLiveDetailFragment.sourceAroundBody((SceneLiveDetailFragment) state[0], (LiveSourceEntity) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
