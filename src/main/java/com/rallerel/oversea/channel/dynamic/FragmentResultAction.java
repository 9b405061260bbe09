/*
 * Holds an intercepted fragment call that yields a value; run forwards fragment and JoinPoint to
 * fragmentResultActionBody.
 */
package com.rallerel.oversea.channel.dynamic;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class FragmentResultAction extends JoinPointInvoker {

    public FragmentResultAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] objs = this.state;
        return ArgConverter.box(ChannelDynamicFragment.fragmentResultActionBody((ChannelDynamicFragment)objs[0],(JoinPoint) objs[1]));
    }
}
