/*
 * Defers SceneLiveDetailFragment.otherNoArgAroundBody through an AspectJ AroundClosure whose state
 * holds only the fragment and JoinPoint.
 */
package com.cyvenor.ui.liveroom.detail;

public class LiveDetailFragmentVoidC extends org.aspectj.runtime.internal.AroundClosure
{
    public LiveDetailFragmentVoidC(Object[] objects)
    {
        super(objects);
    }

    @Override
    public Object run(Object[] args)
    {
        // run ignores its args and always answers null.
        SceneLiveDetailFragment.otherNoArgAroundBody((SceneLiveDetailFragment) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
