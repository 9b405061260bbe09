/*
 * Holds an intercepted no-argument fragment call and, when run, forwards the fragment and its
 * JoinPoint to fragmentVoidActionBody.
 */
package com.rallerel.oversea.channel.dynamic;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class FragmentVoidAction extends JoinPointInvoker {

    public FragmentVoidAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] objs = this.state;
        ChannelDynamicFragment.fragmentVoidActionBody((ChannelDynamicFragment)objs[0],(JoinPoint) objs[1]);
        return null;
    }
}
