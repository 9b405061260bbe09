/*
 * Holds an intercepted fragment call with two boolean arguments and, when run, forwards them to
 * fragmentTwoBoolArgActionBody.
 */
package com.rallerel.oversea.channel.dynamic;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class FragmentTwoBoolArgAction extends JoinPointInvoker {

    public FragmentTwoBoolArgAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objs = this.state;
        ChannelDynamicFragment.fragmentTwoBoolArgActionBody((ChannelDynamicFragment)objs[0],ArgConverter.booleanValue(objs[1]),ArgConverter.booleanValue(objs[2]),(JoinPoint) objs[3]);
        return null;
    }
}
