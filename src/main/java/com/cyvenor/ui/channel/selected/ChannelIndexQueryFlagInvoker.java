/*
 * Around closure whose run passes the fragment in state[0] and the join point in state[1] to
 * queryFlagAroundBody, then boxes the boolean result through Conversions.booleanObject.
 */
package com.cyvenor.ui.channel.selected;

public class ChannelIndexQueryFlagInvoker extends org.aspectj.runtime.internal.AroundClosure {
    public ChannelIndexQueryFlagInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        return org.aspectj.runtime.internal.Conversions.booleanObject(ChannelIndexFragment.queryFlagAroundBody((ChannelIndexFragment) state[0], (org.aspectj.lang.JoinPoint) state[1]));
    }
}
