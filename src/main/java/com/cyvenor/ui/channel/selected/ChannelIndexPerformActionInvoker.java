/*
 * Around closure whose run ignores its arguments, calls
 * ChannelIndexFragment.performActionAroundBody with the fragment in state[0] and the join point in
 * state[1], and returns null.
 */
package com.cyvenor.ui.channel.selected;

public class ChannelIndexPerformActionInvoker extends org.aspectj.runtime.internal.AroundClosure {
    public ChannelIndexPerformActionInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ChannelIndexFragment.performActionAroundBody((ChannelIndexFragment) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
