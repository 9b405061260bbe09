/*
 * Holds the arguments of an intercepted fragment call and, when run, passes them to
 * fragmentBoolArgActionBody as fragment, boolean and JoinPoint.
 */
package com.rallerel.oversea.channel.dynamic;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class FragmentBoolArgAction extends JoinPointInvoker {

    public FragmentBoolArgAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] objs = this.state;
        ChannelDynamicFragment.fragmentBoolArgActionBody((ChannelDynamicFragment)objs[0],ArgConverter.booleanValue(objs[1]),(JoinPoint) objs[2]);
        return null;
    }
}
