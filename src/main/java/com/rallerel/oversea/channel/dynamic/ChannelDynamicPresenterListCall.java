package com.rallerel.oversea.channel.dynamic;

import java.util.List;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Returns the result of ChannelDynamicPresenter.listCallBody, which it calls with the presenter, a
 * raw List and the JoinPoint from the state slots.
 */
public class ChannelDynamicPresenterListCall extends JoinPointInvoker {
    public ChannelDynamicPresenterListCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        return ChannelDynamicPresenter.listCallBody((ChannelDynamicPresenter) this.state[0], (List) this.state[1], (JoinPoint) this.state[2]);
    }
}
