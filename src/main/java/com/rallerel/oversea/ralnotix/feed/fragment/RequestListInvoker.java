/*
 * Runs VideoClipChooseFragment.doRequestList with the fragment at state[0], a boolean unboxed from
 * state[1] and the join point at state[2]; throwables from the body propagate.
 */
package com.rallerel.oversea.ralnotix.feed.fragment;

import aspectruntime.ArgConverter;
import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class RequestListInvoker extends JoinPointInvoker {
    public RequestListInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] values) throws Throwable {
        VideoClipChooseFragment.doRequestList((VideoClipChooseFragment) this.state[0], ArgConverter.unboxBoolean(this.state[1]), (JoinPoint) this.state[2]);
        return null;
    }
}
