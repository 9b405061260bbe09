/*
 * Holds an intercepted fragment call and, when run, forwards the fragment, slot 1 unboxed with
 * floatValue, and the JoinPoint to fragmentIntArgActionBody.
 */
package com.rallerel.oversea.channel.dynamic;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class FragmentIntArgAction extends JoinPointInvoker {

    public FragmentIntArgAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] objs = this.state;
        ChannelDynamicFragment.fragmentIntArgActionBody((ChannelDynamicFragment)objs[0],ArgConverter.floatValue(objs[1]),(JoinPoint) objs[2]);
        return null;
    }
}
