package com.rallerel.oversea.channel.dynamic;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Runs ChannelDynamicFragment.throwingCallBody with the fragment and JoinPoint from state. Any
 * Throwable it raises propagates out of run.
 */
public class ChannelDynamicFragmentThrowingCall extends JoinPointInvoker {
    public ChannelDynamicFragmentThrowingCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ChannelDynamicFragment.throwingCallBody((ChannelDynamicFragment) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
