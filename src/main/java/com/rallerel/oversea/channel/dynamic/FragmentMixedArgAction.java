/*
 * Holds an intercepted fragment call with three primitive arguments and, when run, forwards them
 * to fragmentMixedArgActionBody.
 */
package com.rallerel.oversea.channel.dynamic;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class FragmentMixedArgAction extends JoinPointInvoker {

    public FragmentMixedArgAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] objs = this.state;
        ChannelDynamicFragment.fragmentMixedArgActionBody((ChannelDynamicFragment)objs[0],ArgConverter.intValue(objs[1]),ArgConverter.floatValue(objs[2]),ArgConverter.booleanValue(objs[3]),(JoinPoint) objs[4]);
        return null;
    }
}
