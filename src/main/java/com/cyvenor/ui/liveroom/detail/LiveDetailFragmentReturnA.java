/*
 * Defers SceneLiveDetailFragment.resultAroundBody through an AspectJ AroundClosure, and unlike its
 * sibling closures it returns a value.
 */
package com.cyvenor.ui.liveroom.detail;

public class LiveDetailFragmentReturnA extends org.aspectj.runtime.internal.AroundClosure
{
    public LiveDetailFragmentReturnA(Object[] objects)
    {
        super(objects);
    }

    @Override
    public Object run(Object[] args)
    {
        // state holds only fragment and JoinPoint; the body's result passes through Conversions.a
        // before being returned.
        return org.aspectj.runtime.internal.Conversions.a(SceneLiveDetailFragment.resultAroundBody((SceneLiveDetailFragment) state[0], (org.aspectj.lang.JoinPoint) state[1]));
    }
}
