/*
 * Defers SceneLiveDetailFragment.eventAroundBody through an AspectJ AroundClosure and rebuilds its
 * arguments from the stored state array.
 */
package com.cyvenor.ui.liveroom.detail;

import com.rallerel.imgo.mgevent.base.BaseEvent;

public class LiveDetailFragmentEventArgA extends org.aspectj.runtime.internal.AroundClosure
{
    public LiveDetailFragmentEventArgA(Object[] objects)
    {
        super(objects);
    }

    @Override
    public Object run(Object[] args)
    {
        // state must be fragment, BaseEvent, JoinPoint in that order; args is ignored and null
        // returned.
        SceneLiveDetailFragment.eventAroundBody((SceneLiveDetailFragment) state[0], (BaseEvent) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
