package com.rallerel.oversea.channel.dynamic;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MultiPurposeListenerDAction extends JoinPointInvoker {

    public MultiPurposeListenerDAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] objs = this.state;
        // Same layout as the C action: listener in slot 0, RefreshLayout in slot 1, JoinPoint in
        // slot 2.
        ChannelDynamicFragment.MultiPurposeListener.multiPurposeListenerDActionBody((ChannelDynamicFragment.MultiPurposeListener)objs[0],(RefreshLayout) objs[1],(JoinPoint) objs[2]);
        return null;
    }
}
