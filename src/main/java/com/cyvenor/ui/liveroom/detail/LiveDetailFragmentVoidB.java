/*
 * Defers SceneLiveDetailFragment.noArgAroundBody through an AspectJ AroundClosure whose state
 * holds only the fragment and JoinPoint.
 */
package com.cyvenor.ui.liveroom.detail;

public class LiveDetailFragmentVoidB extends org.aspectj.runtime.internal.AroundClosure
{
    public LiveDetailFragmentVoidB(Object[] objects)
    {
        super(objects);
    }

    @Override
    public Object run(Object[] args)
    {
        // run ignores its args and answers null.
        SceneLiveDetailFragment.noArgAroundBody((SceneLiveDetailFragment) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
