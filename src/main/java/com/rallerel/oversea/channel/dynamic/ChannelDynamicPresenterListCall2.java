package com.rallerel.oversea.channel.dynamic;

import java.util.List;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Returns whatever ChannelDynamicPresenter.secondListCallBody yields for the presenter, raw List
 * and JoinPoint held in state slots 0 to 2.
 */
public class ChannelDynamicPresenterListCall2 extends JoinPointInvoker {
    public ChannelDynamicPresenterListCall2(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        return ChannelDynamicPresenter.secondListCallBody((ChannelDynamicPresenter) this.state[0], (List) this.state[1], (JoinPoint) this.state[2]);
    }
}
