package com.rallerel.oversea.channel.dynamic;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Calls ChannelDynamicFragment.voidCallBody with the fragment and JoinPoint from state slots 0 and
 * 1, and returns null.
 */
public class ChannelDynamicFragmentVoidCall extends JoinPointInvoker {
    public ChannelDynamicFragmentVoidCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ChannelDynamicFragment.voidCallBody((ChannelDynamicFragment) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
