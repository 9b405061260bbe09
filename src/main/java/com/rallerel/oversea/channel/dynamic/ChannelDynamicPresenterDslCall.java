package com.rallerel.oversea.channel.dynamic;

import com.rallerel.oversea.channel.dynamic.data.ModuleData;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Returns the result of ChannelDynamicPresenter.dslCallBody, which it calls with the presenter,
 * DSLBean and JoinPoint taken from state slots 0 to 2.
 */
public class ChannelDynamicPresenterDslCall extends JoinPointInvoker {
    public ChannelDynamicPresenterDslCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        return ChannelDynamicPresenter.dslCallBody((ChannelDynamicPresenter) this.state[0], (ModuleData.DataBean.DSLBean) this.state[1], (JoinPoint) this.state[2]);
    }
}
