package com.rallerel.oversea.channel.dynamic;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

import refresh.AudioListItem;

public class MultiPurposeListenerDAction extends JoinPointInvoker {

    public MultiPurposeListenerDAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] objs = this.state;
        // Same layout as the C action: listener in slot 0, AudioListItem in slot 1, JoinPoint in
        // slot 2.
        ChannelDynamicFragment.MultiPurposeListener.multiPurposeListenerDActionBody((ChannelDynamicFragment.MultiPurposeListener)objs[0],(AudioListItem) objs[1],(JoinPoint) objs[2]);
        return null;
    }
}
