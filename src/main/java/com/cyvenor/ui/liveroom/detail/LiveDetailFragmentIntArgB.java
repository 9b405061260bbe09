/*
 * Defers SceneLiveDetailFragment.convertedArgAroundBody through an AspectJ AroundClosure built
 * from a three-slot state array.
 */
package com.cyvenor.ui.liveroom.detail;

public class LiveDetailFragmentIntArgB extends org.aspectj.runtime.internal.AroundClosure
{
    public LiveDetailFragmentIntArgB(Object[] objects)
    {
        super(objects);
    }

    @Override
    public Object run(Object[] args)
    {
        // Slot 1 holds a boxed value passed through Conversions.h before the call; args is unused
        // and null returned.
        SceneLiveDetailFragment.convertedArgAroundBody((SceneLiveDetailFragment) state[0], org.aspectj.runtime.internal.Conversions.h(state[1]), (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
