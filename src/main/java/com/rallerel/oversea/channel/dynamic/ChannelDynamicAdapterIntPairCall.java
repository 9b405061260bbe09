/*
 * Runs ChannelDynamicAdapter.intPairCallBody from captured state. Slot 0 is the adapter, slots 1
 * and 2 are boxed values unboxed through ArgConverter, and slot 3 is the JoinPoint. It returns
 * null.
 */
package com.rallerel.oversea.channel.dynamic;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ChannelDynamicAdapterIntPairCall extends JoinPointInvoker {
    public ChannelDynamicAdapterIntPairCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ChannelDynamicAdapter.intPairCallBody((ChannelDynamicAdapter) this.state[0], ArgConverter.unbox(this.state[1]), ArgConverter.unbox(this.state[2]), (JoinPoint) this.state[3]);
        return null;
    }
}
