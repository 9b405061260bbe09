/*
 * Defers a call to SceneLiveDetailFragment.chatAroundBody as an AspectJ AroundClosure and rebuilds
 * its arguments from the state array stored at construction.
 */
package com.cyvenor.ui.liveroom.detail;

import com.cyvenor.ui.liveroom.bean.LiveChatDataEntity;

public class LiveDetailFragmentChatArgA extends org.aspectj.runtime.internal.AroundClosure
{
    public LiveDetailFragmentChatArgA(Object[] objects)
    {
        super(objects);
    }

    @Override
    public Object run(Object[] args)
    {
        // run ignores its args; state must hold fragment, LiveChatDataEntity and JoinPoint in that
        // order, or a cast fails.
        SceneLiveDetailFragment.chatAroundBody((SceneLiveDetailFragment) state[0], (LiveChatDataEntity) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
