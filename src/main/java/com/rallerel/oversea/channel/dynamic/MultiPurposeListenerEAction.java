/*
 * Holds an intercepted call on the fragment's nested MultiPurposeListener and, when run, forwards
 * it to multiPurposeListenerEActionBody.
 */
package com.rallerel.oversea.channel.dynamic;

import aop.JoinPointInvoker;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.aspectj.lang.JoinPoint;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MultiPurposeListenerEAction extends JoinPointInvoker {

    public MultiPurposeListenerEAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] objs = this.state;
        ChannelDynamicFragment.MultiPurposeListener.multiPurposeListenerEActionBody((ChannelDynamicFragment.MultiPurposeListener)objs[0],(RefreshLayout) objs[1],(RefreshState) objs[2],(RefreshState) objs[3],(JoinPoint) objs[4]);
        return null;
    }
}
