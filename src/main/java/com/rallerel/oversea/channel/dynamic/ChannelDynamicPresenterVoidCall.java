package com.rallerel.oversea.channel.dynamic;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Calls ChannelDynamicPresenter.voidCallBody with the presenter and JoinPoint from state, returns
 * null, and lets any Throwable propagate.
 */
public class ChannelDynamicPresenterVoidCall extends JoinPointInvoker {
    public ChannelDynamicPresenterVoidCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ChannelDynamicPresenter.voidCallBody((ChannelDynamicPresenter) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
