/*
 * Around closure whose run unboxes the float in state[1] and calls updateValueAroundBody with the
 * fragment in state[0], that value and the join point in state[2], returning null.
 */
package com.cyvenor.ui.channel.selected;

public class ChannelIndexUpdateValueInvoker extends org.aspectj.runtime.internal.AroundClosure {
    public ChannelIndexUpdateValueInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ChannelIndexFragment.updateValueAroundBody((ChannelIndexFragment) state[0], org.aspectj.runtime.internal.Conversions.floatValue(state[1]), (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
