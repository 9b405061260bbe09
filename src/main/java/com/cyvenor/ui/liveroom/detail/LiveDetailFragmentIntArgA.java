/*
 * Defers SceneLiveDetailFragment.unboxedArgAroundBody through an AspectJ AroundClosure built from
 * a three-slot state array.
 */
package com.cyvenor.ui.liveroom.detail;

public class LiveDetailFragmentIntArgA extends org.aspectj.runtime.internal.AroundClosure
{
    public LiveDetailFragmentIntArgA(Object[] objects)
    {
        super(objects);
    }

    @Override
    public Object run(Object[] args)
    {
        // Slot 1 holds a boxed value passed through Conversions.b before the call; args is unused
        // and null returned.
        SceneLiveDetailFragment.unboxedArgAroundBody((SceneLiveDetailFragment) state[0], org.aspectj.runtime.internal.Conversions.b(state[1]), (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
