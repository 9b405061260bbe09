/*
 * Holds an intercepted fragment call and, when run, forwards the fragment, slot 1 unboxed with
 * intValue, and the JoinPoint to fragmentLongArgActionFourBody.
 */
package com.rallerel.oversea.channel.dynamic;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class FragmentLongArgActionFour extends JoinPointInvoker {

    public FragmentLongArgActionFour(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] objs = this.state;
        ChannelDynamicFragment.fragmentLongArgActionFourBody((ChannelDynamicFragment)objs[0],ArgConverter.intValue(objs[1]),(JoinPoint) objs[2]);
        return null;
    }
}
