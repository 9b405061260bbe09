/*
 * Holds an intercepted fragment call's arguments and, when run, forwards them to
 * fragmentBoolArgActionFiveBody with slot 1 unboxed to a boolean.
 */
package com.rallerel.oversea.channel.dynamic;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class FragmentBoolArgActionFive extends JoinPointInvoker {

    public FragmentBoolArgActionFive(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Slot 0 must be the fragment and slot 2 the JoinPoint, or the casts fail.
        Object[] objs = this.state;
        ChannelDynamicFragment.fragmentBoolArgActionFiveBody((ChannelDynamicFragment)objs[0],ArgConverter.booleanValue(objs[1]),(JoinPoint) objs[2]);
        return null;
    }
}
