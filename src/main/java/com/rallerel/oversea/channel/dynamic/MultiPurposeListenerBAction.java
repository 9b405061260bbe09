/*
 * Holds an intercepted call on the fragment's nested MultiPurposeListener and, when run, forwards
 * it to multiPurposeListenerBActionBody.
 */
package com.rallerel.oversea.channel.dynamic;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class MultiPurposeListenerBAction extends JoinPointInvoker {

    public MultiPurposeListenerBAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] objs = this.state;
        ChannelDynamicFragment.MultiPurposeListener.multiPurposeListenerBActionBody((ChannelDynamicFragment.MultiPurposeListener)objs[0],(RefreshHeader) objs[1],ArgConverter.booleanValue(objs[2]),ArgConverter.floatValue(objs[3]),ArgConverter.intValue(objs[4]),ArgConverter.intValue(objs[5]),ArgConverter.intValue(objs[6]),(JoinPoint) objs[7]);
        return null;
    }
}
