/*
 * Calls VideoClipChooseFragment.doFirstRefresh with the fragment at state[0] and join point at
 * state[1]; any throwable from the body propagates out of run.
 */
package com.rallerel.oversea.ralnotix.feed.fragment;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class FirstRefreshInvoker extends JoinPointInvoker {
    public FirstRefreshInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] values) throws Throwable {
        VideoClipChooseFragment.doFirstRefresh((VideoClipChooseFragment) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
