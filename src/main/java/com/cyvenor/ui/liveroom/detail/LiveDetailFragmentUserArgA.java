/*
 * Defers SceneLiveDetailFragment.userInfoAroundBody through an AspectJ AroundClosure and rebuilds
 * its arguments from the stored state array.
 */
package com.cyvenor.ui.liveroom.detail;

import com.rallerel.imgo.entity.UserInfo;

public class LiveDetailFragmentUserArgA extends org.aspectj.runtime.internal.AroundClosure
{
    public LiveDetailFragmentUserArgA(Object[] objects)
    {
        super(objects);
    }

    @Override
    public Object run(Object[] args)
    {
        // state must be fragment, UserInfo, JoinPoint in that order; args is ignored and null
        // returned.
        SceneLiveDetailFragment.userInfoAroundBody((SceneLiveDetailFragment) state[0], (UserInfo) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
