/*
 * Holds a captured argument array so that SceneLiveDetailFragment.fragmentAroundBody can be
 * invoked later through the AspectJ AroundClosure run protocol.
 */
package com.cyvenor.ui.liveroom.detail;

import com.rallerel.imgo.base.BaseFragment2;

public class LiveDetailFragmentBaseArgA extends org.aspectj.runtime.internal.AroundClosure
{
    /**
     * State order is fragment, BaseFragment2, JoinPoint.
     */
    public LiveDetailFragmentBaseArgA(Object[] objects)
    {
        super(objects);
    }

    @Override
    public Object run(Object[] args)
    {
        // The args parameter is ignored and every argument is cast from state, so the result is
        // dropped and run answers null.
        SceneLiveDetailFragment.fragmentAroundBody((SceneLiveDetailFragment) state[0], (BaseFragment2) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
