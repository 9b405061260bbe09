/*
 * Around closure whose run passes the fragment in state[0] and the join point in state[1] to
 * queryStateAroundBody and returns that result after passing it through org.aspectj.b.a.e.a.
 */
package com.cyvenor.ui.channel.selected;

public class ChannelIndexQueryStateInvoker extends org.aspectj.runtime.internal.AroundClosure {
    public ChannelIndexQueryStateInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        return org.aspectj.b.a.e.a(ChannelIndexFragment.queryStateAroundBody((ChannelIndexFragment) state[0], (org.aspectj.lang.JoinPoint) state[1]));
    }
}
