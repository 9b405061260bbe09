package com.rallerel.oversea.channel.dynamic;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MultiPurposeListenerCAction extends JoinPointInvoker {

    public MultiPurposeListenerCAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] objs = this.state;
        // Slot 0 is the MultiPurposeListener nested in ChannelDynamicFragment, not the fragment
        // itself. Slot 1 is the RefreshLayout.
        ChannelDynamicFragment.MultiPurposeListener.multiPurposeListenerCActionBody((ChannelDynamicFragment.MultiPurposeListener)objs[0],(RefreshLayout) objs[1],(JoinPoint) objs[2]);
        return null;
    }
}
