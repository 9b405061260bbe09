package com.cyvenor.ui.liveroom.detail;

import com.rallerel.imgo.base.ImgoBaseFragment;

public class LiveDetailFragmentBaseArgA extends org.aspectj.runtime.internal.AroundClosure
{
    /**
     * State order is fragment, ImgoBaseFragment, JoinPoint.
     */
    public LiveDetailFragmentBaseArgA(Object[] objects)
    {
        super(objects);
    }

    @Override
    public Object run(Object[] args)
    {
        Object[] state = this.state;
        SceneLiveDetailFragment.fragmentAroundBody((SceneLiveDetailFragment) state[0], (ImgoBaseFragment) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
