package com.rallerel.oversea.channel.dynamic;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Runs ChannelDynamicFragment.secondThrowingCallBody with the fragment in slot 0 and JoinPoint in
 * slot 1, and lets any Throwable propagate.
 */
public class ChannelDynamicFragmentThrowingCall2 extends JoinPointInvoker {
    public ChannelDynamicFragmentThrowingCall2(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ChannelDynamicFragment.secondThrowingCallBody((ChannelDynamicFragment) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
