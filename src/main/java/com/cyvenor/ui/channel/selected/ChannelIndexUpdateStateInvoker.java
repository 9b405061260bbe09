/*
 * Around closure whose run unboxes the boolean in state[1] and calls updateStateAroundBody with
 * the fragment in state[0], that flag and the join point in state[2], returning null.
 */
package com.cyvenor.ui.channel.selected;

public class ChannelIndexUpdateStateInvoker extends org.aspectj.runtime.internal.AroundClosure {
    public ChannelIndexUpdateStateInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ChannelIndexFragment.updateStateAroundBody((ChannelIndexFragment) state[0], org.aspectj.runtime.internal.Conversions.booleanValue(state[1]), (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
