/*
 * A join-point invoker that calls ChannelDynamicAdapter.callBody with the adapter in state slot 0
 * and the JoinPoint in slot 1. It ignores run's arguments and returns null.
 */
package com.rallerel.oversea.channel.dynamic;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ChannelDynamicAdapterCall extends JoinPointInvoker {
    public ChannelDynamicAdapterCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ChannelDynamicAdapter.callBody((ChannelDynamicAdapter) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
